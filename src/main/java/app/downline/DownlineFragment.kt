package app.downline

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.adapter.AttributeAdapter
import app.base.BaseFragment
import app.ui.binding.FragmentDownlineBinding
import app.viewmodel.DashboardWidgetViewModel
import com.melaleuca.android.R
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.dashboard.model.DashboardAttribute
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.DashboardItem
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import menu.MenuNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.toShortReadableFormat

class DownlineFragment : BaseFragment(R.layout.fragment_downline) {

    private val viewModel: DashboardWidgetViewModel by viewModel()
    private val navigator: MenuNavigator by inject()

    private val navController by lazy { resolveNavController() }
    private val configurationsManager: ConfigurationsManager by inject()
    private val currentProfileManager: CurrentProfileManager by inject()

    private var hasTopBar = true

    private val configuration by lazy { loadConfiguration() }
    private val secondaryColor by lazy { resolveSecondaryColor() }
    private val secondary030Color by lazy { resolveSecondary030Color() }
    private val secondary100Color by lazy { resolveSecondary100Color() }

    private val dashboardWidget by lazy { resolveDashboardWidget() }
    private val widgetId by lazy { resolveWidgetId() }
    private val dashboardItem by lazy { resolveDashboardItem() }
    private val profile by lazy { resolveProfile() }
    private val profileId by lazy { resolveProfileId() }

    private val attributeAdapter = AttributeAdapter { navigateToAttributeUsers(it) }

    private lateinit var binding: FragmentDownlineBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept across view recreation, so binding, observing and the first load run
        // once per fragment instance rather than on every onCreateView.
        if (!::binding.isInitialized) {
            binding = FragmentDownlineBinding.inflate(inflater, container, false)
            bindViews()
            observeState()

            // Nothing loads without a dashboard item, so the loader state comes only from the view
            // model.
            dashboardItem?.let {
                viewModel.loadOverview(widgetId, profileId, it.id)
            }
        }
        return binding.root
    }

    override fun createScreenBundle(screenName: String): Bundle {
        // The screen name passed in is replaced by the widget title and id, for example "Team
        // (42)", or "null (null)" when no widget was passed.
        return super.createScreenBundle("${dashboardWidget?.title} (${dashboardWidget?.id})").apply {
            putString(InteractionParam.TAB_NAME.toAnalyticsParam(), dashboardItem?.title)
        }
    }

    /**
     * Screen views are logged only while hasTopBar is true; nothing shown sets it false.
     */
    override val isScreenViewLogEnabled: Boolean
        get() = hasTopBar

    private fun navigateToAttributeUsers(attribute: DashboardAttribute) {
        viewModel.trackFilter(attribute, dashboardItem)
        navigator.navigateToItemOrDefault(
            R.id.action_open_fragmentDownlineUsers,
            navController = navController,
            extras = bundleOf(
                "widget_extra" to dashboardWidget,
                "dashboard_item_extra" to dashboardItem,
                "attribute_extra" to attribute,
                "profile_extra" to profile
            )
        )
    }

    private fun observeState() {
        viewModel.overviewState.observeNonNullFragment(this, ::handleUiState)
    }

    /**
     * Loading only shows the loader; Success hides it through showEmptyState and Error hides it
     * directly.
     */
    private fun handleUiState(state: UiState) {
        when (state) {
            is UiState.Loading -> binding.loader.isVisible = true
            is UiState.Success<*> -> {
                // The cast is unchecked; data of another type fails only when the list elements
                // are used.
                val dashboardAttributeList = state.data as List<DashboardAttribute>
                // An empty list shows the empty-state container and hides the list; the adapter
                // still receives the empty list.
                showEmptyState(dashboardAttributeList.isEmpty())
                attributeAdapter.submitList(dashboardAttributeList)
            }
            is UiState.Error -> {
                binding.loader.isVisible = false
                showToast(state.error)
            }
        }
    }

    private fun resolveSecondaryColor(): Int {
        return resolveColor(configuration?.config?.parameters?.colorSecondary, requireContext(), R.color.brand_secondary)
    }

    private fun loadConfiguration(): Configuration? {
        return configurationsManager.getConfiguration()
    }

    // The typed getParcelable overload exists only from API 33 on
    private fun resolveDashboardItem(): DashboardItem? {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("dashboard_item_extra", DashboardItem::class.java)
            } else {
                it.getParcelable<Parcelable>("dashboard_item_extra") as? DashboardItem
            }
        }
    }

    private fun resolveDashboardWidget(): Widget.DashboardWidget? {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("widget_extra", Widget.DashboardWidget::class.java)
            } else {
                it.getParcelable<Parcelable>("widget_extra") as? Widget.DashboardWidget
            }
        }
    }

    private fun showEmptyState(isEmpty: Boolean) {
        binding.loader.isVisible = false
        binding.rvAttributes.isVisible = !isEmpty
        binding.emptyStateContainer.isVisible = isEmpty
    }

    private fun resolveNavController(): NavController? {
        val fragment = requireActivity().supportFragmentManager.findFragmentById(R.id.evrinex_navigation_parent)
        return fragment?.findNavController()
    }

    private fun resolveProfile(): Profile? {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("profile_extra", Profile::class.java)
            } else {
                it.getParcelable<Parcelable>("profile_extra") as? Profile
            }
        } ?: currentProfileManager.getCurrentUser()
    }

    private fun resolveSecondary030Color(): Int {
        return resolveColor(configuration?.config?.parameters?.colorSecondaryP030, requireContext(), R.color.secondary030)
    }

    private fun resolveSecondary100Color(): Int {
        return resolveColor(configuration?.config?.parameters?.colorSecondaryP100, requireContext(), R.color.secondary100)
    }

    private fun bindViews() {
        binding.container.backgroundTintList = ColorStateList.valueOf(secondary030Color)
        binding.iconImage.backgroundTintList = ColorStateList.valueOf(secondary100Color)
        binding.iconImage.imageTintList = ColorStateList.valueOf(secondaryColor)
        binding.seeAllText.apply {
            // "See all" shows only when the item reports a positive count; a missing item counts
            // as zero.
            isVisible = (dashboardItem?.count ?: 0) > 0
            setTranslatedText(R.string.button_see_all, -1)
            setTextColor(secondaryColor)
            setSafeClickListener { navigateToUsers(it) }
        }
        binding.downlineTitleText.setText(dashboardItem?.title)
        binding.downlineCountText.setText(dashboardItem?.let {
            // The count is shortened for display by toShortReadableFormat; with no dashboard item
            // the text is set to null.
            it.count.toShortReadableFormat()
        })
        binding.noUsersText.setTranslatedText(R.string.label_no_users_to_display, -1)
        binding.teamText.setTranslatedText(R.string.label_team_will_appear_here_upon_grow, -1)
        binding.loader.indeterminateTintList = ColorStateList.valueOf(secondaryColor)
        // All three avatar views start hidden so that only those with a URL become visible.
        binding.ivDownlineEnd.isVisible = false
        binding.ivDownlineMid.isVisible = false
        binding.ivDownlineStart.isVisible = false

        // At most three avatars are shown
        dashboardItem?.avatars?.forEachIndexed { index, url ->
            val v = when (index) {
                // Avatars fill from the end view backwards: index 0 goes to the end view and index
                // 2 to the start view.
                0 -> binding.ivDownlineEnd
                1 -> binding.ivDownlineMid
                2 -> binding.ivDownlineStart
                else -> return@forEachIndexed
            }.also { it.isVisible = true }

            // The image is requested at the view's layout size, so these views need fixed layout
            // widths and heights rather than wrap or match values.
            loadThumborImage(url, v, v.layoutParams.width, v.layoutParams.height)
        }

        binding.rvAttributes.adapter = attributeAdapter
        // Dividers start 64 dp in, converted to pixels for the current density.
        binding.rvAttributes.addDivider(start = dpToPx(64))
    }

    private fun navigateToUsers(view: View) {
        // Opens the same users screen as an attribute tap, but with no attribute extra, so the
        // full list is shown.
        navigator.navigateToItemOrDefault(
            R.id.action_open_fragmentDownlineUsers,
            navController = navController,
            extras = bundleOf(
                "widget_extra" to dashboardWidget,
                "dashboard_item_extra" to dashboardItem,
                "profile_extra" to profile
            )
        )
    }

    private fun resolveProfileId(): Long? {
        return profile?.id
    }

    private fun resolveWidgetId(): Long {
        // Without a widget argument the id falls back to 0, which is still passed to loadOverview.
        return dashboardWidget?.id ?: 0
    }

}
