/*
 * Implementers must supply onTabSelected, while unselect and reselect events do nothing by
 * default.
 */
package app.listeners

import com.google.android.material.tabs.TabLayout

interface TabCallbacks : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
