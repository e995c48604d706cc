/*
 * Shows a compact comments preview: a header with a count and write and see-all actions, plus a
 * short list of comments from CommentsViewModel. On the first view creation it inflates the
 * binding, styles the views, subscribes to three view-model streams and initializes the view model
 * from the fragment arguments. Header state toggles visibility and the count, and preview state
 * fills the list. Open-comments events start CommentsActivity with the same extras this fragment
 * reads. The lazy fields resolve configuration, profile and colour on first use, so they are only
 * touched once the fragment has a context.
 */
package app.comments.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.comment.ui.CommentAction
import app.comment.ui.CommentsCountState
import app.comment.ui.CommentsListState
import app.comment.ui.CommentsNavigation
import app.comment.ui.ContactDetailsAdapter

import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import app.ui.binding.ViewCommentBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.bundleComment.view.ui.CommentsActivity
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import comment.ui.CommentsViewModel
import comments.ui.CommentsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState

/**
 * Fragment that displays a preview of comments, a comment count and navigation action.
 */
open class CommentsFragment : BaseFragment() {
    private lateinit var binding: ViewCommentBinding
    protected val viewModel: CommentsViewModel by viewModel()
    private val adapter by lazy { createAdapter() }
    private val configuration by lazy { this.configurationsManager.configuration }
    private val currentProfileManager: CurrentProfileManager by inject()
    private val currentProfile by lazy { currentProfileManager.getCurrentUser() }
    private val secondaryColor by lazy { resolveSecondaryColor() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so setup, observers and initialization run
        // only once per fragment instance while later calls return the same root.
        if (!::binding.isInitialized) {
            binding = ViewCommentBinding.inflate(inflater, container, false)
            setupViews()
            bindViewModel()
            // The screen that hosts the preview names its task or discussion with the same extras
            // the full comments screen takes.
            arguments?.let { args ->
                val isTask = args.containsKey("task_id_extra")
                // For example, arguments holding task_id_extra=42 and comment_count_extra=3 give
                // initialize(TASK, 42, 3). Without task_id_extra the discussion id is read, and
                // Bundle.getLong yields 0 when that key is also absent. Null arguments skip
                // initialization entirely.
                viewModel.initialize(
                    if (isTask) ContactDetailsAdapter.TASK else ContactDetailsAdapter.DISCUSSION,
                    args.getLong(if (isTask) "task_id_extra" else "discussion_id_extra"),
                    args.getInt("comment_count_extra"),
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including when the user comes back from the full comments
        // screen.
        viewModel.refresh()
    }

    private fun resolveSecondaryColor(): Int {
        // Uses the configured secondary colour, passing brand_secondary as the fallback resource.
        return configuration?.config?.parameters?.colorSecondary.resolveColor(
            requireContext(),
            R.color.brand_secondary
        )
    }

    private fun createAdapter(): CommentsAdapter {
        // Only LoadReplies is handled in place, by its hydra id. Every other action opens the full
        // comments screen.
        return CommentsAdapter { action ->
            when (action) {
                is CommentAction.LoadReplies  ->
                    viewModel.loadReplies(action.commentHydraId)
                else                          -> viewModel.emitOpenComments()
            }
        }
    }

    private fun handleState(state: UiState<*>) {
        when (state) {
            is UiState.Success -> showComments(state.data as CommentsListState)
            is UiState.Error   -> showToast(state.message)
            UiState.Loading    -> Unit
        }
    }

    private fun renderCommentState(state: CommentsCountState) = with(binding) {
        // The whole preview is hidden when sending is not enabled, and replies are shown only for
        // tasks.
        root.isVisible = state.isSendEnable
        adapter.setShowReplies(state.hasTask)
        writeComment.isVisible = !state.readOnlyMode
        // showComments also writes the count, so the latest emission wins. A header count of 5
        // followed by a preview total of 7 displays 7.
        commentsCountContainer.isVisible = state.count > 0
        commentsCount.text = state.count.toString()
    }

    private fun setupViews() {
        styleHeaderViews()
        // The avatar is requested at the view's layout-param width and height.
        loadThumborImage(
            currentProfile?.avatar,
            binding.currentUserAvatar,
            binding.currentUserAvatar.layoutParams.width,
            binding.currentUserAvatar.layoutParams.height,
        )
        binding.commentsList.adapter = adapter
        // Both the see-all button and the write area open the same full comments screen.
        binding.commentsNavigation.setSafeClickListener { viewModel.emitOpenComments() }
        binding.writeComment.setSafeClickListener { viewModel.emitOpenComments() }
    }

    private fun styleHeaderViews() = with(binding) {
        commentsTitle.setTranslatedText(R.string.label_comments, -1)
        writeCommentTitle.setTranslatedText(R.string.label_leave_comment, -1)
        commentsNavigation.apply {
            setTranslatedText(R.string.button_see_all, -1)
            setTextColor(secondaryColor)
            // Index 2 of the relative compound drawables is the end drawable, tinted to match the
            // text colour.
            compoundDrawablesRelative[2]?.colorFilter = secondaryColor.srcAtopColorFilter()
        }
    }

    private fun showComments(state: CommentsListState) = with(binding) {

        adapter.submitList(state.comments)
        commentsList.isVisible = state.comments.isNotEmpty()

        commentsCount.text = state.totalCommentsCount.toString()
        commentsCountContainer.isVisible = state.totalCommentsCount > 0
    }

    private fun openComments(navigation: CommentsNavigation) {
        val intent = Intent(activity, CommentsActivity::class.java).apply {
            putExtra(
                if (navigation.isTask) "task_id_extra" else "discussion_id_extra",
                navigation.id
            )
            // These extras match the keys onCreateView reads, so either screen accepts the same
            // arguments.
            putExtra("comment_count_extra", navigation.commentCount)
        }
        startActivity(intent)
    }

    /**
     * Observers use the fragment itself as lifecycle owner and are registered once because of the
     * binding guard. Subclasses may override this to add or replace observers.
     */
    protected open fun bindViewModel() {
        viewModel.headerState.observe(this) { renderCommentState(it) }
        viewModel.openCommentsEvent.observe(this) { openComments(it) }
        viewModel.previewState.observe(this) { handleState(it) }
    }
}
