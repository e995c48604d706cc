package app.badge.presentation

import app.common.state.UiState
import com.evrinex.core.badge.model.BadgeItem

/**
 * participants starts as Loading; later states need copy(), since both fields are read-only.
 */
data class BadgeDetailsItem(
    val badgeItem: BadgeItem,
    val participants: UiState = UiState.Loading
)
