package menu

import com.evrinex.core.navigation.model.NavigationItem

fun NavigationItem.toCommonMenuItem(
    isBottomMenu: Boolean = false,
    titleEnabled: Boolean = true,
    arrowUpEnabled: Boolean = false,
): MenuItem2.CommonMenuItem {
    // Mapped items always start unselected, and uuid is taken from the navigation item.
    return MenuItem2.CommonMenuItem(
        navigationItem = this,
        isBottomMenu = isBottomMenu,
        isSelected = false,
        titleEnabled = titleEnabled,
        arrowUpEnabled = arrowUpEnabled,
    )
}
