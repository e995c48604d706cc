/*
 * Shows one community's details: a header with cover, avatar, title, description, member count and
 * a join or withdraw button, plus tabbed pages below. onCreate builds the layout, styles the views
 * and subscribes to three view model states (community, participation, tabs) before asking the
 * view model to load from the intent extras. Each state arrives as Loading, Error or Success and
 * drives the shimmer, the header, the action button or the pager. Two fields carry state between
 * callbacks: hasCommunityLoaded limits screen-view tracking to one time, and
 * lastParticipationStatus restores the buttons after a failed participation request.
 */
package com.evrinex.evrinex.core.community.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.base.HomeActivity
import app.base.ToolbarHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.melaleuca.android.R
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.model.CommunityTab
import com.evrinex.core.community.model.ParticipationStatus
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.view.refactor.ParticipantsListScreen
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import app.ui.binding.CommunityDetailsBinding
import app.ui.binding.CommunityItemBinding
import app.deeplink.htmlToPlainText
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState
import community.viewmodel.CommunityDetailViewModel

class CommunityDetailsActivity : HomeActivity() {
    private val viewModel: CommunityDetailViewModel by viewModel<CommunityDetailViewModel>()

    private lateinit var binding: CommunityDetailsBinding

    private val primaryColor by lazy { resolvePrimaryColor() }
    private val outlineColor by lazy { resolveOutlineColor() }

    override val screenViewEnabled: Boolean
        get() = titleEnabled
    /**
     * Never reassigned in this class, so screenViewEnabled reports true.
     */
    private var titleEnabled: Boolean = true
    /**
     * Set only when logScreenView finds a loaded community. bindCommunity checks it so a later
     * Success does not track the screen again.
     */
    private var hasCommunityLoaded: Boolean = false
    private var lastParticipationStatus: ParticipationStatus? = null

    /**
     * Ignores screenId and logs the title plus id, e.g. "Running Club (42)". If the community
     * state is not Success, nothing is logged and the flag stays false, so the next bindCommunity
     * tries again.
     */
    override fun logScreenView(screenId: String?) {
        val community = (viewModel.communityState.value as? UiState.Success)?.data
        community?.let {
            val screenNameExt = "${community.title} (${community.id})"
            super.logScreenView(screenNameExt)
            hasCommunityLoaded = true
        }
    }

    init {
        // Tells the caller whether the community list has to be reloaded
        onBackPressedDispatcher.addCallback(this) {
            val result = Intent().apply {
                putExtra("update_communities_extra", viewModel.refreshRequested)
            }
            // The result must be set before finish so the calling screen receives the refresh
            // flag.
            setResult(RESULT_OK, result)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommunityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Views are styled and observers registered before loading, so the first emitted states
        // reach ready handlers.
        setupViews()
        observeViewModel()
        // Extras may be null here and are passed through unchanged.
        viewModel.loadFromBundle(intent?.extras)
    }

    private fun observeViewModel() {
        viewModel.communityState.observeNonNull(this) { state ->
            handleCommunityState(state)
        }

        viewModel.participationState.observeNonNull(this) { state ->
            handleParticipationState(state)
        }

        viewModel.tabsState.observeNonNull(this) { state ->
            handleParticipantsState(state)
        }
    }

    private fun setupViews() = with(binding) {
        setupToolbar()
        setupShowMoreButton()
        // sessionCode is used as a colour int here and for the tabs, toolbar arrow and join
        // buttons.
        binding.header.progress.indeterminateTintList = ColorStateList.valueOf(sessionCode)

        // Unselected tab text uses primaryColor and the selected tab uses sessionCode.
        tabs.setTabTextColors(primaryColor, sessionCode)
        tabs.setSelectedTabIndicatorColor(sessionCode)
        // Swiping is off, so pages change only through tab taps.
        viewPager.isUserInputEnabled = false
    }

    /**
     * While loading, the shimmer runs and both the content and the header are hidden.
     */
    private fun setLoading(isLoading: Boolean) = with(binding) {
        shimmerViewContainer.setShimmerActive(isLoading)
        contentContainer.isGone = isLoading
        header.root.isGone = isLoading
    }

    /**
     * Tabs are shown only to participants, and others see the locked container. The order of the
     * checks decides the button: a participant always gets the member button even if canWithdraw
     * is also true, and canJoin wins over canApply.
     */
    private fun updateParticipationButtons(status: ParticipationStatus) {
        binding.tabsContainer.isGone = !status.isParticipant
        binding.lockedContentContainer.isGone = status.isParticipant

        when {
            status.isParticipant -> {
                showMemberButton()
            }

            status.canJoin -> {
                showJoinButton(R.string.button_community_join)
            }

            status.canApply -> {
                showJoinButton(R.string.button_community_request_membership)
            }

            status.canWithdraw -> {
                showWithdrawButton()
            }

            else -> binding.header.actionButton.isGone = true
        }
    }

    private fun resolvePrimaryColor(): Int {
        return ContextCompat.getColor(this, R.color.n900)
    }

    private fun resolveOutlineColor(): Int {
        return ContextCompat.getColor(this, R.color.black_opacity_10)
    }

    private fun setupToolbar() = with(binding.toolbarWithTitle) {
        ToolbarHelper.setupToolbar(
            toolbar = toolbar,
            activity = this@CommunityDetailsActivity,
            hideBackArrow = false,
            arrowColor = sessionCode,
            backgroundColor = -1
        )

        searchIcon.setColorFilter(primaryColor)
        searchIcon.setOnClickListener { openGlobalSearch() }
        navigationTitle.setTextColor(primaryColor)
    }

    private fun handleCommunityState(state: UiState<Community>) {
        when (state) {
            UiState.Loading -> setLoading(true)
            is UiState.Error -> {
                setLoading(false)
                showErrorToast(state.message)
            }

            is UiState.Success -> {
                setLoading(false)
                bindCommunity(state.data)
            }
        }
    }

    /**
     * Loading blanks the action button and shows the progress spinner in its place. Error puts
     * back the buttons for the last successful status. If no status has succeeded yet, the button
     * stays blank. Success caches the status for that case.
     */
    private fun handleParticipationState(state: UiState<ParticipationStatus>) =
        with(binding.header) {
            when (state) {
                UiState.Loading -> {
                    actionButton.icon = null
                    actionButton.text = ""
                    progress.visibility = View.VISIBLE
                }

                is UiState.Error -> {
                    progress.visibility = View.GONE
                    lastParticipationStatus?.let { updateParticipationButtons(it) }
                    showErrorToast(state.message)
                }
                is UiState.Success -> {
                    lastParticipationStatus = state.data
                    updateParticipationButtons(state.data)
                    progress.visibility = View.GONE
                }
            }
        }

    /**
     * Loading and Error leave the current tabs untouched.
     */
    private fun handleParticipantsState(state: UiState<List<CommunityTab>>) {
        if (state is UiState.Success) {
            bindTabs(state.data)
        }
    }

    private fun bindCommunity(community: Community) = with(binding.header) {
        if (!hasCommunityLoaded) {
            trackScreenViewIfEnabled()
        }

        // View width and height are 0 if the header has not been laid out yet.
        loadThumborImage(community.cover, cover, cover.width, cover.height)

        loadThumborImage(community.avatar, avatar, avatar.width, avatar.height)

        binding.toolbarWithTitle.navigationTitle.text = community.title
        title.text = community.title
        groupName.text = community.communityGroup?.title

        description.isGone = community.description.isNullOrBlank()
        // Collapse long descriptions once the text has been laid out
        description.post {
            showMoreButton.isVisible = description.lineCount > 3
            if (showMoreButton.isVisible) description.maxLines = 3
        }
        description.text = community.description?.htmlToPlainText()

        membersButton.setTranslatedText(
            R.string.label_community_members_plural,
            community.participantsCount
        )
        // Hidden whenever the community does not display its participants. The click listener is
        // still attached.
        membersButton.isGone = !community.displayParticipants
        membersButton.setSafeClickListener { openParticipants(community.id) }
    }

    /**
     * A single tab hides the tab strip and shows the divider instead. Two or more tabs show the
     * strip and hide the divider. Each Success builds a fresh adapter.
     */
    private fun bindTabs(tabs: List<CommunityTab>) = with(binding) {
        this.tabs.isVisible = tabs.size > 1
        viewBottomTabsDivider.isVisible = tabs.size <= 1

        val adapter = CommunityTabsAdapter(supportFragmentManager, lifecycle, tabs)
        viewPager.adapter = adapter
        // Stops the pager from saving and restoring its own state, so the pages always come from
        // the latest tab list.
        viewPager.setSaveEnabled(false)

        // Each tab's label is taken from the list entry at the same position.
        TabLayoutMediator(this.tabs, viewPager) { tab, position ->
            tab.text = tabs[position].title
        }.attach()
    }

    /**
     * onCreate ignores the returned button.
     */
    private fun setupShowMoreButton(): TranslatableMaterialButton = with(binding) {
        val button = header.showMoreButton
        button.setTranslatedText(R.string.button_show_more, -1)
        button.setTextColor(sessionCode)
        header.showMoreButton.setSafeClickListener {
            toggleDescription(header, button)
        }
        button
    }

    private fun toggleDescription(header: CommunityItemBinding, button: TranslatableMaterialButton) {
        // shouldExpand is true when the description is currently unlimited, and that branch
        // collapses it back to 3 lines. Otherwise the description expands and the label switches
        // to show-less.
        val shouldExpand = header.description.maxLines == Int.MAX_VALUE

        if (shouldExpand) {
            header.description.maxLines = 3
            button.setTranslatedText(R.string.button_show_more, -1)
        } else {
            header.description.maxLines = Int.MAX_VALUE
            button.setTranslatedText(R.string.button_show_less, -1)
        }
    }

    /**
     * Uses neutral text and outline colours, unlike the sessionCode-coloured join button. The
     * click asks the view model to leave.
     */
    private fun showWithdrawButton() = with(binding.header.actionButton) {
        setTranslatedText(R.string.button_community_withdraw_membership, -1)
        isEnabled = true
        setTextColor(primaryColor)
        strokeColor = ColorStateList.valueOf(outlineColor)
        icon = null
        setSafeClickListener { viewModel.leaveCommunity() }
    }

    private fun showJoinButton(@StringRes textRes: Int) = with(binding.header.actionButton) {
        setTranslatedText(textRes, -1)
        isEnabled = true
        setTextColor(sessionCode)
        strokeColor = ColorStateList.valueOf(sessionCode)
        icon = null
        setSafeClickListener { viewModel.joinCommunity() }
    }

    /**
     * Disabled, so the click listener left over from an earlier join or withdraw state cannot
     * fire.
     */
    private fun showMemberButton() = with(binding.header.actionButton) {
        setTranslatedText(R.string.button_you_are_member, -1)
        isEnabled = false
        setTextColor(sessionCode)
        setIconResource(R.drawable.ic_check_white_24dp)
        iconTint = ColorStateList.valueOf(sessionCode)
        strokeColor = ColorStateList.valueOf(sessionCode)
    }

    private fun openParticipants(communityId: Long) {
        val intent = Intent(this, ParticipantsListScreen::class.java)
        // The participants screen receives the id under this extra key.
        intent.putExtra("community_id_extra", communityId)
        startActivity(intent)
    }

    private fun openGlobalSearch() {
        startActivity(Intent(this, GlobalSearchScreen::class.java))
    }
}
