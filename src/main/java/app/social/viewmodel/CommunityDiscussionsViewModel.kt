/*
 * Loads the discussions of one community page by page and publishes them to a screen as a UiState.
 * The community id comes from the screen's arguments, and receiving those arguments also starts
 * the first fetch. Later pages come from loadNextPage. An edited discussion returned from another
 * screen is swapped into the same list. That accumulated DiscussionItem list is the shared state:
 * each fetch appends to it, each emission publishes that same list instance, and a trailing loader
 * item is kept while more pages may follow.
 */
package app.social.viewmodel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.discussions.item.DiscussionItem
import app.common.state.UiState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.interactor.GetDiscussionsByCommunityId
import com.evrinex.core.discussions.model.Discussion
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommunityDiscussionsViewModel(
    private val discussionsByCommunityUseCase: GetDiscussionsByCommunityId
) : BaseViewModel() {

    private var postCommunityFilterId: Long = 0
    private val discussions = mutableListOf<DiscussionItem>()
    private val discussionsState = MutableLiveData<UiState<List<DiscussionItem>>>()
    private var page = 1
    private var endReached = false

    fun getDiscussionsLiveData(): LiveData<UiState<List<DiscussionItem>>> = discussionsState

    fun onArgumentsReceived(arguments: Bundle?) {
        // This is 0 when the bundle is null or lacks the key; it is set before the first fetch so
        // every later page uses it.
        postCommunityFilterId = arguments?.getLong("post_community_filter_id_extra") ?: 0
        fetchDiscussions()
    }

    fun onDiscussionResult(intent: Intent?) {
        // Take the changed discussion from the result, replace it in the local list
        // and force update the list

        val arguments = intent?.extras ?: return

        // From Tiramisu on, the typed getParcelable is used; older versions cast the untyped
        // result, and a missing or wrongly typed extra ends the method.
        val discussion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("discussion_extra", Discussion::class.java)
        } else {
            @Suppress("DEPRECATION")
            (arguments.getParcelable("discussion_extra") as? Discussion)
        } ?: return

        // A result for a discussion not in the list is ignored.
        val oldItem = discussions.firstOrNull { it.discussion?.id == discussion.id } ?: return

        // The item is changed in place, so its position and the trailing loader stay put.
        oldItem.discussion = discussion

        // Publishes the same list instance again so observers redraw with the changed item.
        discussionsState.value = UiState.Success(discussions)
    }

    fun loadNextPage() {
        // After an empty page no further requests are made; otherwise the counter moves first,
        // e.g. from 1 to 2, so the next page is requested.
        if (!endReached) {
            page++
            fetchDiscussions(false)
        }
    }

    /**
     * Later pages pass false so the shown list is not replaced by a loading state.
     */
    private fun fetchDiscussions(showProgress: Boolean = true): Job = viewModelScope.launch {
        if (showProgress) {
            discussionsState.value = UiState.Loading
        }
        discussionsState.value =
            when (val result = discussionsByCommunityUseCase.execute(postCommunityFilterId, page)) {
                is ExecutionResult.Success -> {
                    // The old loader is dropped before appending, e.g. 20 items plus loader become
                    // 20, then 40 after page 2, then a new loader goes last.
                    discussions.removeAll { it.isLoader }
                    val items = result.data.map { DiscussionItem(it) }
                    discussions.addAll(items)
                    // Only an empty page marks the end; a short non-empty page still gets a loader
                    // and allows another request.
                    endReached = items.isEmpty()
                    if (!endReached) {
                        // Trailing loader item while more pages may follow
                        discussions.add(DiscussionItem(isLoader = true))
                    }
                    UiState.Success(discussions)
                }

                is ExecutionResult.ApiError -> {
                    UiState.Error(result.modifiedResponse ?: "")
                }

                is ExecutionResult.NetworkError -> {
                    UiState.Error(result.errorMessage ?: "")
                }
            }
    }
}
