/*
 * Supplies one WidgetsFragment page per profile tab to a ViewPager2. Each page gets an arguments
 * bundle with the shared profile, the tab's widget location and the fullscreen flag.
 */
package app.profile.edit

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.profile.model.ProfileTab
import com.evrinex.evrinex.core.widget.view.WidgetsFragment

class ProfileTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val profile: Profile,
    private val tabs: List<ProfileTab>,
    private val fullscreen: Boolean = true,
): FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment =
        WidgetsFragment().apply {
            // Values go into arguments rather than fields so they survive when the fragment
            // manager recreates the page.
            arguments = Bundle().apply {
                putParcelable("profile_extra", profile)
                putString("widget_location_extra", tabs[position].widgetLocation)
                putBoolean("fullscreen_widget_extra", fullscreen)
            }
        }

    /**
     * The tab list is fixed at construction, so the page count stays the same for the life of this
     * adapter.
     */
    override fun getItemCount(): Int = tabs.size

}
