/*
 * Supplies one ReportWidgetsFragment per report tab to a ViewPager2. The tab at each position goes
 * into the fragment's arguments under EXTRA_REPORT_TAB, where the fragment reads it back.
 */
package ui.report

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evrinex.core.report.model.ReportTab

class ReportPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<ReportTab>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabs.size

    /**
     * The tab is passed through arguments rather than a constructor, so it survives when the
     * system recreates the fragment.
     */
    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        args.putParcelable(ReportWidgetsFragment.EXTRA_REPORT_TAB, tabs[position])
        val reportWidgetsFragment = ReportWidgetsFragment()
        reportWidgetsFragment.arguments = args
        return reportWidgetsFragment
    }
}
