/*
 * Creates a discussion posted to the chosen communities. Ids restored from a bundle are sent with
 * the title and content in a DiscussionBody. The result is published through state as Loading,
 * then as Success with the new Discussion or as Error with the returned message.
 */
package app.social.viewmodel

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.base.BaseViewModel
import app.common.state.UiState

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.interactor.CreateDiscussion
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.discussions.model.DiscussionBody

import kotlinx.coroutines.launch

class CreateDiscussionViewModel(
    private val createDiscussion: CreateDiscussion,
): BaseViewModel(){

    private val state = MutableLiveData<UiState<Discussion>>()

    /**
     * The list stays empty unless restoreSelection finds the key, and then a submit sends no
     * community ids.
     */
    private var selectedIds = arrayListOf<String>()

    fun getState(): LiveData<UiState<Discussion>> = state

    /**
     * Returns the same list object, so a caller's changes reach the next submit.
     */
    fun getSelectedIds(): ArrayList<String> = selectedIds

    fun restoreSelection(bundle: Bundle?) {
        bundle?.getStringArrayList("selected_community_extra_id")?.let {
            selectedIds = it
        }
    }

    fun submitDiscussion(title: String, content: String) =
        viewModelScope.launch {
            state.setValue(UiState.Loading)

            val data = DiscussionBody(selectedIds, content, title)

            val result = createDiscussion(data)

            when (result) {
                is ExecutionResult.Success -> {
                    state.setValue(UiState.Success(result.data))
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
