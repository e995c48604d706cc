/*
 * Shows the widgets for one report tab by hosting a child WidgetsFragment and passing it the tab's
 * location. The tab is read lazily from the arguments set by ReportPagerAdapter. The result
 * listener is registered in onCreate, and the view is bound and the child added in onViewCreated.
 * When the child reports a result, the fragment shows either the widget container or an
 * empty-state message.
 */
package ui.report

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.base.BaseFragment
import app.ui.binding.FragmentMenuReportBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.report.model.ReportTab
import com.evrinex.evrinex.core.widget.view.WidgetsFragment

class ReportWidgetsFragment : BaseFragment(R.layout.layout_fragment_menu_report) {

    val configuration: Configuration? by lazy {
        loadConfiguration()
    }

    private val secondaryColor: Int by lazy {
        resolveSecondaryColor()
    }

    private lateinit var binding: FragmentMenuReportBinding

    private val reportTab: ReportTab? by lazy {
        loadReportTab()
    }

    private fun resolveSecondaryColor(): Int {
        // Parses the configured secondary color string when one is present. If any link in the
        // chain is null, it falls back to the brand_secondary resource, which needs an attached
        // context.
        return configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    private fun loadConfiguration(): Configuration? =
        configurationsManager.configuration

    private fun loadReportTab(): ReportTab? {
        val args = arguments ?: return null
        // From API 33 the typed getParcelable is used. Older versions use the deprecated untyped
        // call with a safe cast, so a missing or wrong-typed value gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(
                EXTRA_REPORT_TAB,
                ReportTab::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(EXTRA_REPORT_TAB) as? ReportTab
        }
    }

    private fun onWidgetsResult(requestKey: String, bundle: Bundle) {
        // A missing flag defaults to true, so the empty message shows unless the child reports
        // that it has widgets.
        val isWidgetsEmpty: Boolean = bundle.getBoolean(WIDGETS_IS_EMPTY_EXTRA, true)
        binding.fragmentContainerWidgets.visibility = if (isWidgetsEmpty) View.GONE else View.VISIBLE
        binding.tvEmptyWidgets.visibility = if (isWidgetsEmpty) View.VISIBLE else View.GONE
    }

    private fun showWidgets() {
        binding.fragmentContainerWidgets.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainerWidgets,
                WidgetsFragment::class.java,
                bundleOf(EXTRA_WIDGET_LOCATION to reportTab?.location)
            )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, results arrive only once it is started, after
        // onViewCreated has set binding.
        childFragmentManager.setFragmentResultListener(
            WIDGETS_RESULT_KEY, this@ReportWidgetsFragment
        ) { requestKey: String, bundle: Bundle ->
            onWidgetsResult(requestKey, bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMenuReportBinding.bind(view)

        binding.appBarLayout.visibility = View.GONE
        binding.tvEmptyWidgets.setTranslatedText(R.string.msg_sorry_widgets_were_found, -1)
        showWidgets()
    }

    companion object {
        const val EXTRA_REPORT_TAB = "report_tab_extra"
        const val EXTRA_WIDGET_LOCATION = "widget_location_extra"
        const val WIDGETS_IS_EMPTY_EXTRA = "widgets_is_empty_extra"
        const val WIDGETS_RESULT_KEY = "widgets_fragment_result_key"
    }
}
