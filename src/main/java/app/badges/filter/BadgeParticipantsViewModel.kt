/*
 * Pages through a badge's participants. It builds one list of a header, participant rows and a
 * trailing SectionEntry, and publishes a copy of that list through state. loadParticipants(badge)
 * seeds the header and fetches page 1. selectParticipant then fetches the next page only while the
 * last page was non-empty.
 */
package app.badges.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.badge.presentation.ListEntry
import app.common.state.UiState
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.participants.interactor.GetBadgeParticipants
import com.evrinex.core.participants.model.Participants
import kotlinx.coroutines.launch

class BadgeParticipantsViewModel(
    private val participantsUseCase: GetBadgeParticipants
) : BaseViewModel() {

    private val _participantsLiveData = MutableLiveData<UiState<List<ListEntry>>>()
    val state: MutableLiveData<UiState<List<ListEntry>>>
        get() = _participantsLiveData

    private val items = mutableListOf<ListEntry>()

    private var page = 1

    private var hasMore = false

    fun loadParticipants(badge: BadgeItem) {
        items.add(ListEntry.Header(badge))
        _participantsLiveData.value = UiState.Loading
        // With a null id no request starts, so state stays at Loading.
        badge.id?.let { loadParticipants(it) }
    }

    private fun loadParticipants(badgeId: Long) = viewModelScope.launch {
        _participantsLiveData.value = when (val result = participantsUseCase(badgeId, page)) {
            is ExecutionResult.Success -> mapParticipants(result.data)
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    private fun mapParticipants(participants: Participants): UiState<List<ListEntry>> {
        // The cast throws if the first entry is not a Header.
        val headerEntry = items.firstOrNull() as ListEntry.Header?
        headerEntry?.totalItems = participants.totalItems
        items.removeAll { it.isPlaceholder() }
        items.addAll(participants.participants.map {
            ListEntry.Participant(it)
        })
        // Example: page 1 brings 3 participants, giving Header, 3 rows, SectionEntry and hasMore
        // false; page 2 brings none, so the SectionEntry is removed, hasMore turns true and paging
        // stops.
        hasMore = participants.participants.isEmpty()
        if (!hasMore) {
            items.add(ListEntry.SectionEntry)
        }

        return UiState.Success(items.toMutableList())
    }

    private fun ListEntry.isPlaceholder() = this is ListEntry.SectionEntry

    fun selectParticipant(badgeId: Long) {
        if (!hasMore) {
            page += 1
            loadParticipants(badgeId)
        }
    }

}
