package navigation

import com.evrinex.core.navigation.model.DefaultScreenName
import menu.MenuItem
import menu.MenuItem.MoreMenuItem
import menu.MenuItem.ScreenMenuItem

/**
 * Finds the index of the menu item in this menu.
 *
 * @param navigationMenuItem menu item to find the index for.
 * @return index representing index of the item in the menu. When needed index slot is not present in the menu, then last item in the menu will represent it.
 */
fun List<MenuItem>.indexOfMenuItem(navigationMenuItem: MenuItem): Int {
    // Any searched item that is neither a screen nor a More item returns 0 on the first pass.
    forEachIndexed { index, item ->
        when (navigationMenuItem) {
            is ScreenMenuItem -> if (navigationMenuItem.screenName == item.screenName) return index
            is MoreMenuItem -> if (item.screenName == DefaultScreenName.MORE) return index
            else -> return 0
        }
    }
    // Reached also for an empty list, giving -1.
    return size - 1
}

/**
 * Finds the screen name of the currently selected menu item.
 *
 * @return DefaultScreenName of the selected menu item, or DefaultScreenName.UNKNOWN if no item is selected.
 */
fun List<MenuItem>.findSelectedScreen(): DefaultScreenName {
    val selectedItem = find { it.isSelected }
    // Returns UNKNOWN when nothing is selected or when the selected item has no screen.
    return selectedItem?.screenName ?: DefaultScreenName.UNKNOWN
}

/**
 * Falls back to the first index when no item is selected, including on an empty list.
 */
fun List<MenuItem>.indexOfSelected(): Int = indexOfFirst { it.isSelected }.takeIf { it != -1 } ?: 0
