/*
 * Turns a list of menu items into RecyclerView rows, picking a layout and view holder for each
 * item kind, and marks one item as selected. Each selection change copies currentList and rewrites
 * every item through withState so that only the target is selected. It then submits the copy for
 * ListAdapter to diff. View holders report taps through selectHandler, which updates the selection
 * and then passes the item to onMenuItemClick.
 */
package app.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.navigation.menu.BaseMenuViewHolder
import app.navigation.menu.DividerViewHolder
import app.navigation.menu.DrawableMenuItemViewHolder
import app.navigation.menu.MenuImageItemViewHolder
import app.navigation.menu.NavigationMenuItemViewHolder
import app.navigation.menu.ResourceMenuItemViewHolder
import com.melaleuca.android.R
import menu.MenuItem

class NavigationMenuAdapter(
        private val onMenuItemClick: (MenuItem) -> Unit,
) : ListAdapter<MenuItem, BaseMenuViewHolder>(NavigationMenuDiffCallback()) {

    /**
     * Copied into each item's state on the next selection change and passed to bottom-bar and More
     * bindings; setting it alone does not rebind rows.
     */
    var enabled: Boolean = true

    /**
     * Given to every view holder except DividerViewHolder as its tap callback.
     */
    private val selectHandler: (index: Int, selected: Boolean) -> Unit = ::updateSelection

    private fun updateSelection(index: Int, selected: Boolean) {
        val list = currentList.toMutableList()
        // An item that is already selected skips the rebuild but still reaches onMenuItemClick.
        if (!selected) {
            for (i in list.indices) {
                list[i] = list[i].withState(false, enabled)
            }
            list[index] = list[index].withState(true, enabled)
            submitList(list)
        }

        // The item comes from the local copy, so the listener sees the new selected state before
        // the asynchronous diff commits.
        onMenuItemClick.invoke(list[index])
    }

    // Selects the item with the given uuid; falls back to the last item when none matches.
    fun updateSelectionByUuid(uuid: String) {
        val list = currentList.toMutableList()
        // Starts at the last index, so an unmatched uuid selects the last item. On an empty list
        // this is -1 and nothing is submitted. With duplicate uuids, the last match wins.
        var index = list.size - 1
        for (i in list.indices) {
            val item = list[i]
            list[i] = item.withState(false, enabled)
            if (item.uuid == uuid) {
                index = i
            }
        }
        if (index >= 0) {
            list[index] = list[index].withState(true, enabled)
            submitList(list)
        }
    }

    /**
     * Works like updateSelectionByUuid but matches by index, so a position outside the list
     * selects the last item. commitCallback runs once the new list is committed and never runs
     * when the list is empty.
     */
    fun updateSelectionAt(position: Int, commitCallback: Runnable) {
        val list = currentList.toMutableList()
        var index = list.size - 1
        for (i in list.indices) {
            val item = list[i]
            list[i] = item.withState(false, enabled)
            if (i == position) {
                index = i
            }
        }
        if (index >= 0) {
            list[index] = list[index].withState(true, enabled)
            submitList(list, commitCallback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the enum ordinal returned by getItemViewType, so reordering MenuViewType
        // changes these numbers.
        return when (MenuViewType.values()[viewType]) {
            MenuViewType.MENU_COMMON_BOTTOM ->
                NavigationMenuItemViewHolder(inflater.inflate(R.layout.item_bottom_navigation, parent, false), selectHandler)
            MenuViewType.MENU_COMMON_SIDE ->
                MenuImageItemViewHolder(inflater.inflate(R.layout.item_navigation_drawer, parent, false), selectHandler)
            MenuViewType.MENU_MORE ->
                DrawableMenuItemViewHolder(inflater.inflate(R.layout.item_bottom_navigation, parent, false), selectHandler)
            MenuViewType.MENU_EMPTY ->
                DividerViewHolder(inflater.inflate(R.layout.item_navigation_drawer, parent, false))
            MenuViewType.MENU_LOGOUT ->
                ResourceMenuItemViewHolder(inflater.inflate(R.layout.item_navigation_drawer, parent, false), selectHandler)
        }
    }

    override fun onBindViewHolder(holder: BaseMenuViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold only because getItemViewType pairs each item kind with one holder type.
        // Side and logout rows are bound without the enabled flag.
        when (holder) {
            is NavigationMenuItemViewHolder -> {
                (holder as NavigationMenuItemViewHolder)
                        .bindMenuItem(item as MenuItem.ScreenMenuItem, enabled)
            }
            is DrawableMenuItemViewHolder -> {
                (holder as DrawableMenuItemViewHolder)
                        .bindDrawableItem(item as MenuItem.MoreMenuItem, enabled)
            }
            is MenuImageItemViewHolder -> {
                (holder as MenuImageItemViewHolder)
                        .bindImageItem(item as MenuItem.ScreenMenuItem)
            }
            is ResourceMenuItemViewHolder -> {
                (holder as ResourceMenuItemViewHolder)
                        .bindResourceItem(item as MenuItem.LogoutMenuItem)
            }
            is DividerViewHolder -> {
                (holder as DividerViewHolder).bindDivider()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a MenuItem subtype needs a new branch here.
        return when (val item = getItem(position)) {
            is MenuItem.ScreenMenuItem -> {
                if (item.isBottomMenu) {
                    MenuViewType.MENU_COMMON_BOTTOM
                } else {
                    MenuViewType.MENU_COMMON_SIDE
                }
            }
            is MenuItem.MoreMenuItem -> MenuViewType.MENU_MORE
            is MenuItem.HiddenMenuItem -> MenuViewType.MENU_EMPTY
            is MenuItem.LogoutMenuItem -> MenuViewType.MENU_LOGOUT
        }.ordinal
    }

    enum class MenuViewType {
        MENU_COMMON_BOTTOM, MENU_COMMON_SIDE, MENU_EMPTY, MENU_MORE, MENU_LOGOUT
    }
}
