/*
 * Wires a CommentsAdapter, a MessageEditor and a CommentViewModel together: taps in the list
 * arrive as CommentAction values in onAction and become view model calls, while four LiveData
 * streams bring back the list, effects, the header state and send errors. The view model receives
 * the intent extras only after every observer is attached. Flagging goes through a dialog whose
 * chosen reason is sent back with the comment it came for.
 */
package com.evrinex.evrinex.bundleComment.view.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.comment.ui.CommentAction
import app.comment.ui.CommentEffect
import app.comment.ui.CommentItem
import app.comment.ui.CommentsCountState
import app.common.state.UiState
import app.deeplink.observeNonNull
import app.deeplink.setShimmerActive
import app.ui.binding.CommentsActivityBinding
import com.melaleuca.android.R
import com.evrinex.core.comment.model.Comment
import com.evrinex.evrinex.core.common.view.refactor.MessageEditor
import comment.ui.CommentViewModel
import comments.ui.CommentsAdapter
import flag.ui.FlagReasonDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All comments of a task or a discussion ("task_id_extra" or "discussion_id_extra", with
 * "comment_count_extra"): read, write, reply, like, flag and delete.
 */
class CommentsActivity : HomeActivity() {

    private lateinit var binding: CommentsActivityBinding

    private val viewModel: CommentViewModel by viewModel()

    /**
     * The editor hands postComment only the text; a reply target is whatever setParentHydraId last
     * stored in the view model.
     */
    private val editor by lazy { MessageEditor { viewModel.postComment(it) } }

    private val adapter by lazy {
        // The flag is true only when the extras hold "task_id_extra"; a discussion or absent
        // extras give false.
        CommentsAdapter(intent?.extras?.containsKey("task_id_extra") == true) { onAction(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommentsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarHelper.setupToolbar(binding.toolbarWithTitle.toolbar, this, false, sessionCode, -1)
        binding.toolbarWithTitle.navigationTitle.setTranslatedText(R.string.label_comments, -1)
        binding.commentsList.adapter = adapter
        editor.addTo(binding.editorRoot)

        viewModel.commentsLiveData.observeNonNull(this) { renderComments(it) }
        viewModel.repliesLiveData.observeNonNull(this) { onEffect(it) }
        viewModel.headerLiveData.observeNonNull(this) { renderHeader(it) }
        // Only failures of sending show anything here; success and loading leave the screen as is.
        viewModel.sendCommentLiveData.observeNonNull(this) { state ->
            if (state is UiState.Error) showErrorToast(state.message)
        }
        // The extras may be null when the intent carries none; restoreArguments receives them as
        // they are.
        viewModel.restoreArguments(intent?.extras)
    }

    private fun onAction(action: CommentAction) {
        when (action) {
            is CommentAction.LikeClick -> viewModel.onLikeClicked(action.parentCommentId, action.commentId)
            is CommentAction.FlagClick -> viewModel.onFlagClicked(action.parentCommentId, action.commentId)
            is CommentAction.DeleteClick -> viewModel.deleteComment(action.parentCommentId, action.commentId)
            is CommentAction.LoadReplies -> viewModel.loadReplies(action.commentHydraId)
            is CommentAction.ReplyClick -> {
                viewModel.setParentHydraId(action.commentHydraId)
                editor.focusEditor()
            }
            // The top-level loader row asks for the next page.
            CommentAction.Dismiss -> viewModel.loadNextPage()
        }
    }

    private fun renderComments(state: UiState<List<CommentItem>>) {
        // The shimmer runs only while Loading; Success or Error turns it off.
        binding.shimmerContainer.setShimmerActive(state == UiState.Loading)
        when (state) {
            // Copies, so the adapter's diffing never shares items the view model changes in place.
            is UiState.Success -> adapter.submitList(state.data.map { it.copy() })
            is UiState.Error -> showErrorToast(state.message)
            UiState.Loading -> Unit
        }
    }

    /**
     * Visibility is recomputed on every header state, so the editor can appear and disappear while
     * the screen is open.
     */
    private fun renderHeader(state: CommentsCountState) {
        // Read-only users and screens with comments off get no editor.
        binding.editorRoot.isVisible = state.isSendEnable && !state.readOnlyMode
    }

    /**
     * repliesLiveData delivers CommentEffect values to here, not reply lists.
     */
    private fun onEffect(effect: CommentEffect) {
        when (effect) {
            is CommentEffect.ScrollToPosition -> binding.commentsList.scrollToPosition(effect.position)
            is CommentEffect.ShowReasonsDialog -> showFlagReasons(effect)
        }
    }

    private fun showFlagReasons(effect: CommentEffect.ShowReasonsDialog) {
        val comment: Comment = effect.comment
        FlagReasonDialogFragment().apply {
            // An ArrayList is Serializable, which bundleOf can store; the listener captures this
            // effect's comment for submitFlag.
            arguments = bundleOf("flag_reasons_list_extra" to ArrayList(effect.reasons))
            setOnReasonSelectedListener { viewModel.submitFlag(it, comment) }
        }.show(supportFragmentManager, "flag_reasons_fragment")
    }
}
