/*
 * Backs a single discussion screen. loadArguments must be called first: it reads the discussion id
 * and starts loading both the discussion and the flag reasons. A successful load caches the
 * discussion, seeds the like and flag states from it, and then marks it as read. Like and flag
 * actions read and change that cached object, so they do nothing until the load has succeeded.
 * Each request runs in viewModelScope and writes a Loading or interim value, then a result, to its
 * LiveData.
 */
package app.social.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import app.deeplink.SingleLiveEvent
import app.discussions.item.DiscussionItemAction
import app.discussions.item.MenuState
import app.like.ui.LikeState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.interactor.GetDiscussionById
import com.evrinex.core.discussions.interactor.MarkDiscussionAsRead
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.flag.interactor.FlagDiscussion
import com.evrinex.core.flag.interactor.GetFlagReasons
import com.evrinex.core.flag.interactor.UnFlagDiscussion
import com.evrinex.core.flag.model.FlagBody
import com.evrinex.core.flag.model.FlagReason
import com.evrinex.core.like.LikeDiscussion
import com.evrinex.core.like.UnlikeDiscussion
import com.evrinex.data.user.manager.PermissionsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscussionViewModel(
    private val permissionsManager: PermissionsManager,
    private val getDiscussionById: GetDiscussionById,
    private val getFlagReasons: GetFlagReasons,
    private val flagDiscussion: FlagDiscussion,
    private val unFlagDiscussion: UnFlagDiscussion,
    private val likeDiscussion: LikeDiscussion,
    private val unlikeDiscussion: UnlikeDiscussion,
    private val markDiscussionAsRead: MarkDiscussionAsRead,
) : BaseViewModel() {

    /**
     * Stays 0 when the arguments are null or lack the key, and that 0 is then sent with every
     * request.
     */
    private var discussionId: Long = 0
    /**
     * Null until loadDiscussion succeeds. Like and flag results change this object in place, so
     * getDiscussion returns the updated isLiked, likesCount, isFlagged and flagsCount.
     */
    private var discussion: Discussion? = null

    private val discussionState: MutableLiveData<UiState<Discussion>> = MutableLiveData()
    fun getDiscussion() = discussion
    val discussionLive: LiveData<UiState<Discussion>> = discussionState

    private val reasonsState: MutableLiveData<UiState<List<FlagReason>>> = MutableLiveData()
    val reasonsLive: LiveData<UiState<List<FlagReason>>> = reasonsState

    /**
     * toggleFlag posts ShowReasons here when the discussion is not yet flagged, so the UI can
     * offer a reason and report the choice back through flag().
     */
    private val reasonsListState = SingleLiveEvent<DiscussionItemAction>()
    val reasonsListLive: LiveData<DiscussionItemAction> = reasonsListState

    private val flagState: MutableLiveData<UiState<Boolean>> = MutableLiveData()
    val flagLive: LiveData<UiState<Boolean>> = flagState

    private val likeState = MutableLiveData<LikeState>()
    val likeLive: LiveData<LikeState> = likeState

    /**
     * Empty until loadFlagReasons succeeds, so a ShowReasons posted earlier, or while flagging is
     * disabled, carries an empty list.
     */
    private var flagReasons: List<FlagReason> = emptyList()

    /**
     * The permission checks run once, at construction, and nothing in this class writes to this
     * LiveData afterwards.
     */
    val menuState: LiveData<MenuState> = MutableLiveData(
        MenuState(
            showLike = permissionsManager.isCanLikePost(),
            showRate = permissionsManager.isCanReadPostRate(),
            showFlag = permissionsManager.isFlagEnable(),
            showComment = permissionsManager.isCommentsEnabled(false)
        )
    )

    fun loadArguments(arguments: Bundle?) {
        discussionId = arguments?.getLong("discussion_id_extra") ?: 0
        // Both loads start their own coroutines, and either may finish first.
        loadDiscussion()
        loadFlagReasons()
    }



    /**
     * The choice rests on the cached isLiked flag. For example, a liked discussion with 10 likes
     * goes to removeLike, which first shows 9 before the request is sent.
     */
    fun toggleLike() {
        discussion?.let { discussion ->
            if (discussion.isLiked) removeLike(discussion) else addLike(discussion)
        }
    }

    fun flag(flagBody: FlagBody) {
        addFlag(flagBody)
    }

    /**
     * Unflagging needs no reason and sends the request at once. Flagging takes two steps: the
     * reasons are shown here, and the request is sent later by flag().
     */
    fun toggleFlag() {
        discussion?.let { discussion ->
            when {
                discussion.isFlagged -> removeFlag()
                else -> DiscussionItemAction.ShowReasons(flagReasons).let {
                    reasonsListState.value = it
                }
            }
        }
    }

    private fun addLike(discussion: Discussion): Job {
        return viewModelScope.launch {
            // Show the expected result right away, then the real one once the request finishes
            likeState.value = LikeState.Completed(isLiked = true, likesCount = discussion.likesCount + 1)
            likeState.value = LikeState.Idle
            // The model is changed only on success. On an error, Error carries the unchanged
            // values (false, 4), so the UI can drop the optimistic 5. A null message becomes "".
            likeState.value = likeDiscussion(discussion.id).let { result ->
                when (result) {
                    is ExecutionResult.Success -> {
                        // Updating the cached object means the next toggleLike picks removeLike.
                        discussion.isLiked = true
                        discussion.likesCount += 1
                        LikeState.Completed(discussion.isLiked, discussion.likesCount)
                    }
                    is ExecutionResult.ApiError -> LikeState.Error(result.modifiedResponse ?: "",
                        discussion.isLiked, discussion.likesCount)
                    is ExecutionResult.NetworkError -> LikeState.Error(result.errorMessage ?: "",
                        discussion.isLiked, discussion.likesCount)
                }
            }
        }
    }

    private fun removeLike(discussion: Discussion): Job {
        return viewModelScope.launch {
            // Show the expected result right away, then the real one once the request finishes
            likeState.value = LikeState.Completed(isLiked = false, likesCount = discussion.likesCount - 1)
            likeState.value = LikeState.Idle
            // On failure, the unchanged isLiked true and count 5 are sent back in Error.
            likeState.value = unlikeDiscussion(discussion.id).let { result ->
                when (result) {
                    is ExecutionResult.Success -> {
                        discussion.isLiked = false
                        discussion.likesCount -= 1
                        LikeState.Completed(discussion.isLiked, discussion.likesCount)
                    }
                    is ExecutionResult.ApiError -> LikeState.Error(result.modifiedResponse ?: "",
                        discussion.isLiked, discussion.likesCount)
                    is ExecutionResult.NetworkError -> LikeState.Error(result.errorMessage ?: "",
                        discussion.isLiked, discussion.likesCount)
                }
            }
        }
    }

    private fun loadDiscussion(): Job {
        return viewModelScope.launch {
            discussionState.value = UiState.Loading
            discussionState.value = getDiscussionById.execute(discussionId).let { result ->
                when (result) {
                    is ExecutionResult.Success -> {
                        // The discussion is assigned just before the `!!` reads below. Flag and
                        // like states start from the server's values, so the toggles and the UI
                        // begin in agreement.
                        discussion = result.data
                        flagState.value = UiState.Success(discussion!!.isFlagged)
                        likeState.value = LikeState.Completed(discussion!!.isLiked, discussion!!.likesCount)
                        UiState.Success(result.data)
                    }
                    is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                    is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                }
            }

            // Runs after any result. If the load failed, discussion is null, the early return in
            // markAsRead is skipped, and the request is still sent with discussionId.
            markAsRead()
        }
    }

    private fun markAsRead() {
        // Skips the request when the discussion is already marked as read. A success sets this
        // flag on the cached object.
        if (discussion?.markedAsRead == true) return
        viewModelScope.launch {
            // Failures are dropped and no state is posted, so the UI never learns the outcome.
            when (val result = markDiscussionAsRead(discussionId)) {
                is ExecutionResult.Success -> discussion?.markedAsRead = true
                is ExecutionResult.ApiError -> Unit
                is ExecutionResult.NetworkError -> Unit
            }
        }
    }

    private fun loadFlagReasons(): Job {
        return viewModelScope.launch {
            // With flagging disabled, nothing is requested and reasonsLive is never set.
            if (!permissionsManager.isFlagEnable()) return@launch

            reasonsState.value = UiState.Loading
            reasonsState.value = getFlagReasons().let { result ->
                when (result) {
                    is ExecutionResult.Success -> {
                        // Kept for toggleFlag, which hands these reasons to the UI.
                        flagReasons = result.data
                        UiState.Success(flagReasons)
                    }
                    is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                    is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                }
            }
        }
    }

    private fun addFlag(body: FlagBody): Job {
        return viewModelScope.launch {
            flagState.value = UiState.Loading
            // The request uses discussionId, while the cached counts change only when the
            // discussion has loaded. With flagsCount 2, a success leaves 3 and emits true.
            flagState.value = flagDiscussion(discussionId, body).let { result ->
                when (result) {
                    is ExecutionResult.Success -> {
                        discussion?.also {
                            it.isFlagged = true
                            it.flagsCount += 1
                        }
                        UiState.Success(true)
                    }
                    is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                    is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                }
            }
        }
    }


    private fun removeFlag(): Job {
        return viewModelScope.launch {
            flagState.value = UiState.Loading
            // With flagsCount 3, a success leaves 2 and emits false. On an error, the cached
            // isFlagged stays true, so the next toggleFlag tries to unflag again.
            flagState.value = unFlagDiscussion(discussionId).let { result ->
                when (result) {
                    is ExecutionResult.Success -> {
                        discussion?.also {
                            it.isFlagged = false
                            it.flagsCount -= 1
                        }
                        UiState.Success(false)
                    }
                    is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                    is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                }
            }
        }
    }
}
