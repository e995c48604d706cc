/*
 * Wraps a navigation item in an unselected ScreenMenuItem, passing the layout flags through; the
 * uuid comes from the navigation item or is generated.
 */
package menu

import com.evrinex.core.navigation.model.NavigationItem

fun NavigationItem.toCommonMenuItem(
    isBottomMenu: Boolean = false,
    titleEnabled: Boolean = true,
    arrowUpEnabled: Boolean = false,
): MenuItem.ScreenMenuItem {
    return MenuItem.ScreenMenuItem(
        navigationItem = this,
        isBottomMenu = isBottomMenu,
        isSelected = false,
        titleEnabled = titleEnabled,
        arrowUpEnabled = arrowUpEnabled,
    )
}
