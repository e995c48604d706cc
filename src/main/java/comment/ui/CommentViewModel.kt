/*
 * Keeps the comment thread of one task or one discussion in memory, loads it page by page along
 * with replies, and publishes it through LiveData. restoreArguments has to run first, because it
 * sets taskId and discussionId and builds the header state. Until that header state exists,
 * updateCommentsCount does nothing. Load, like, flag, delete and post results all change the one
 * shared comments list, and each success publishes that same list instance again. postComment
 * inserts the new comment before the server replies and removes it again if sending fails.
 */
package comment.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.comment.ui.CommentEffect
import app.comment.ui.CommentItem
import app.comment.ui.CommentsCountState
import app.common.state.UiState
import app.deeplink.SingleLiveEvent
import app.extensions.formatDate
import com.evrinex.core.comment.interactor.CommentInteractors
import com.evrinex.core.comment.model.Comment
import com.evrinex.core.comment.model.CommentRequestBody
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.flag.interactor.FlagComment
import com.evrinex.core.flag.interactor.GetFlagReasons
import com.evrinex.core.flag.interactor.UnFlagComment
import com.evrinex.core.flag.model.FlagBody
import com.evrinex.core.flag.model.FlagReason
import com.evrinex.core.like.LikeComment
import com.evrinex.core.like.UnlikeComment
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.user.manager.PermissionsManager
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

class CommentViewModel(
    private val likeCommentUseCase: LikeComment,
    private val unlikeCommentUseCase: UnlikeComment,
    private val flagCommentUseCase: FlagComment,
    private val unFlagCommentUseCase: UnFlagComment,
    private val permissionsManager: PermissionsManager,
    private val getFlagReasonsUseCase: GetFlagReasons,
    private val profileManager: CurrentProfileManager,
    private val interactors: CommentInteractors
) : BaseViewModel() {

    /**
     * Every Success state here wraps the same mutable comments list, so later in-place edits show
     * up the next time a value is published.
     */
    private val commentsState = MutableLiveData<UiState<List<CommentItem>>>()
    val commentsLiveData: LiveData<UiState<List<CommentItem>>> get() = commentsState

    /**
     * One-shot effects: the flag-reasons dialog and scroll requests.
     */
    private val replyState = SingleLiveEvent<CommentEffect>()
    val repliesLiveData: LiveData<CommentEffect> get() = replyState

    private val sendCommentState = MutableLiveData<UiState<Comment>>()
    val sendCommentLiveData: LiveData<UiState<Comment>> get() = sendCommentState

    /**
     * updateCommentsCount reads this value back, changes its count in place and sets it again.
     */
    private val headerState = SingleLiveEvent<CommentsCountState>()
    val headerLiveData: LiveData<CommentsCountState> get() = headerState

    /**
     * Set by setParentHydraId so that the next postComment becomes a reply; it is cleared only
     * after a send succeeds.
     */
    private var parentHydraId: String? = null
    /**
     * Becomes true only when a page comes back empty, which stops loadNextPage.
     */
    private var endReached = false
    /**
     * Pages start at 1. loadNextPage increments the page before fetching, and fetchComments rolls
     * it back on failure.
     */
    private var page: Int = 1
    /**
     * -1 means no id was given. hasTaskId then picks the discussion endpoints instead of the task
     * endpoints.
     */
    private var taskId = -1L
    private var discussionId = -1L
    private val comments = mutableListOf<CommentItem>()
    private var flagReasons: List<FlagReason> = emptyList()

    private fun hasTaskId() = taskId != -1L

    /**
     * Page 1 replaces the list, and later pages first drop the trailing loader. Example: 10 items
     * plus a loader, then page 2 returns 10 items, giving 20 items plus a new loader, 21 in total.
     * An empty page adds no loader.
     */
    private fun mapCommentsResultInternal(result: ExecutionResult<List<Comment>>): UiState<List<CommentItem>> {
        return when (result) {
            is ExecutionResult.Success -> {
                if (page == 1) {
                    comments.clear()
                } else {
                    comments.removeAll { it.isLoadMoreTopLevel() }
                }

                comments.addAll(result.data.map { CommentItem(it) })

                // A short page that is not empty still gets a loader, so one more request is
                // needed to find the end.
                endReached = result.data.isEmpty()

                if (!endReached) {
                    comments.add(CommentItem(isLoader = true))
                }

                // The count comes from the last returned comment's discussion, or else its task.
                // An empty page gives null, which leaves the header unchanged.
                updateCommentsCount(
                    if (result.data.lastOrNull()?.discussion != null) {
                        result.data.lastOrNull()
                            ?.discussion?.commentsCount
                    } else {
                        result.data.lastOrNull()?.task?.commentsCount
                    }
                )
                UiState.Success(comments)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage ?: "")
        }
    }

    /**
     * Works like the top-level mapping but on the parent item's replies, keyed by its replyPage.
     * If no item matches hydraId, nothing changes, yet Success is still published.
     */
    private fun mapRepliesResultInternal(
        hydraId: String,
        result: ExecutionResult<List<Comment>>
    ): UiState<List<CommentItem>> {
        return when (result) {
            is ExecutionResult.Success -> {
                comments.find { item -> item.comment?.hydraId == hydraId }?.apply {
                    if (replyPage == 1) {
                        replies.clear()
                    } else {
                        replies.removeAll { it.isLoadMoreReply() }
                    }

                    replies.addAll(result.data.map { CommentItem(it) })

                    // Replies have no end flag: any non-empty page adds a loader again.
                    if (result.data.isNotEmpty()) {
                        replies.add(CommentItem(isLoader = true))
                    }

                    comment?.isExpanded = true
                    // Advances only on success, so a failed load retries the same reply page.
                    replyPage += 1
                }
                updateCommentsCount(
                    if (result.data.lastOrNull()?.discussion != null) {
                        result.data.lastOrNull()
                            ?.discussion?.commentsCount
                    } else {
                        result.data.lastOrNull()?.task?.commentsCount
                    }
                )
                UiState.Success(comments)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage ?: "")
        }
    }

    /**
     * Not optimistic: the Comment object inside the list is changed only after the server
     * succeeds, and then the list is published again.
     */
    private fun likeCommentRequest(comment: Comment) = viewModelScope.launch {
        val result = likeCommentUseCase(comment.id)
        val state = when (result) {
            is ExecutionResult.Success -> {
                comment.isLiked = true
                comment.likesCount += 1
                UiState.Success(comments)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage ?: "")
        }
        commentsState.value = state
    }

    /**
     * Mirrors likeCommentRequest and lowers likesCount only after success.
     */
    private fun unlikeCommentRequest(comment: Comment) = viewModelScope.launch {
        val result = unlikeCommentUseCase(comment.id)
        val state = when (result) {
            is ExecutionResult.Success -> {
                comment.isLiked = false
                comment.likesCount -= 1
                UiState.Success(comments)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage ?: "")
        }
        commentsState.value = state
    }

    /**
     * Called from submitFlag once the user has picked a reason.
     */
    private fun sendFlagRequest(comment: Comment, flagBody: FlagBody) = viewModelScope.launch {
        val result = flagCommentUseCase(comment.id, flagBody)
        val state = when (result) {
            is ExecutionResult.Success -> {
                comment.isFlagged = true
                comment.flagsCount += 1
                UiState.Success(comments)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage ?: "")
        }
        commentsState.value = state
    }

    /**
     * Mirrors sendFlagRequest and lowers flagsCount on success.
     */
    private fun unflagCommentRequest(comment: Comment) = viewModelScope.launch {
        val result = unFlagCommentUseCase(comment.id)
        val state = when (result) {
            is ExecutionResult.Success -> {
                comment.isFlagged = false
                comment.flagsCount -= 1
                UiState.Success(comments)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage ?: "")
        }
        commentsState.value = state
    }

    /**
     * Paging passes false, so the list already on screen is not replaced by Loading.
     */
    private fun fetchComments(showLoader: Boolean = true) = viewModelScope.launch {
        if (showLoader) {
            commentsState.value = UiState.Loading
        }
        val result = if (!hasTaskId()) {
            interactors.getDiscussionComments(discussionId, page = page)
        } else {
            interactors.getTaskComments(taskId, page = page)
        }
        // Rolls back the increment from loadNextPage. For example, if page 3 fails, the page goes
        // back to 2, and the next call asks for 3 again. Page 1 is never lowered.
        if (result !is ExecutionResult.Success && page > 1) {
            page -= 1
        }
        commentsState.value = mapCommentsResultInternal(result)
    }

    private fun fetchFlagReasons() = viewModelScope.launch {
        // Reasons are fetched only when flagging is allowed. A failed fetch leaves the list empty,
        // so the dialog gets no reasons.
        if (permissionsManager.isFlagEnable()) {
            val result = getFlagReasonsUseCase()
            if (result is ExecutionResult.Success) {
                flagReasons = result.data
            }
        }
    }

    /**
     * Both helpers match only the loader row, whichever list it sits in.
     */
    private fun CommentItem.isLoadMoreTopLevel() = this.isLoader

    private fun CommentItem.isLoadMoreReply() = this.isLoader

    /**
     * A comment that has children is only marked deleted and kept, so its replies stay reachable,
     * and the count stays unchanged. A childless comment is removed and the header goes down by
     * one.
     */
    private fun removeComment(id: Long) {
        val item = comments.find { it.isCommentWithId(id) } ?: return
        if (item.comment?.childrenCount ?: 0 > 0) {
            item.comment?.isDeleted = true
        } else {
            comments.remove(item)
            updateCommentsCount((headerState.value?.count ?: 1) - 1)
        }
    }

    private fun CommentItem.isCommentWithId(id: Long) = comment?.id == id

    /**
     * When parent is given but no top-level item matches it, the search falls back to the
     * top-level list.
     */
    private fun findComment(parent: Long?, id: Long): Comment? {
        val targetComments = parent?.let { p -> comments.find { it.comment?.id == p }?.replies }
            ?: comments
        return targetComments.find { it.comment?.id == id }?.comment
    }

    /**
     * Removing the last reply of a parent that is already marked deleted also removes the parent,
     * so the header drops by two. While a loader row is still in replies, the list is not empty,
     * and the parent stays.
     */
    private fun removeReply(parentId: Long, replyId: Long) {
        val item =
            comments.find { it.isCommentWithId(parentId) } ?: return
        item.replies.removeAll { it.isCommentWithId(replyId) }
        item.comment?.let {
            it.childrenCount -= 1
        }
        if (item.replies.isEmpty() && item.comment?.isDeleted == true) {
            comments.remove(item)
            updateCommentsCount((headerState.value?.count ?: 2) - 2)
        } else {
            updateCommentsCount((headerState.value?.count ?: 1) - 1)
        }
    }

    /**
     * A null count is ignored. Setting the same object again is what notifies observers.
     */
    private fun updateCommentsCount(count: Int?) {
        val state = headerState.value ?: return
        if (count != null) {
            state.count = count
            headerState.value = state
        }
    }

    /**
     * A null bundle keeps both ids at -1, and a missing count key gives 0. The header is built
     * before either fetch starts, because updateCommentsCount needs it to exist.
     */
    fun restoreArguments(bundle: Bundle?) {
        bundle?.let {
            taskId = bundle.getLong("task_id_extra", -1L)
        }
        bundle?.let {
            discussionId = bundle.getLong("discussion_id_extra", -1L)
        }
        headerState.value = CommentsCountState(
            hasTask = hasTaskId(),
            readOnlyMode = permissionsManager.isCommentsReadOnly(hasTaskId()),
            count = bundle?.getInt("comment_count_extra") ?: 0,
            isSendEnable = permissionsManager.isCommentsEnabled(hasTaskId())
        )
        fetchFlagReasons()
        fetchComments()
    }

    /**
     * After an empty page, nothing more is requested.
     */
    fun loadNextPage() {
        if (!endReached) {
            page += 1
            fetchComments(false)
        }
    }

    /**
     * An unknown hydraId returns without making a request. The page to load comes from the item's
     * own replyPage.
     */
    fun loadReplies(commentHydraId: String) = viewModelScope.launch {
        val item = comments.find { it.comment?.hydraId == commentHydraId } ?: return@launch
        val result = if (!hasTaskId()) {
            interactors.getDiscussionCommentReplies(
                discussionId,
                commentHydraId,
                page = item.replyPage
            )
        } else {
            interactors.getTaskCommentReplies(taskId, commentHydraId, page = item.replyPage)
        }
        commentsState.value =
            mapRepliesResultInternal(commentHydraId, result)
    }

    /**
     * A null parentId means a top-level comment. The local list changes only once the server has
     * confirmed the delete.
     */
    fun deleteComment(parentId: Long?, id: Long) = viewModelScope.launch {
        val result = interactors.deleteComment(id)
        val state = when (result) {
            is ExecutionResult.Success -> {
                if (parentId != null) {
                    removeReply(parentId, id)
                } else {
                    removeComment(id)
                }
                UiState.Success(comments)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage ?: "")
        }
        commentsState.value = state
    }

    /**
     * A flagged comment is unflagged right away. Otherwise the view is asked to show reasons, and
     * the choice comes back through submitFlag.
     */
    fun onFlagClicked(parentId: Long?, id: Long) {
        val comment = findComment(parentId, id) ?: return

        if (comment.isFlagged) {
            unflagCommentRequest(comment)
        } else {
            replyState.value = CommentEffect.ShowReasonsDialog(flagReasons, comment)
        }
    }

    fun onLikeClicked(parentId: Long?, id: Long) {
        val comment = findComment(parentId, id) ?: return
        if (comment.isLiked) {
            unlikeCommentRequest(comment)
        } else {
            likeCommentRequest(comment)
        }
    }

    fun setParentHydraId(commentHydraId: String) {
        this.parentHydraId = commentHydraId
    }

    fun submitFlag(flagBody: FlagBody, comment: Comment) {
        sendFlagRequest(comment, flagBody)
    }

    /**
     * The item gets a random hydraId and isUploading = true, and it is inserted before the request
     * is sent.
     */
    fun postComment(message: String) = viewModelScope.launch {
        val hydraId = UUID.randomUUID().toString()
        val item = CommentItem(
            Comment(
                hydraId = hydraId,
                parentHydraId = parentHydraId,
                author = profileManager.getCurrentUser(),
                createdAt = Date().formatDate("yyyy-MM-dd'T'HH:mm:ssZ", useUtc = true),
                content = message,
                isUploading = true
            )
        )

        // The comment is shown right away and taken out again if sending fails
        val parentItem = parentHydraId?.let { p -> comments.find { it.comment?.hydraId == p } }
        if (parentItem != null) {
            // Goes in at index 0, so a new reply appears first among its parent's replies.
            parentItem.replies.add(0, item)
            // Example: childrenCount 3 becomes 4, and a null count becomes 1.
            parentItem.comment?.childrenCount = parentItem.comment?.childrenCount?.plus(1) ?: 1
        } else {
            comments.add(0, item)
        }

        // The header goes up right away and comes down again in either error branch.
        updateCommentsCount((headerState.value?.count ?: 0) + 1)
        commentsState.value = UiState.Success(comments)
        // Scrolls to the parent's top-level index, or to 0 when the item has no parent or the
        // parent is not found.
        replyState.value = CommentEffect.ScrollToPosition(
            parentHydraId?.let { p ->
                comments.indexOfFirst { it.comment?.hydraId == p }
                    .takeIf { it != -1 }
            } ?: 0
        )

        val result = if (!hasTaskId()) {
            interactors.sendCommentToDiscussion(
                discussionId, CommentRequestBody(
                    parentHydraId = parentHydraId,
                    body = message
                )
            )
        } else {
            interactors.sendCommentToTask(
                taskId, CommentRequestBody(
                    parentHydraId = parentHydraId,
                    body = message
                )
            )
        }
        val state = when (result) {
            is ExecutionResult.Success -> {
                // The same CommentItem keeps its place in the list, and only its comment is
                // swapped for the server's version.
                item.comment = result.data
                parentHydraId = null
                UiState.Success(result.data)
            }
            is ExecutionResult.ApiError -> {
                if (parentItem != null) {
                    parentItem.replies.remove(item)
                    parentItem.comment?.let { it.childrenCount -= 1 }
                } else {
                    comments.remove(item)
                }
                // Undoes the insertion together with the parent's childrenCount. parentHydraId is
                // kept, so a retry goes to the same parent.
                updateCommentsCount((headerState.value?.count ?: 1) - 1)
                UiState.Error(result.modifiedResponse ?: "")
            }
            is ExecutionResult.NetworkError -> {
                if (parentItem != null) {
                    parentItem.replies.remove(item)
                    parentItem.comment?.let { it.childrenCount -= 1 }
                } else {
                    comments.remove(item)
                }
                updateCommentsCount((headerState.value?.count ?: 1) - 1)
                UiState.Error(result.errorMessage ?: "")
            }
        }
        sendCommentState.value = state
        // Published after both outcomes, because the list changed either way.
        commentsState.value = UiState.Success(comments)
    }
}
