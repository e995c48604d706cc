/*
 * Outcome of loading the menu: either an error message or the loaded items.
 */
package menu

sealed class MenuState {
    data class Error(val message: String?) : MenuState()
    data class MenuItemsReceived(val items: List<MenuItem>): MenuState()
}
