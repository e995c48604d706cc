/*
 * Holds the badge detail list for a screen, restored from a saved Bundle and republished as a
 * fresh copy after every change. restoreState must run first: it fills the backing list through
 * applyUnlockState and emits the saved report position. refreshBadgeUsers later fills one entry's
 * participants from a page-1 request. logBadgeDownload sends an analytics event independently of
 * the list.
 */
package app.badges.filter

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.badge.presentation.BadgeDetailsItem
import app.base.BaseViewModel
import app.common.state.UiState
import app.deeplink.SingleLiveEvent
import app.util.formatIsoMillis
import com.evrinex.core.analytics.interactor.BadgeAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.participants.interactor.GetParticipants
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.profile.CurrentProfileManager
import kotlinx.coroutines.launch

class BadgeViewModel(
    private val analytics: BadgeAnalytics,
    private val profileManager: CurrentProfileManager,
    private val participants: GetParticipants
) : BaseViewModel() {

    private val badgesLiveData = MutableLiveData<List<BadgeDetailsItem>>()

    private val reportPositionLiveData = SingleLiveEvent<Int>()

    val badgeListState: LiveData<List<BadgeDetailsItem>>
        get() = badgesLiveData

    val reportPositionState: LiveData<Int>
        get() = reportPositionLiveData

    private var badges = mutableListOf<BadgeDetailsItem>()

    /**
     * Fetched from profileManager once, on first access, and reused for every later unlock check
     * in this view model.
     */
    private val currentProfileLazy by lazy {
        profileManager.getCurrentUser()
    }

    private val currentProfile: Profile?
        get() = currentProfileLazy

    fun refreshBadgeUsers(badge: BadgeItem) = viewModelScope.launch {
        val result = participants.execute(url = "api/badges/${badge.id}/users", page = 1, null)
        val entry = when (result) {
            is ExecutionResult.Success -> UiState.Success(result.data)
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
        // An entry is matched by badgeItem equality; when none matches, pos is -1, getOrNull
        // returns null and the coroutine ends without publishing.
        val pos = badges.indexOfFirst { it.badgeItem == badge }
        val updatedList = badges.getOrNull(pos) ?: return@launch
        badges[pos] = updatedList.copy(participants = entry)
        badgesLiveData.value = badges.toMutableList()
    }

    private fun applyUnlockState(list: List<BadgeItem>, userId: Long) {
        // Each badge is copied, so the restored items keep their own fields. Unlock dates survive
        // only when userId equals the current profile's id. isUnlocked counts a badge as unlocked
        // when it has no hydraId or the current profile lists it. For example, a missing user id
        // of -1 clears the dates, yet the badge may still show as unlocked.
        badges = list.map {
            val updated = it.copy()
            if (currentProfile == null || userId != currentProfile?.id) {
                updated.unlockedAt = null
                updated.unlockedAtFormatted = null
            }
            updated.isUnlocked = updated.hydraId.isNullOrBlank() || currentProfile?.badges?.contains(updated.hydraId) == true
            BadgeDetailsItem(
                badgeItem = updated
            )
        }.toMutableList()
        badgesLiveData.value = badges.toMutableList()
    }

    fun logBadgeDownload(badge: BadgeItem) = viewModelScope.launch {
        // The badge name param combines title and id, e.g. "Runner (7)" for title Runner and id 7.
        analytics.logBadgeDownloadButtonClick(
            bundleOf(
                InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to InteractionParamValue.MOBILE.toAnalyticsParamValue(),
                InteractionParam.TIMESTAMP.toAnalyticsParam() to formatIsoMillis(System.currentTimeMillis()),
                InteractionParam.BADGE_NAME.toAnalyticsParam() to "${badge.title} (${badge.id})"
            )
        )
    }

    fun restoreState(savedState: Bundle?) {
        // Without a saved Bundle an empty list is shown and no report position is emitted.
        if (savedState == null) {
            badgesLiveData.value = listOf()
            return
        }

        // API 33 and later use the typed getter and older versions use the deprecated one; both
        // yield null when the key is absent, which becomes an empty list below.
        val badges = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelableArrayList("badge_list_extra", BadgeItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelableArrayList<BadgeItem>("badge_list_extra")
        }
        val userId = savedState.getLong("user_id_extra", -1L)
        applyUnlockState(badges?.toList() ?: listOf(), userId)
        // Bundle.getInt yields 0 when the key is missing, so position 0 is emitted in that case.
        reportPositionLiveData.value = savedState.getInt("selected_report_position")
    }
}
