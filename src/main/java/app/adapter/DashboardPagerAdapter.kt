/*
 * Feeds a ViewPager2 with one DownlineFragment page per dashboard item. The page count comes from
 * the size of dashboardItems. Each page's fragment is built on demand and gets the shared widget
 * and profile plus its own item through an arguments bundle.
 */
package app.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.downline.DownlineFragment
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget

class DashboardPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val dashboardItems: List<Parcelable>,
    private val dashboardWidget: Widget.DashboardWidget,
    private val profile: Profile?,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = dashboardItems.size

    /**
     * A fresh fragment is created for every requested position, and FragmentStateAdapter keeps its
     * state from then on.
     */
    override fun createFragment(position: Int): Fragment = DownlineFragment().apply {
        arguments = Bundle().apply {
            putParcelable("widget_extra", dashboardWidget)
            // The position always lies in 0 until getItemCount(), so indexing dashboardItems is in
            // range.
            putParcelable("dashboard_item_extra", dashboardItems[position])
            // Profile may be null, and Bundle stores a null Parcelable under this key as well.
            putParcelable("profile_extra", profile)
        }
    }
}
