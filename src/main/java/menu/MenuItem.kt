/*
 * Models the entries of a navigation menu as a closed set of variants, each exposing a uuid,
 * selection and title flags and a DefaultScreenName. Callers change selection and title visibility
 * through withState, which returns a copy that keeps the uuid, so an updated entry still matches
 * its earlier instance by id.
 */
package menu

import com.evrinex.core.navigation.model.DefaultScreenName
import com.evrinex.core.navigation.model.NavigationItem
import java.util.UUID

sealed class MenuItem {
    abstract val isTitleEnabled: Boolean
    abstract val uuid: String
    abstract var isSelected: Boolean
    abstract val screenName: DefaultScreenName

    /**
     * Returns a copy with only these two flags replaced; every other field, uuid included, carries
     * over.
     */
    abstract fun withState(isSelected: Boolean, titleEnabled: Boolean): MenuItem

    /**
     * The uuid falls back to a random one when the navigation item has none, so two items built
     * from the same id-less navigation item compare unequal.
     */
    data class ScreenMenuItem(
        val navigationItem: NavigationItem,
        var isBottomMenu: Boolean,
        override var isSelected: Boolean,
        var titleEnabled: Boolean,
        override val uuid: String = navigationItem.uuid ?: UUID.randomUUID().toString(),
        var arrowUpEnabled: Boolean = false,
    ) : MenuItem() {

        override val isTitleEnabled: Boolean get() = titleEnabled

        /**
         * Each custom navigation kind maps to a fixed screen; a DefaultItem uses its own screen
         * and falls back to UNKNOWN when that is null.
         */
        override val screenName: DefaultScreenName get() = when (navigationItem) {
            is NavigationItem.ReportsItem -> DefaultScreenName.REPORTS
            is NavigationItem.CustomReport -> DefaultScreenName.CUSTOM_REPORT
            is NavigationItem.CustomFAQ -> DefaultScreenName.CUSTOM_FAQ
            is NavigationItem.CustomContent -> DefaultScreenName.CUSTOM_CONTENT
            is NavigationItem.DefaultItem -> navigationItem.screen?.screen ?: DefaultScreenName.UNKNOWN
        }

        /**
         * Fields not passed, such as arrowUpEnabled, keep their current values through copy.
         */
        override fun withState(
            isSelected: Boolean,
            titleEnabled: Boolean
        ): MenuItem = copy(
            navigationItem = navigationItem,
            isBottomMenu = isBottomMenu,
            isSelected = isSelected,
            titleEnabled = titleEnabled,
            uuid = uuid,
        )
    }

    /**
     * Every field has a default, and each instance gets a fresh random uuid, so two
     * HiddenMenuItem() calls give unequal items.
     */
    data class HiddenMenuItem(
        var isBottomMenu: Boolean = false,
        override var isSelected: Boolean = false,
        override val uuid: String = UUID.randomUUID().toString(),
        var titleEnabled: Boolean = true,
        var arrowUpEnabled: Boolean = false,
    ): MenuItem() {

        override val isTitleEnabled: Boolean get() = titleEnabled

        override val screenName: DefaultScreenName get() = DefaultScreenName.UNKNOWN

        override fun withState(isSelected: Boolean, titleEnabled: Boolean): MenuItem = copy(
            isBottomMenu = isBottomMenu,
            isSelected = isSelected,
            uuid = uuid,
            titleEnabled = titleEnabled,
        )
    }

    /**
     * Always reports UNKNOWN as its screen; iconActive, not named in withState, still carries over
     * through copy.
     */
    data class LogoutMenuItem(
        var isBottomMenu: Boolean = false,
        override var isSelected: Boolean = false,
        override val uuid: String = UUID.randomUUID().toString(),
        var titleEnabled: Boolean = true,
        var arrowUpEnabled: Boolean = false,
        val title: String,
        val icon: Int,
        val iconActive: Int,
    ): MenuItem() {

        override val isTitleEnabled: Boolean get() = titleEnabled

        override val screenName: DefaultScreenName get() = DefaultScreenName.UNKNOWN

        override fun withState(isSelected: Boolean, titleEnabled: Boolean): MenuItem = copy(
            isBottomMenu = isBottomMenu,
            isSelected = isSelected,
            uuid = uuid,
            titleEnabled = titleEnabled,
            title = title,
            icon = icon,
        )
    }

    /**
     * The only variant besides ScreenMenuItem with a fixed real screen, MORE; its uuid is random
     * unless passed in.
     */
    data class MoreMenuItem(
        var isBottomMenu: Boolean,
        override var isSelected: Boolean,
        override val uuid: String = UUID.randomUUID().toString(),
        var titleEnabled: Boolean,
        var arrowUpEnabled: Boolean = false,
        val title: String,
        val icon: Int,
        val iconActive: Int,
    ): MenuItem() {

        override val isTitleEnabled: Boolean get() = titleEnabled

        override val screenName: DefaultScreenName get() = DefaultScreenName.MORE

        override fun withState(isSelected: Boolean, titleEnabled: Boolean): MenuItem = copy(
            isBottomMenu = isBottomMenu,
            isSelected = isSelected,
            uuid = uuid,
            titleEnabled = titleEnabled,
            title = title,
            icon = icon,
            iconActive = iconActive,
        )
    }
}
