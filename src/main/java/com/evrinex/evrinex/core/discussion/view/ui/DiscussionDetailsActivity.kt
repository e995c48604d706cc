/*
 * Shows one discussion in detail and returns it to the caller when the user leaves. onCreate
 * builds the views and subscribes to the view model's LiveData streams before handing it the
 * intent extras. After that, UiState, LikeState and MenuState values drive what the screen shows.
 * A loading state shows the shimmer, and a success binds the title, timestamp, author, HTML body
 * and a comments fragment. Like and flag taps go to the view model, and those controls stay
 * unclickable while a request is loading.
 */
package com.evrinex.evrinex.core.discussion.view.ui

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.ui.binding.DiscussionDetailsBinding
import com.melaleuca.android.R
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.flag.model.FlagBody
import com.evrinex.core.user.model.User
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import app.deeplink.resizeIframes
import app.deeplink.DownloadController
import app.deeplink.setShimmerActive
import app.deeplink.loadHtmlData
import app.deeplink.observeNonNull
import app.deeplink.setCustomViewChromeClient
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import flag.ui.FlagReasonDialogFragment
import app.discussions.item.DiscussionItemAction
import app.discussions.item.MenuState
import com.evrinex.core.flag.model.FlagReason
import app.like.ui.LikeState
import app.comments.ui.CommentsFragment
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState
import app.util.HtmlUtils
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import app.social.viewmodel.DiscussionViewModel

class DiscussionDetailsActivity : HomeActivity() {

    private lateinit var binding: DiscussionDetailsBinding
    /**
     * Becomes true only after logScreenView finds a loaded discussion. Until then, bindDiscussion
     * asks for screen-view tracking again on each successful bind.
     */
    private var titleSet = false
    /**
     * Read through screenViewEnabled; no method in this class changes it.
     */
    private var backEnabled = true

    private val webContentHelper: DownloadController by inject()
    private val contentFormatter: HtmlUtils by inject()

    private val discussionViewModel: DiscussionViewModel by viewModel()

    private val unlikedIcon by lazy { ContextCompat.getDrawable(this, R.drawable.icon_red_like_button) }
    /**
     * mutate() gives this drawable its own state, so the accent tint does not spread to other
     * drawables loaded from the same resource.
     */
    private val likedIcon by lazy { ContextCompat.getDrawable(this, R.drawable.icon_red_filled_like_button)?.mutate()?.apply { setColorFilter(accentColor.srcAtopColorFilter()) } }

    private val defaultBackground by lazy { ContextCompat.getDrawable(this, R.drawable.bg_oval) }
    /**
     * Like likedIcon, it is lazy so the resource and accentColor are resolved on first use, after
     * the activity has a context.
     */
    private val flaggedBackground by lazy { ContextCompat.getDrawable(this, R.drawable.filled_bg_oval)?.mutate()?.apply { setColorFilter(accentColor.srcAtopColorFilter()) } }

    private val textColor by lazy { ContextCompat.getColor(this, R.color.n900) }
    private val accentColor by lazy { sessionStore.accentColor }

    init {
        // Hands the possibly updated discussion back to the caller when leaving the screen.
        onBackPressedDispatcher.addCallback(this) {
            // If the view model has no discussion yet, no result is set and the caller gets the
            // default cancelled result.
            discussionViewModel.getDiscussion()?.let { discussion ->
                val intent = Intent().apply {
                    putExtra("discussion_extra", discussion)
                }
                setResult(RESULT_OK, intent)
            }
            // The callback replaces the default back handling, so the activity must finish itself.
            finish()
        }
    }

    override val screenViewEnabled: Boolean
        get() = backEnabled


    private fun updateLikes(isLiked: Boolean, likesCount: Int) {
        binding.likesCount.text = likesCount.toString()
        binding.likesIcon.setImageDrawable(if (isLiked) likedIcon else unlikedIcon)
    }

    /**
     * The passed screenId is ignored and the label is built from the loaded discussion. For
     * example, title "Hello" with id 42 logs "Hello (42)". Nothing is logged, and titleSet stays
     * false, while no discussion is loaded.
     */
    override fun logScreenView(screenId: String?) {
        discussionViewModel.getDiscussion()?.apply {
            super.logScreenView("$title ($id)")
            titleSet = true
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DiscussionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Views and observers are ready before loadArguments runs, so the binding exists when the
        // first state arrives.
        setupViews()
        observeViewModel()
        discussionViewModel.loadArguments(intent?.extras)
    }

    private fun showFlagReasons(reasons: List<FlagReason>?) {
        // The reasons list may be null and is passed as is under the dialog's argument key. The
        // chosen reason goes straight to the view model's flag call.
        FlagReasonDialogFragment().apply {
            arguments = bundleOf("flag_reasons_list_extra" to reasons)
            setOnReasonSelectedListener { reason ->
                discussionViewModel.flag(reason)
            }
            show(supportFragmentManager, "flag_reasons_fragment")
        }
    }

    private fun openSearch() {
        val intent = Intent(this, GlobalSearchScreen::class.java)
        startActivity(intent)
    }

    private fun setFlagLabels() {
        binding.flaggedTitle.setTranslatedText(R.string.label_flagged_discussion, -1)
        binding.flaggedDescription.setTranslatedText(R.string.label_you_flagged_discussion, -1)
    }

    private fun setupShowButton() {
        binding.postShowButton.setTranslatedText(R.string.label_show, -1)
        // Index 2 of the relative compound drawables (start, top, end, bottom) is the end
        // drawable, which gets the accent tint.
        binding.postShowButton.compoundDrawablesRelative[2].setColorFilter(accentColor.srcAtopColorFilter())
        // Only reveals the hidden post on this screen; the flag state is not changed.
        binding.postShowButton.setOnClickListener {
            binding.postFlaggedView.visibility = GONE
            binding.postDefaultView.visibility = VISIBLE
        }
    }

    private fun setupToolbar() {
        binding.toolbarWithTitle.apply {
            ToolbarHelper.setupToolbar(toolbar, this@DiscussionDetailsActivity, false, accentColor, -1)

            searchIcon.setColorFilter(accentColor)

            searchIcon.setOnClickListener {
                openSearch()
            }

            navigationTitle.setTextColor(textColor)

            navigationTitle.setTranslatedText(R.string.title_navigation_discussions, -1)
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupWebView()
        setFlagLabels()
        setupShowButton()

        binding.flagIconRoot.setSafeClickListener {
            discussionViewModel.toggleFlag()
        }

        binding.likesIconRoot.setSafeClickListener {
            discussionViewModel.toggleLike()
        }
    }

    private fun setupWebView() {
        webContentHelper.attach(
            binding.discussionContentPreview,
            screenViewHelper,
            supportFragmentManager,
        )
    }

    private fun renderDiscussionState(state: UiState<Discussion>) {
        when (state) {
            is UiState.Success -> {
                // The content is shown before binding, and the shimmer stops in both Success and
                // Error.
                binding.defaultView.visibility = VISIBLE
                binding.shimmerViewContainer.setShimmerActive(false)
                bindDiscussion(state.data)
            }

            is UiState.Error -> {
                binding.defaultView.visibility = GONE
                binding.shimmerViewContainer.setShimmerActive(false)
                showErrorToast(state.message)
            }

            UiState.Loading -> {
                binding.defaultView.visibility = GONE
                binding.shimmerViewContainer.setShimmerActive(true)
            }
        }
    }

    private fun bindDiscussion(discussion: Discussion) {
        if (!titleSet) {
            trackScreenViewIfEnabled()
        }
        // createdAt is an ISO string, turned into epoch seconds and then formatted relative to now
        // in the app's parsed locale.
        binding.postTimestamp.text = formatRelative(discussion.createdAt.parseIsoToEpochSeconds(),
            translationsManager.getParsedLocale())
        binding.discussionsTitle.text = discussion.title
        bindAuthor(discussion.author)
        bindContent(discussion.content)
        // The comments preview joins once, under the discussion it belongs to.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_comments) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_comments, CommentsFragment().apply {
                // The comment count is taken from the discussion as bound the first time and is
                // not updated on later binds.
                arguments = bundleOf("discussion_id_extra" to discussion.id, "comment_count_extra" to discussion.commentsCount)
            }).commit()
        }
    }

    private fun bindAuthor(author: User?) {
        val currentUser = userDataManager.currentUser
        // Users cannot flag their own discussions.
        if (currentUser != null && currentUser.id.toLong() == author?.id) {
            binding.flagIconRoot.visibility = GONE
        }
        // The avatar is requested at the view's layout size.
        loadThumborImage(
            source = author?.avatar,
            imageView = binding.authorAvatar,
            width = binding.authorAvatar.layoutParams.width,
            height = binding.authorAvatar.layoutParams.height,
        )
        binding.authorName.text = author?.fullName
    }

    /**
     * The body passes through prepareHtmlPublic, then Jsoup, then resizeIframes, and the result is
     * loaded as UTF-8 HTML.
     */
    private fun bindContent(body: String) {
        val webView = binding.discussionContentPreview
        val content = contentFormatter.prepareHtmlPublic(body)
        val doc = Jsoup.parse(content)
        val styledHtml = doc.resizeIframes(this)

        // The custom chrome client gets the full-screen container, so embedded media can leave the
        // normal layout.
        webView.setCustomViewChromeClient(binding.webViewFullScreen)
        webView.loadHtmlData(styledHtml, "text/html; charset=utf-8", "UTF-8")
    }

    /**
     * Each stream has exactly one handler, and observeNonNull ties it to this activity's
     * lifecycle.
     */
    private fun observeViewModel() {
        discussionViewModel.discussionLive.observeNonNull(this) { state ->
            renderDiscussionState(state)
        }

        discussionViewModel.reasonsLive.observeNonNull(this) { state ->
            updateFlagClickable(state)
        }

        discussionViewModel.reasonsListLive.observeNonNull(this) { state ->
            onFlagReasonsRequested(state)
        }

        discussionViewModel.flagLive.observeNonNull(this) { state ->
            updateFlagState(state)
        }

        discussionViewModel.likeLive.observeNonNull(this) { state ->
            updateLikeState(state)
        }

        discussionViewModel.menuState.observeNonNull(this) { actions ->
            updateActionVisibility(actions)
        }
    }

    /**
     * An error only shows a toast and leaves clickability as the last Success or Loading set it.
     */
    private fun updateFlagClickable(state: UiState<*>) {
        val root = binding.flagIconRoot
        when (state) {
            is UiState.Success -> root.isClickable = true
            is UiState.Error -> {
                showErrorToast(state.message)
            }

            UiState.Loading -> root.isClickable = false
        }
    }

    /**
     * Loading disables the flag control so a second toggle cannot start. Both Success and Error
     * re-enable it, but only Success changes the visuals.
     */
    private fun updateFlagState(state: UiState<Boolean>) {
        val root = binding.flagIconRoot

        val isEnabled = when (state) {
            is UiState.Success -> {
                updateFlagBackground(state.data)
                true
            }

            is UiState.Error -> {
                showErrorToast(state.message)
                true
            }

            UiState.Loading -> false
        }
        root.isClickable = isEnabled
    }

    /**
     * A flagged post hides its content behind the flagged view until the user taps Show.
     */
    private fun updateFlagBackground(flagged: Boolean) {
        binding.flagIcon.background = if (flagged) flaggedBackground else defaultBackground
        binding.postFlaggedView.visibility = if (flagged) VISIBLE else GONE
        binding.postDefaultView.visibility = if (flagged) GONE else VISIBLE
    }

    /**
     * Idle disables the like control. Both Completed and Error redraw the icon and count from the
     * state, so the view model's values always win over the last shown ones.
     */
    private fun updateLikeState(state: LikeState) {
        val root = binding.likesIconRoot
        val enabled = when (state) {
            LikeState.Idle -> false
            is LikeState.Completed -> {
                updateLikes(state.isLiked, state.likesCount)
                true
            }

            is LikeState.Error -> {
                // The error state still carries a like flag and count, and these are shown with
                // the toast.
                updateLikes(state.isLiked, state.likesCount)
                showErrorToast(state.message)
                true
            }
        }
        root.isClickable = enabled
    }

    private fun onFlagReasonsRequested(state: DiscussionItemAction) {
        // Only the ShowReasons action is handled here; any other action is ignored.
        when (state) {
            is DiscussionItemAction.ShowReasons -> showFlagReasons(state.reasons)
        }
    }

    private fun updateActionVisibility(state: MenuState) {
        // The likes area stays visible when liking is disabled but likes may be read, so the
        // count is still shown. In that case it is neither enabled nor clickable.
        binding.likesIconRoot.visibility =
            if (state.showLike || state.showRate) VISIBLE else GONE
        // With showRate true and showLike false, the area and count are visible, but tapping does
        // nothing.
        binding.likesIconRoot.isEnabled = state.showLike
        binding.likesIconRoot.isClickable = state.showLike
        binding.likesCount.visibility = if (state.showRate) VISIBLE else GONE
        // This can show the flag control again after bindAuthor hid it for the discussion's
        // author.
        binding.flagIconRoot.visibility = if (state.showFlag) VISIBLE else GONE
        // Hides the comments container without removing the fragment inside it.
        binding.fragmentContainerComments.visibility = if (state.showComment) VISIBLE else GONE
    }
}
