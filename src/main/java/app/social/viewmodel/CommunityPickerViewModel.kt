/*
 * Holds the user's communities and which of them are selected, for a picker screen. Saved ids are
 * restored from a bundle, and then the communities are loaded; each one is marked checked when its
 * hydraId is among those ids. Select-all, clear and toggle change the communities' isChecked flags
 * and the id list together. Each then publishes the same list again as Success so that observers
 * redraw.
 */
package app.social.viewmodel

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.base.BaseViewModel
import app.common.state.UiState

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.interactor.GetAllMyCommunities
import com.evrinex.core.community.model.Community

import kotlinx.coroutines.launch

class CommunityPickerViewModel(
    private val getAllMyCommunities: GetAllMyCommunities,
) : BaseViewModel() {

    private val state = MutableLiveData<UiState<List<Community>>>()

    /**
     * Ids are kept in the order they were picked, and the list matches each loaded community's
     * isChecked flag.
     */
    private var selectedIds: MutableList<String> = mutableListOf()

    private var communities: List<Community> = ArrayList()

    fun getState(): LiveData<UiState<List<Community>>> = state

    fun getSelectedIds(): List<String> = selectedIds

    /**
     * This call starts loading. A null bundle or a missing key keeps the current ids.
     */
    fun restoreSelection(bundle: Bundle?) {
        bundle?.getStringArrayList("selected_community_extra_id")?.let {
            selectedIds = it
        }
        fetchCommunities()
    }

    fun selectAll() {
        selectedIds = communities.map { it.hydraId }.toMutableList()
        communities.forEach { it.isChecked = true }
        state.setValue(UiState.Success(communities))
    }

    fun clearSelection() {
        selectedIds = mutableListOf()
        communities.forEach { it.isChecked = false }
        state.setValue(UiState.Success(communities))
    }

    /**
     * The index must lie within the loaded list, or communities[index] throws; before loading
     * ends, the list is empty.
     */
    fun toggleSelection(index: Int) {
        val community = communities[index]
        community.isChecked = !community.isChecked
        if (community.isChecked) {
            selectedIds.add(community.hydraId)
        } else {
            selectedIds.remove(community.hydraId)
        }
        state.setValue(UiState.Success(communities))
    }

    private fun fetchCommunities() =
        viewModelScope.launch {
            state.setValue(UiState.Loading)

            val result = getAllMyCommunities()

            when (result) {
                is ExecutionResult.Success -> {
                    communities = result.data.toMutableList().apply {
                        forEach { community ->
                            community.isChecked = selectedIds.contains(community.hydraId)
                        }
                    }
                    state.setValue(UiState.Success(communities))
                }
                is ExecutionResult.ApiError -> {
                    // A null message becomes an empty Error string.
                    state.setValue(UiState.Error(result.modifiedResponse ?: ""))
                }
                is ExecutionResult.NetworkError -> {
                    state.setValue(UiState.Error(result.errorMessage ?: ""))
                }
            }
        }
}
