/*
 * Shows a report menu screen and fills it with report tabs or a single widgets panel. The custom
 * report and slug come from the fragment arguments. They pick whether tabs load by page id or by
 * slug through ReportTabsViewModel. The tabs state then decides the layout: more than one tab gets
 * a ViewPager with a TabLayout, and one or none embeds a WidgetsFragment. That child reports back
 * through a fragment result to switch on the empty state. The `loaded` and `handled` flags control
 * when the screen-view analytics event fires, and the selected tab adds its name to that event's
 * bundle.
 */
package com.evrinex.evrinex.core.reports

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melaleuca.android.R
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.navigation.model.NavigationItem
import com.evrinex.core.report.model.ReportTab
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.evrinex.evrinex.core.widget.view.WidgetsFragment
import app.base.BaseFragment
import app.base.ToolbarHelper
import ui.report.ReportPagerAdapter
import app.ui.binding.LayoutFragmentMenuReportBinding
import app.listeners.TabCallbacks
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentMenuReport : BaseFragment(R.layout.layout_fragment_menu_report) {

    private lateinit var binding: LayoutFragmentMenuReportBinding
    private val viewModel: ReportTabsViewModel by viewModel()
    private var selectedTab: ReportTab? = null
    private var title: String? = null
    private var loaded = false
    private var handled = false
    
    /**
     * Read lazily on first use, so the configurations manager is queried once per fragment
     * instance.
     */
    private val configuration: Configuration? by lazy {
        configurationsManager.configuration
    }
    
    /**
     * Uses the configured secondary colour if it is present, else the brand resource;
     * Color.parseColor throws IllegalArgumentException if the configured string is not a valid
     * colour.
     */
    private val secondaryColor: Int by lazy {
        configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }
    
    /**
     * Uses the typed getParcelable on API 33 and above, and the deprecated untyped call with a
     * safe cast below that; a wrong type gives null either way.
     */
    private val customReport: NavigationItem.CustomReport? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_CUSTOM_REPORT, NavigationItem.CustomReport::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_CUSTOM_REPORT) as? NavigationItem.CustomReport
            }
        }
    }
    
    private val location: String? by lazy {
        customReport?.data?.location
    }
    
    private val description: String? by lazy {
        customReport?.data?.description
    }
    
    private val reportsPageId: String? by lazy {
        customReport?.data?.reportsPageId
    }
    
    private val slug: String? by lazy {
        arguments?.getString(ARG_CUSTOM_REPORT_SLUG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with the fragment as lifecycle owner, so the child
        // WidgetsFragment's result is caught even if it arrives before the view is rebuilt; a
        // missing flag counts as empty.
        childFragmentManager.setFragmentResultListener(
            "widgets_fragment_result_key",
            this,
        ) { _, result ->
            updateVisibility(false, result.getBoolean("widgets_is_empty_extra", true))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view, so setup and the load request run only on the first
        // onCreateView; later calls reuse the same views and only re-register the tabs observer.
        if (!this::binding.isInitialized) {
            binding = LayoutFragmentMenuReportBinding.inflate(inflater, container, false)

            val arrowUpEnabled = arguments?.getBoolean("arrow_up_enabled_extra", false) == true
            title = customReport?.title
            val homeScreen = requireActivity() as HomeScreen
            if (arrowUpEnabled) {
                ToolbarHelper.setupToolbar(
                    binding.toolbar,
                    homeScreen,
                    hideBackArrow = false,
                    arrowColor = secondaryColor,
                    backgroundColor = Color.WHITE
                )
            }
            binding.navigationTitle.text = title
            binding.searchIcon.setSafeClickListener { openGlobalSearch() }
            // Starts in the loading layout: shimmer on, widget container and empty state hidden.
            binding.emptyStateLabel.setTranslatedText(R.string.label_no_reports_available, -1)
            updateVisibility(true, false)

            val reportsPageId = reportsPageId
            // Loads by page id first and falls back to the slug when there is no id or
            // loadTabsById returns null; with neither, onCreateView returns null and no observer
            // is set.
            if (reportsPageId == null || viewModel.loadTabsById(reportsPageId) == null) {
                slug?.let {
                    viewModel.loadTabsBySlug(it)
                } ?: return null
            }
        }

        viewModel.tabs.observeNonNullFragment(this) { state ->
            when (state) {
                is ReportTabsState.TabsReceived -> {
                    val hasMultipleTabs = state.tabs.reportTabs.size > 1

                    // A title from the arguments wins; the loaded tabs' title fills in only when
                    // none was given.
                    this.title = this.title ?: state.tabs.title

                    binding.navigationTitle.text = this.title
                    binding.tvDescription.text = description
                    binding.tvDescription.isVisible = !description.isNullOrBlank()
                    binding.tabs.isVisible = hasMultipleTabs
                    binding.fragmentContainerWidgets.isVisible = !hasMultipleTabs
                    binding.shimmerViewContainer.visibility = View.GONE
 
                    if (hasMultipleTabs) {
                        val adapter = ReportPagerAdapter(
                            childFragmentManager,
                            lifecycle = viewLifecycleOwner.lifecycle,
                            tabs = state.tabs.reportTabs,
                        )

                        binding.viewpager.isVisible = true
                        binding.viewpager.adapter = adapter
                        // Turns off the pager's own saved-state handling, so it starts from its
                        // first page each time the view is built.
                        binding.viewpager.isSaveEnabled = false

                        binding.tabs.setTabTextColors(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.secondary_text_color,
                            ),
                            secondaryColor
                        )

                        binding.tabs.setSelectedTabIndicatorColor(secondaryColor)
                        // The observer can fire again on the same views, so old listeners are
                        // cleared to stop them piling up.
                        binding.tabs.clearOnTabSelectedListeners()
                        binding.tabs.addOnTabSelectedListener(object : TabCallbacks {
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                // Keeps the tab whose title createScreenBundle adds, then logs a
                                // screen view for that tab.
                                selectedTab = state.tabs.reportTabs[tab.position]
                                logScreenViewIfEnabled()
                            }
                        })
                        // Four or more tabs scroll, while two or three stay fixed; for example, 4
                        // tabs give MODE_SCROLLABLE.
                        if (state.tabs.reportTabs.size > 3) {
                            binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
                        }

                        TabLayoutMediator(
                            binding.tabs,
                            binding.viewpager
                        ) { tab, position ->
                            tab.text = state.tabs.reportTabs[position].title
                        }.attach()
                    } else {
                        // The report's own location wins over the first tab's; with no tabs and no
                        // location, the widgets fragment gets a null location.
                        showWidgets(location ?: state.tabs.reportTabs.firstOrNull()?.location)
                    }
                }
                is ReportTabsState.Error -> showToast(message = state.message)
            }

            // Marks data as present, which enables screen-view logging; the automatic log fires
            // only until one log has gone through with a title.
            loaded = true
            if (!handled) logScreenViewIfEnabled()
        }

        return binding.root
    }

    override fun createScreenBundle(previousScreen: String?): Bundle {
        val bundle = super.createScreenBundle(previousScreen)
        selectedTab?.title?.let { bundle.putString(InteractionParam.TAB_NAME.toAnalyticsParam(), it) }
        return bundle
    }

    /**
     * Screen views are suppressed until the first tabs state, success or error, has arrived.
     */
    override val isScreenViewLogEnabled get() = loaded

    override fun logScreenView(previousScreen: String?) {
        // Logs only once a title is known and passes that title to the base class; `handled` is
        // set only when logging actually happened.
        title?.let { 
            super.logScreenView(it)
            handled = true
        }
    }

    protected fun setLoaded(value: Boolean) {
        loaded = value
    }

    /**
     * Loading wins over content: the widget container shows only when neither loading nor empty,
     * and the empty state depends only on isEmpty.
     */
    private fun updateVisibility(isLoading: Boolean, isEmpty: Boolean) = with(binding) {
        fragmentContainerWidgets.visibility = if (isLoading || isEmpty) View.GONE else View.VISIBLE
        shimmerViewContainer.setShimmerActive(isLoading)
        emptyStateContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun showWidgets(location: String?) {
        // replace swaps out any earlier WidgetsFragment in the container, so repeated single-tab
        // states keep one child.
        childFragmentManager.commit {
            replace(
                R.id.fragmentContainerWidgets,
                WidgetsFragment::class.java,
                bundleOf("widget_location_extra" to location),
                null
            )
        }
    }

    companion object {
        const val ARG_CUSTOM_REPORT = "custom_report_extra"
        const val ARG_CUSTOM_REPORT_SLUG = "custom_report_slug_extra"
    }
}
