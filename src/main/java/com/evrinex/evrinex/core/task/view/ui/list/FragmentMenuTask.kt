/*
 * Builds the tasks home screen: a header with greeting, logo, avatar and up to three KPI blocks, a
 * featured communities list, a widgets area and a child fragment of grouped tasks. onViewCreated
 * binds the header views, colors them from lazily read configuration parameters, attaches both
 * child fragments and then starts observing the profile and featured-communities view models. A
 * profile result fills the greeting, images and KPI blocks in that order, while community states
 * feed the adapter and switch shimmer placeholders on and off. A broadcast receiver lives only
 * between onResume and onPause, and the widgets child tells this fragment through a fragment
 * result whether its container should be hidden.
 */
package com.evrinex.evrinex.core.task.view.ui.list

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.melaleuca.android.R
import com.evrinex.core.community.model.Community
import com.evrinex.core.profile.model.KpiType
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.tag.manager.TagManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.utils.loadResizedImageWithCallback
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.ncenter.view.NCenterScreen
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import com.evrinex.evrinex.core.widget.view.WidgetsFragment
import com.squareup.picasso.Picasso
import app.adapter.UnitDetailsBuilder
import app.base.BaseFragment
import app.campaign.CampaignCalendarViewModel
import app.campaign.isFlavor
import app.campaign.state.CampaignState
import app.campaign.weekNumber
import community.CommunityAction
import app.community.tasks.TaskGroupedFragment
import app.deeplink.DeepLinkHandler
import app.deeplink.IntentFactory
import app.deeplink.KpiFormatter
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.observeNonNullFragment
import app.deeplink.setShimmerActive
import app.deeplink.setSafeClickListener
import app.deeplink.setStroke2
import app.deeplink.withAlpha
import app.listeners.ImageLoadCallback
import menu.MenuNavigator
import app.profile.ProfileViewModel
import app.common.state.UiState
import app.tasks.FeaturedCommunitiesViewModel
import app.ui.binding.HomeHeaderBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tasks home screen: profile header with KPIs, featured communities, widgets and grouped tasks.
 */
class FragmentMenuTask :
    BaseFragment(R.layout.layout_fragment_menu_tasks) {
    /**
     * Supplies the profile state observed in observeFeatured and is asked to open a conversation
     * on every resume.
     */
    private val taskViewModel: ProfileViewModel by viewModel()
    /**
     * Assigned only when a profile Success arrives; bindGreeting and bindHeaderKpi read it and are
     * called only after that assignment.
     */
    lateinit var profile: Profile

    /**
     * Loads the campaign for the calendar header and records chat bot clicks.
     */
    private val homeViewModel: CampaignCalendarViewModel by viewModel()

    /**
     * Source of featured community pages; the adapter asks it for the next page when it emits
     * CommunityAction.ActionNone.
     */
    private val feedViewModel: FeaturedCommunitiesViewModel by viewModel()

    /**
     * Assigned in onViewCreated, so everything that reads it, including the widgets result
     * listener registered in onCreate, relies on the view already existing.
     */
    private lateinit var binding: HomeHeaderBinding

    private val profileManager: CurrentProfileManager by inject()

    private val kpiFormatter: KpiFormatter by inject()

    private val navigator: MenuNavigator by inject()

    /**
     * Read once on first access, so later changes to the manager's configuration are not seen by
     * this fragment instance.
     */
    private val configuration by lazy {
        configurationsManager.configuration
    }

    private val parameters by lazy {
        configuration?.config?.parameters
    }

    /**
     * Falls back to the brand_secondary resource when the parameter is absent; toColorInt parses
     * with Color.parseColor, which throws on a present but malformed string.
     */
    private val secondaryColor by lazy {
        parameters?.colorSecondary?.value?.toColorInt()
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    /**
     * With no configuration the header is white and its foreground black (see onHeaderColor
     * below).
     */
    private val headerColor by lazy {
        parameters?.headerBackgroundColor?.value?.toColorInt() ?: Color.WHITE
    }

    private val onHeaderColor by lazy {
        parameters?.onHeaderBackgroundColor?.value?.toColorInt() ?: Color.BLACK
    }

    /**
     * Used only to tint the local fallback KPI icons after a remote icon fails to load.
     */
    private val kpiColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.kpi_color)
    }

    /**
     * A null or blank link hides the chat bot button in onViewCreated.
     */
    private val chatBotLink by lazy { parameters?.chatBotLink?.value }

    private val chatBotIcon by lazy { parameters?.chatBotIcon?.value }

    private val campaignViewModel: DeepLinkHandler by inject()

    private val tagManager: TagManager by inject()

    /**
     * Index i of each of these three lists names the block, icon and count views of the i-th
     * header KPI, so they must keep the same length and order.
     */
    private val blockIds = listOf(R.id.first_block, R.id.second_block, R.id.third_block)
    private val iconIds = listOf(R.id.first_icon, R.id.second_icon, R.id.third_icon)
    private val countIds = listOf(R.id.first_count, R.id.second_count, R.id.third_count)

    /**
     * On the new-task action the tag cache is cleared, but only when the deep link handler also
     * reports a new task.
     */
    private val taskReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                if (intent.action == "broadcast_event_new_task_available") {
                    if (campaignViewModel.isNewTaskAvailable()) {
                        tagManager.clearCache()
                    }
                }
            }
        }

    /**
     * Created on first use and kept by the fragment, so a recreated view reuses the same adapter.
     */
    private val widgetAdapter by lazy {
        createWidgetAdapter()
    }

    /**
     * Null when the activity has no fragment in evrinex_navigation_parent; the see-all
     * navigation then receives a null controller.
     */
    private val navController by lazy {
        val fragment =
            requireActivity().supportFragmentManager
                .findFragmentById(R.id.evrinex_navigation_parent)
        fragment?.let { NavHostFragment.findNavController(it) }
    }

    /**
     * Screen view logging follows showToolbar, which this class sets to true and never changes.
     */
    override val isScreenViewLogEnabled: Boolean get() = showToolbar

    private var showToolbar = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to true, so the widgets container stays hidden unless the child
        // reports that it has widgets.
        childFragmentManager.setFragmentResultListener(
            "widgets_fragment_result_key",
            this,
        ) { _, result ->
            result.getBoolean("widgets_is_empty_extra", true).let {
                binding.fragmentContainerWidgets.isGone = it
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration in onResume; unregisterReceiver throws for a receiver that is
        // not registered, so the two calls must stay paired.
        requireContext().unregisterReceiver(taskReceiver)
    }

    override fun onResume() {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        requireContext().registerReceiver(
            taskReceiver,
            IntentFilter("broadcast_event_new_task_available"),
            Context.RECEIVER_NOT_EXPORTED,
        )
        taskViewModel.openConversation()
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = HomeHeaderBinding.bind(view)

        // The campaign name and week show only for the matching build flavor with the calendar
        // flag on; a null configuration or flag counts as off.
        if (isFlavor("melaleuca") && configuration?.config?.parameters?.showYanbalCalendar?.value ?: false) {
            homeViewModel.loadCampaign()
            homeViewModel.campaignState.observeNonNullFragment(this) { resource ->
                when (resource) {
                    is CampaignState.Error -> {
                        Toast.makeText(requireContext(), resource.message, Toast.LENGTH_LONG).show()
                    }

                    is CampaignState.Success -> {
                        // The week of the campaign start date is inserted into the translated week
                        // label.
                        val weekNumber = resource.campaign.startDate.weekNumber()
                        binding.ynbCampaignName.isVisible = true
                        binding.ynbCampaignWeek.isVisible = true
                        binding.ynbCampaignName.text = resource.campaign.name
                        binding.ynbCampaignWeek.setTranslatedText(R.string.label_company_week_number, weekNumber)
                    }
                }
            }
        }

        // The shimmer runs until the first profile result, of any kind, hides its container in
        // observeFeatured.
        binding.shimmerViewContainer.startShimmer()
        binding.userAvatar.setSafeClickListener { openProfile() }

        binding.chatBot.apply {
            setSafeClickListener {
                homeViewModel.trackChatBotClick()
                // With no link the click is only tracked; if no app can open the URI the user gets
                // a toast instead of a crash.
                chatBotLink?.let { link ->
                    val uri = link.toUri()
                    try {
                        startActivity(IntentFactory.openLinkIntent(uri))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this@FragmentMenuTask.context,
                            R.string.message_chooser_intent_error,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
            isVisible = !chatBotLink.isNullOrBlank()
            background.mutateStrokeFill(secondaryColor, 0)
            // A non-blank remote icon loads with the messenger drawable as its error image; the
            // elvis branch runs only when the icon is null or blank, since the let block returns
            // Unit.
            chatBotIcon?.takeIf { it.isNotBlank() }?.let {
                Picasso
                    .get()
                    .load(it)
                    .error(R.drawable.ic_fb_messenger)
                    .into(binding.ivChatBotIcon)
            } ?: binding.ivChatBotIcon.setImageResource(R.drawable.ic_fb_messenger)
        }

        binding.mainHeaderContent.setBackgroundColor(headerColor)

        // One derived color, onHeaderColor passed through withAlpha(0.1f), outlines the three KPI
        // blocks and both header buttons.
        val iconColor = onHeaderColor.withAlpha(0.1f)
        val strokeWidth = 1.dpToPx
        // mutate keeps the stroke change from reaching other views that share the same drawable
        // state.
        binding.secondBlock.background.mutate().setStroke2(iconColor, strokeWidth)
        binding.firstBlock.background.mutate().setStroke2(iconColor, strokeWidth)
        binding.thirdBlock.background.mutate().setStroke2(iconColor, strokeWidth)

        binding.btnNotifications.apply {
            strokeColor = ColorStateList.valueOf(iconColor)
            iconTint = ColorStateList.valueOf(onHeaderColor)
            setSafeClickListener {
                startActivity(Intent(requireContext(), NCenterScreen::class.java))
            }
        }

        binding.btnSearch.apply {
            strokeColor = ColorStateList.valueOf(iconColor)
            iconTint = ColorStateList.valueOf(onHeaderColor)
            setSafeClickListener { openGlobalSearch() }
        }

        binding.helloText.setTextColor(onHeaderColor)
        binding.dailyInfoText.setTextColor(onHeaderColor)

        binding.featuredCommunities.seeAll.apply {
            setTranslatedText(R.string.button_see_all, -1)
            setTextColor(secondaryColor)
            // navController can be null when the activity has no navigation host, and that null is
            // passed straight to navigateToItemOrDefault.
            setSafeClickListener {
                navigator.navigateToItemOrDefault(
                    itemResId = R.id.action_open_fragmentMenuCommunity,
                    navController = navController,
                )
            }
        }
        binding.featuredCommunities.title.setTranslatedText(R.string.label_featured_communities, -1)

        // The adapter is attached before observeTasks starts, so the first community page has a
        // list to land in.
        binding.featuredCommunities.communitiesList.adapter = widgetAdapter
        setupPageContainer()
        setupWidgets()
        observeFeatured()
        observeTasks()
    }

    private fun openCommunity(community: Community) {
        val intent =
            Intent(requireContext(), CommunityDetailsActivity::class.java).apply {
                // CommunityDetailsActivity reads the selected community through this extra key.
                putExtra("selected_community_extra_id", community.id)
            }
        startActivity(intent)
    }

    /**
     * Hosts [TaskGroupedFragment] in `page_container`.
     */
    private fun setupPageContainer() {
        childFragmentManager.beginTransaction().apply {
            // replace removes any grouped fragment already in the container, so a recreated view
            // ends up with only one.
            replace(R.id.page_container, TaskGroupedFragment(), "page_grouped")
            commit()
        }
    }

    private fun setupWidgets() {
        childFragmentManager.beginTransaction().apply {
            // replace, not add, so a recreated view gets a single widgets fragment.
            replace(
                R.id.fragmentContainerWidgets,
                WidgetsFragment::class.java,
                bundleOf(
                    "widget_location_extra" to "homepage",
                ),
                null,
            )
            commit()
        }
    }

    private fun createWidgetAdapter() =
        UnitDetailsBuilder {
            // A card click opens that community, ActionNone asks for the next page, and every
            // other action is ignored.
            when (it) {
                is CommunityAction.CardClicked -> {
                    openCommunity(it.community)
                }

                CommunityAction.ActionNone -> {
                    feedViewModel.loadNextPage()
                }

                else -> {}
            }
        }

    private fun observeFeatured() {
        // The local copy pins the binding of the current view, while the avatar error callback
        // reads the field at the moment it fires.
        val binding = binding
        taskViewModel.profile.observeNonNullFragment(this) { result ->
            binding.shimmerViewContainer.isGone = true

            when (result) {
                is UiState.Success -> {
                    profile = result.data
                    bindGreeting()

                    // The logo opens the profile when it shows the profile picture.
                    if (profile.useProfilePicture) {
                        // The listener is set but never cleared, so it stays even if a later
                        // profile no longer uses the profile picture.
                        binding.logoImage.setOnClickListener {
                            openProfile()
                        }
                    }

                    // Resolve logo.
                    val headerImageUrl =
                        if (profile.useProfilePicture) {
                            profile.avatar
                        } else {
                            parameters?.headerLogo?.value
                        }
                    // Both image requests are sized from the views' layout params rather than
                    // their measured size.
                    loadThumborImage(
                        headerImageUrl,
                        binding.logoImage,
                        binding.logoImage.layoutParams.width,
                        binding.logoImage.layoutParams.height,
                    )
                    loadResizedImageWithCallback(
                        profile.avatar,
                        binding.userAvatar,
                        binding.userAvatar.layoutParams.width,
                        binding.userAvatar.layoutParams.height,
                        object : ImageLoadCallback {
                            // A failed avatar is replaced by a plain n100 color fill; nothing
                            // happens once the fragment is detached and context is null.
                            override fun onError(e: Exception) {
                                context?.let {
                                    this@FragmentMenuTask.binding.userAvatar.setImageDrawable(
                                        ColorDrawable(ContextCompat.getColor(it, R.color.n100)),
                                    )
                                }
                            }
                        },
                    )
                    // Runs last, after profile is set, because bindHeaderKpi reads it.
                    bindHeaderKpi()
                }
                is UiState.Error -> {
                    showToast(result.message)
                }

                else -> {}
            }
        }
    }

    private fun observeTasks() {
        // The observer is attached before the first load is requested.
        feedViewModel.getState().observeNonNullFragment(this) { onTasksState(it) }
        feedViewModel.loadCommunities()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onTasksState(state: UiState<*>) {
        when (state) {
            is UiState.Success -> {
                // Assumes a Success here always carries a List<Community>; the cast is unchecked
                // at runtime.
                val page = state.data as List<Community>
                // toMutableList always hands the adapter a new list instance, separate from the
                // one held by the state.
                widgetAdapter.submitList(page.toMutableList())
                // An empty page hides the whole featured section, header included.
                binding.featuredCommunities.root.isVisible = page.isNotEmpty()
                showLoading(false)
            }

            is UiState.Error -> {
                showToast(state.message)
                showLoading(false)
            }

            UiState.Loading -> {
                showLoading(true)
            }
        }
    }

    /**
     * Loading shows the placeholder and hides the header and list; any other state reverses that.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.featuredCommunities.run {
            shimmerContainer.root.setShimmerActive(isLoading)
            header.isGone = isLoading
            communitiesList.isGone = isLoading
        }
    }

    private fun bindHeaderKpi() {
        // A null KPI list or a missing view returns early and leaves the container's visibility
        // unchanged.
        val kpis = profile.headerKpi ?: return

        val view = view ?: return

        binding.userProfileContainer.isVisible = true

        // weightSum depends on the KPI count: 1 gives 1.5, 2 gives 0.9, 3 gives 0.3; an empty list
        // or more than three hides the whole container.
        when (kpis.size) {
            1 -> binding.userProgressLayout.weightSum = 1.5F
            2 -> binding.userProgressLayout.weightSum = 0.9F
            3 -> binding.userProgressLayout.weightSum = 0.3F
            else -> { binding.userProfileContainer.isVisible = false }
        }

        // Hide every block before showing the ones in use.
        blockIds.forEach {
            // Hiding all blocks first clears blocks left visible by an earlier profile that had
            // more KPIs.
            view.findViewById<View>(it).isGone = true
        }

        // Example: with four KPIs, indices 0 to 2 fill the three blocks and index 3 is skipped,
        // while the container is already hidden by the size check.
        profile.headerKpi?.forEachIndexed { index, kpi ->
            // Only as many KPIs as there are blocks can be shown.
            if (index >= blockIds.size) return@forEachIndexed
            val block = view.findViewById<RelativeLayout>(blockIds[index])
            val icon = view.findViewById<ImageView>(iconIds[index])
            val count = view.findViewById<TextView>(countIds[index])
            block?.isVisible = true
            // The count text comes from kpiFormatter for every KPI type.
            count?.text = kpiFormatter.formatKpi(kpi)
            loadResizedImageWithCallback(
                kpi.icon,
                icon!!,
                icon.layoutParams.width,
                icon.layoutParams.height,
                object : ImageLoadCallback {
                    // Only points, badge and completed-tasks KPIs get a local icon; other types
                    // keep what the view already showed, but all types still receive the kpiColor
                    // filter.
                    override fun onError(e: Exception) {
                        // Fall back to a local icon for the known KPI types.
                        context?.let { context ->
                            when (kpi.type) {
                                KpiType.KPI_TYPE_POINTS -> {
                                    icon.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_header_points,
                                        ),
                                    )
                                }

                                KpiType.KPI_TYPE_BADGE -> {
                                    icon.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_header_badge,
                                        ),
                                    )
                                }

                                KpiType.KPI_TYPE_COMPLETED_TASKS -> {
                                    icon.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_header_tasks_completed,
                                        ),
                                    )
                                }
                                else -> {}
                            }
                            icon.setColorFilter(kpiColor)
                        }
                    }
                },
            )
        }
    }

    private fun bindGreeting() {
        // Either placeholder spelling is accepted, and only the first one found is replaced; for
        // example "Hi %fullName%" with a null fullName becomes "Hi ".
        var greeting =
            translationsManager.getTranslationValueByKey(R.string.message_greeting_name)
        val dailyGreeting = profile.greetingText ?: ""

        if (greeting.contains("%fullName%")) {
            greeting = greeting.replace("%fullName%", profile.fullName ?: "")
        } else if (greeting.contains("%full_name%")) {
            greeting = greeting.replace("%full_name%", profile.fullName ?: "")
        }

        // An empty greeting hides the text view.
        binding.helloText.isVisible = greeting.isNotEmpty()
        binding.helloText.text = greeting

        // Visibility uses the null-safe copy, while the text is set from the raw value; a null
        // greetingText therefore hides the view and leaves it empty.
        binding.dailyInfoText.isVisible = dailyGreeting.isNotEmpty()
        binding.dailyInfoText.text = profile.greetingText
    }

    private fun openProfile() {
        // The profile screen starts in a new task and gets the current user's id, or a null extra
        // when there is no current user.
        startActivity(
            Intent(requireContext(), ProfileScreen::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                .apply { putExtra("user_id_extra", profileManager.getCurrentUser()?.id) },
        )
    }
}
