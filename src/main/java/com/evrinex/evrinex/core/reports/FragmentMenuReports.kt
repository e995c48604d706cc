/*
 * Shows the reports screen for a navigation item passed in the fragment arguments. If the item has
 * child reports, they are listed, and tapping one hands it to the menu navigator. Otherwise a
 * widgets child fragment is embedded. Its result decides whether the widgets or an empty-state
 * label stays visible. The result listener is registered in onCreate, and binding is assigned in
 * onViewCreated before setupUI, because both the listener and setupUI read binding.
 */
package com.evrinex.evrinex.core.reports

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.deeplink.setSafeClickListener
import app.ui.binding.ReportsListBinding
import com.melaleuca.android.R
import com.evrinex.core.navigation.model.NavigationItem
import com.evrinex.evrinex.core.widget.view.WidgetsFragment
import app.navigation.reports.CustomReportAdapter
import menu.MenuNavigator
import menu.toCommonMenuItem
import org.koin.android.ext.android.inject

class FragmentMenuReports : BaseFragment(R.layout.layout_fragment_menu_reports) {

    override val isScreenViewLogEnabled: Boolean = true

    private val navigator: MenuNavigator by inject()

    /**
     * Lazy, so the lookup first runs on a report tap. It is null if no fragment is hosted at
     * evrinex_navigation_parent.
     */
    private val navController: NavController? by lazy {
        requireActivity()
            .supportFragmentManager
            .findFragmentById(R.id.evrinex_navigation_parent)
            ?.findNavController()
    }

    private lateinit var binding: ReportsListBinding

    /**
     * Each tapped report becomes a menu item with the up arrow enabled, routed through the shared
     * NavController.
     */
    private val adapter: CustomReportAdapter by lazy {
        CustomReportAdapter { report ->
            navigator.navigate(
                menuItem = report.toCommonMenuItem(arrowUpEnabled = true),
                navController = navController,
            )
        }
    }

    /**
     * On API 33 and later the typed getter is used. Older versions use the untyped getter with a
     * safe cast, so a value of another type yields null. The whole value is null when there are no
     * arguments.
     */
    private val reportsItem: NavigationItem.ReportsItem? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    REPORTS_EXTRA,
                    NavigationItem.ReportsItem::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(REPORTS_EXTRA) as? NavigationItem.ReportsItem
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receives results posted by child fragments under WIDGETS_FRAGMENT_RESULT, scoped to this
        // fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            WIDGETS_FRAGMENT_RESULT,
            this,
        ) { _, result ->
            val isWidgetsEmpty = result.getBoolean(WIDGETS_IS_EMPTY_EXTRA, true)
            // A result without WIDGETS_IS_EMPTY_EXTRA counts as empty, so it hides the widgets and
            // shows the empty state.
            binding.fragmentContainerWidgets.isVisible = !isWidgetsEmpty
            binding.emptyStateContainer.isVisible = isWidgetsEmpty
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before setupUI and before any widgets result is handled, since both read
        // binding.
        binding = ReportsListBinding.bind(view)
        setupUI()
    }

    private fun setupUI() {
        bindHeader()

        binding.emptyStateLabel.setTranslatedText(R.string.label_no_reports_available, -1)

        // True only when the item exists and has at least one child. A null item, null children or
        // an empty list all lead to the widgets path.
        val childrenExist = !reportsItem?.children.isNullOrEmpty()
        if (childrenExist) {
            showReports()
        } else {
            showWidgets()
        }
    }

    private fun bindHeader() = with(binding) {
        navigationTitle.text = reportsItem?.title
        searchIcon.setSafeClickListener {
            openGlobalSearch()
        }
    }

    private fun showReports() = with(binding) {
        rvReports.isVisible = true
        rvReports.adapter = adapter
        // Null children become an empty list, though this path is only reached when children
        // exist.
        adapter.submitList(reportsItem?.children.orEmpty())
    }

    private fun showWidgets() {
        binding.fragmentContainerWidgets.isVisible = true

        // replace swaps out any fragment already in the container, so recreating the view does not
        // stack a second widgets fragment there.
        childFragmentManager.commit {
            replace(
                R.id.fragmentContainerWidgets,
                WidgetsFragment::class.java,
                bundleOf("widget_location_extra" to "metric"),
                null,
            )
        }
    }

    private companion object {
        const val REPORTS_EXTRA = "reports_extra"
        const val WIDGETS_FRAGMENT_RESULT = "widgets_fragment_result_key"
        const val WIDGETS_IS_EMPTY_EXTRA = "widgets_is_empty_extra"
    }
}
