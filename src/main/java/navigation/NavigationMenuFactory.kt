/*
 * Splits one list of navigation items into a bottom bar and an overflow menu. buildPrimaryMenu
 * keeps at most the first four items as bottom-bar entries, appends a translated More entry and
 * marks the first entry selected. buildOverflowMenu takes the items after those four and then
 * appends a hidden entry and a translated logout entry. Both methods use the same count constant,
 * so no item lands in both menus. findItemByScreen is separate: it converts every item and returns
 * the first whose screen matches.
 */
package navigation

import com.melaleuca.android.R
import com.evrinex.core.navigation.model.DefaultScreenName
import com.evrinex.core.navigation.model.NavigationItem
import com.evrinex.data.translate.manager.TranslationsManager
import menu.MenuItem
import menu.MenuItem.HiddenMenuItem
import menu.MenuItem.LogoutMenuItem
import menu.MenuItem.MoreMenuItem
import menu.toCommonMenuItem

class NavigationMenuFactory(
    private val translationsManager: TranslationsManager,
) {

    fun buildPrimaryMenu(navigationItems: List<NavigationItem>): List<MenuItem> {
        // Keeps at most four items, so six inputs give four entries here. A title longer than 13
        // characters disables its label (14 characters gives titleEnabled false), and a null title
        // counts as length 0.
        val primaryItems = navigationItems
            .let { if (it.size > PRIMARY_MENU_ITEM_COUNT) it.take(PRIMARY_MENU_ITEM_COUNT) else it }
            .map { item ->
                item.toCommonMenuItem(
                    isBottomMenu = true,
                    titleEnabled = (item.title?.length ?: 0) <= PRIMARY_LABEL_MAX_LENGTH,
                )
            }
            .toMutableList<MenuItem>()

        primaryItems += createMoreItem()
        // Index 0 always exists because More was just appended, so with an empty input the More
        // entry itself becomes selected.
        primaryItems[INITIAL_SELECTED_ITEM_INDEX].isSelected = true
        return primaryItems
    }

    fun buildOverflowMenu(navigationItems: List<NavigationItem>): List<MenuItem> {
        // With four or fewer items nothing overflows, so the menu holds only logout and no hidden
        // entry.
        if (navigationItems.size <= PRIMARY_MENU_ITEM_COUNT) {
            return mutableListOf<MenuItem>(createLogoutItem())
        }

        // Starts at index 4, where the primary menu stopped. For example, six items give indices 4
        // and 5, then hidden and logout, four entries in all.
        return navigationItems
            .subList(PRIMARY_MENU_ITEM_COUNT, navigationItems.size)
            .map { item ->
                item.toCommonMenuItem(
                    isBottomMenu = false,
                    titleEnabled = (item.title?.length ?: 0) <= PRIMARY_LABEL_MAX_LENGTH,
                )
            }
            .toMutableList<MenuItem>()
            .apply {
                this += createHiddenItem()
                this += createLogoutItem()
            }
    }

    /**
     * Called with no bottom-menu or title arguments, and returns null when no item has that
     * screen.
     */
    fun findItemByScreen(
        navigationItems: List<NavigationItem>,
        screenName: DefaultScreenName,
    ): MenuItem? = navigationItems
        .map { item -> item.toCommonMenuItem() }
        .firstOrNull { it.screenName == screenName }

    private fun createHiddenItem(): MenuItem = HiddenMenuItem()

    private fun createLogoutItem(): MenuItem = LogoutMenuItem(
        title = translationsManager.getTranslationValueByKey(R.string.navigation_logout),
        icon = R.drawable.ic_nav_logout,
        iconActive = R.drawable.ic_nav_logout_selected,
    )

    private fun createMoreItem(): MenuItem = MoreMenuItem(
        isBottomMenu = true,
        isSelected = false,
        titleEnabled = true,
        title = translationsManager.getTranslationValueByKey(R.string.label_more),
        icon = R.drawable.ic_nav_more,
        iconActive = R.drawable.ic_nav_more_selected,
    )

    private companion object {
        private const val PRIMARY_MENU_ITEM_COUNT = 4
        private const val PRIMARY_LABEL_MAX_LENGTH = 13
        private const val INITIAL_SELECTED_ITEM_INDEX = 0
    }
}
