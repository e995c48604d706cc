/*
 * Loads award levels for a profile and category in two forms: a flat list of group headers and
 * levels, and the details of a single level. Each load runs in viewModelScope, does nothing when
 * any id is null, and writes Success or Error into its own LiveData. Grouped results are first
 * flattened by buildGroupItems.
 */
package app.viewmodel

import app.base.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.newlevel.interactor.GetGroupedLevels
import com.evrinex.core.newlevel.interactor.GetLevelDetails
import com.evrinex.core.newlevel.model.LevelGroup
import com.evrinex.core.newlevel.model.LevelItem
import kotlinx.coroutines.launch
import app.ui.event.ListItem
import app.common.state.UiState

class LevelsViewModel(
    private val getGroupedLevels: GetGroupedLevels,
    private val getLevelDetails: GetLevelDetails
) : BaseViewModel() {

    private val _groupedLevels = MutableLiveData<UiState<List<ListItem>>>()
    val groupedLevels: LiveData<UiState<List<ListItem>>> get() = _groupedLevels

    private val _levelDetails = MutableLiveData<UiState<LevelItem>>()
    val levelDetails: LiveData<UiState<LevelItem>> get() = _levelDetails

    /**
     * Flattens the groups in order, each as a header followed by its levels, with every level
     * marked false. For example, groups T1[a,b] and T2[c] give Header T1, a, b, Header T2, c.
     * Success is posted only after the loop over all groups finishes.
     */
    private fun buildGroupItems(groupedLevelItems: List<LevelGroup>) {
        val items: MutableList<ListItem> = mutableListOf()
        groupedLevelItems.forEach {
            // A group without a title aborts building the whole list.
            val header = it.title ?: return
            items.add(ListItem.Header(title = header))

            it.levels.forEach {
                items.add(ListItem.Level(it, false))
            }
        }
        _groupedLevels.value = UiState.Success(items)
    }

    fun loadGroupedLevels(awardingCategoryId: Long?, profileId: Long?) = viewModelScope.launch {
        // When an id is missing, no state is emitted, not even an error, so observers keep
        // whatever they last received.
        if (awardingCategoryId == null || profileId == null) return@launch

        when (val result = getGroupedLevels(awardingCategoryId, profileId)) {
            is ExecutionResult.Success -> {
                buildGroupItems(result.data)
            }
            is ExecutionResult.ApiError -> {
                // Error messages are passed through as given, with no fallback text.
                _groupedLevels.value = UiState.Error(result.modifiedResponse)
            }
            is ExecutionResult.NetworkError -> {
                _groupedLevels.value = UiState.Error(result.errorMessage)
            }
        }
    }

    fun loadLevelDetails(profileId: Long?, awardingCategoryId: Long?, levelId: Long?) = viewModelScope.launch {
        // Same null guard as loadGroupedLevels: nothing is emitted when any of the three ids is
        // missing.
        if (profileId == null || awardingCategoryId == null || levelId == null) return@launch

        when (val result = getLevelDetails(profileId, awardingCategoryId, levelId)) {
            is ExecutionResult.Success -> {
                _levelDetails.value = UiState.Success(result.data)
            }
            is ExecutionResult.ApiError -> {
                _levelDetails.value = UiState.Error(result.modifiedResponse)
            }
            is ExecutionResult.NetworkError -> {
                _levelDetails.value = UiState.Error(result.errorMessage)
            }
        }
    }
}
