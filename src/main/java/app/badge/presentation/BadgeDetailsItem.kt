/*
 * Pairs a badge with the loading state of its participants, which starts as Loading until set.
 */
package app.badge.presentation

import app.common.state.UiState
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.participants.model.Participants

data class BadgeDetailsItem(
    val badgeItem: BadgeItem,
    val participants: UiState<Participants> = UiState.Loading
)
