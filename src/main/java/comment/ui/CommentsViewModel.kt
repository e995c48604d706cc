/*
 * Backs a comments preview for either a task or a discussion: initialize stores the target and its
 * count, publishes a header state, then starts a preview load whose outcome lands in previewState.
 * initialize must run before emitOpenComments or loadReplies, since previewType is lateinit and
 * isTaskPreview reads it; refresh does nothing until then. The comments list and commentsCount are
 * shared state, replaced by each successful preview load and changed in place by each successful
 * reply load, which then republishes the same list.
 */
package comment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.comment.ui.CommentItem
import app.comment.ui.CommentsCountState
import app.comment.ui.CommentsListState
import app.comment.ui.CommentsNavigation
import app.comment.ui.ContactDetailsAdapter
import app.common.state.UiState
import app.deeplink.SingleLiveEvent
import com.evrinex.core.comment.interactor.CommentInteractors
import com.evrinex.core.comment.model.Comment
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.data.user.manager.PermissionsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommentsViewModel(
    private val permissionsManager: PermissionsManager,
    private val interactors: CommentInteractors,
) : BaseViewModel() {
    private val _previewState = MutableLiveData<UiState<CommentsListState>>()
    val previewState: LiveData<UiState<CommentsListState>> = _previewState
    private val _openCommentsEvent = SingleLiveEvent<CommentsNavigation>()
    val openCommentsEvent: LiveData<CommentsNavigation> = _openCommentsEvent
    private val _headerState = SingleLiveEvent<CommentsCountState>()
    val headerState: LiveData<CommentsCountState> = _headerState

    private lateinit var previewType: ContactDetailsAdapter
    private var entityId: Long = -1L
    private var commentsCount: Int = 0
    /**
     * Replaced whole on a successful preview load; loadReplies looks comments up here by hydraId.
     */
    private var comments: List<CommentItem> = mutableListOf()

    fun initialize(
        previewType: ContactDetailsAdapter,
        entityId: Long,
        commentsCount: Int,
    ) {
        this.previewType = previewType
        this.entityId = entityId
        this.commentsCount = commentsCount
        // The header count is the caller's argument, and later loads that change commentsCount do
        // not emit a new header state.
        _headerState.value =
            CommentsCountState(
                isTaskPreview,
                permissionsManager.isCommentsReadOnly(isTaskPreview),
                commentsCount,
                permissionsManager.isCommentsEnabled(isTaskPreview)
            )
        launchPreviewLoad()
    }

    fun refresh() {
        // Reading previewType before initialize would throw UninitializedPropertyAccessException,
        // so refresh is a no-op until then.
        if (::previewType.isInitialized) {
            launchPreviewLoad()
        }
    }

    private fun launchPreviewLoad(): Job {
        return viewModelScope.launch {
            // With comments disabled, an empty success with count 0 is published without calling
            // the interactors, and the stored comments and commentsCount are left as they were.
            if (!permissionsManager.isCommentsEnabled(isTaskPreview)) {
                _previewState.value = UiState.Success(CommentsListState(emptyList(), 0))
                return@launch
            }

            _previewState.value = UiState.Loading
            val result =
                if (!isTaskPreview) {
                    interactors.getDiscussionCommentsPreview(entityId)
                } else {
                    interactors.getTaskCommentsPreview(entityId)
                }
            // On success the mapping also replaces comments and commentsCount as a side effect.
            _previewState.value = result.toPreviewResult()
        }
    }

    private fun ExecutionResult<List<Comment>>.toPreviewResult(): UiState<CommentsListState> =
        when (this) {
            is ExecutionResult.Success -> {
                comments = data.map { CommentItem(comment = it) }.toMutableList()
                // The total comes from the parent task or discussion of the first comment, so an
                // empty page gives 0 even if initialize passed, say, 5.
                updateCommentsCount(data.firstOrNull())
                UiState.Success(CommentsListState(comments, commentsCount))
            }

            is ExecutionResult.ApiError -> UiState.Error(modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(errorMessage)
        }

    fun emitOpenComments() {
        _openCommentsEvent.value = CommentsNavigation(isTaskPreview, entityId, commentsCount)
    }

    fun loadReplies(commentHydraId: String): Job =
        viewModelScope.launch {
            // Returns without touching state when the comment is not in the current list, such as
            // after a refresh replaced it; item.replyPage selects which page is requested.
            val item = comments.firstOrNull { it.comment?.hydraId == commentHydraId } ?: return@launch
            val result =
                if (!isTaskPreview) {
                    interactors.getDiscussionCommentReplies(entityId, commentHydraId, item.replyPage)
                } else {
                    interactors.getTaskCommentReplies(entityId, commentHydraId, item.replyPage)
                }
            _previewState.value = result.applyReplyResult(commentHydraId)
        }

    private fun ExecutionResult<List<Comment>>.applyReplyResult(commentHydraId: String): UiState<CommentsListState> =
        when (this) {
            is ExecutionResult.Success -> {
                comments
                    .firstOrNull { it.comment?.hydraId == commentHydraId }
                    ?.apply {
                        // The old loader is dropped, then the new page goes in at index 0, ahead
                        // of replies loaded earlier: [r1, loader] plus a page [r2, r3] becomes
                        // [r2, r3, r1, loader].
                        replies.removeAll { it.isLoader }
                        replies.addAll(
                            0,
                            data.map {
                                CommentItem(
                                    comment = it
                                )
                            }
                        )

                        // A trailing loader item marks that more replies may follow
                        if (data.isNotEmpty()) {
                            replies.add(CommentItem(isLoader = true))
                        }
                        comment?.isExpanded = true
                        // Advances even when the page came back empty, so the next request asks
                        // for the page after it.
                        replyPage++
                    }
                // Read from the first reply's parent; an empty reply page sets the count to 0.
                updateCommentsCount(data.firstOrNull())
                UiState.Success(CommentsListState(comments, commentsCount))
            }

            is ExecutionResult.ApiError -> UiState.Error(modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(errorMessage)
        }

    /**
     * Only two adapter types exist, so the when is exhaustive; a missing task or discussion counts
     * as 0.
     */
    private fun updateCommentsCount(comment: Comment?) {
        commentsCount =
            when (previewType) {
                ContactDetailsAdapter.TASK -> comment?.task?.commentsCount ?: 0
                ContactDetailsAdapter.DISCUSSION -> comment?.discussion?.commentsCount ?: 0
            }
    }

    /**
     * Recomputed from previewType on each read, so it throws if read before initialize.
     */
    private val isTaskPreview: Boolean
        get() = previewType == ContactDetailsAdapter.TASK
}
