/*
 * Supplies the picker's ViewPager2 with one page per tab, in the order of the given list: CONTACT
 * maps to ContactsFragment and USER to the user picker fragment. The item count equals the list
 * size, so an empty list gives no pages.
 */
package torvefen.picker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import contacts.ContactsFragment
import tabs.ContactTab
import app.contact.select.ContactSelectFragment as UserPickerFragment

internal class TabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<ContactTab>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment =
        when (tabs[position]) {
            ContactTab.CONTACT -> ContactsFragment()
            ContactTab.USER -> UserPickerFragment()
        }

    override fun getItemCount(): Int = tabs.size
}
