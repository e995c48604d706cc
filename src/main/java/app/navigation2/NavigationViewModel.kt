/*
 * Loads navigation items through GetNavigationItems and publishes them as observable menu state
 * for a primary menu and an overflow menu, plus an event carrying the item that matches a
 * requested screen. loadItems and selectScreen call the same use case, and on failure both write
 * the same error into both menu streams. clear resets every stream to null.
 */
package app.navigation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.navigation.interactor.GetNavigationItems
import com.evrinex.core.navigation.model.DefaultScreenName
import menu.MenuItem
import menu.MenuState
import navigation.NavigationMenuFactory

class NavigationViewModel(
    private val getNavigationItems: GetNavigationItems,
    private val navigationMapper: NavigationMenuFactory,
) {
    /**
     * A MutableLiveData made without an initial value holds null, so null means nothing is loaded
     * yet or clear() was called.
     */
    private val _primaryItems = MutableLiveData<MenuState?>()
    private val _secondaryItems = MutableLiveData<MenuState?>()
    private val _navigationEvent = SingleLiveEvent<MenuItem?>()

    val primaryItems: LiveData<MenuState?>
        get() = _primaryItems

    val secondaryItems: LiveData<MenuState?>
        get() = _secondaryItems

    val navigationEvent: LiveData<MenuItem?>
        get() = _navigationEvent

    /**
     * Observers of these nullable streams must handle null as the cleared state, distinct from
     * received items or an error.
     */
    fun clear() {
        _primaryItems.value = null
        _secondaryItems.value = null
        _navigationEvent.value = null
    }

    /**
     * refresh goes straight to the use case, so a plain loadItems() call passes false.
     */
    suspend fun loadItems(refresh: Boolean = false) {
        when (val result = getNavigationItems(refresh)) {
            is ExecutionResult.Success -> {
                // Both builders get the same result.data, so which items go to the primary menu
                // and which to the overflow menu is decided by navigationMapper.
                _primaryItems.value = MenuState.MenuItemsReceived(
                    navigationMapper.buildPrimaryMenu(result.data)
                )
                _secondaryItems.value = MenuState.MenuItemsReceived(
                    navigationMapper.buildOverflowMenu(result.data)
                )
            }
            is ExecutionResult.ApiError -> {
                // ApiError carries modifiedResponse and NetworkError carries errorMessage, and
                // both become a MenuState.Error.
                _primaryItems.value = MenuState.Error(result.modifiedResponse)
                _secondaryItems.value = MenuState.Error(result.modifiedResponse)
            }
            is ExecutionResult.NetworkError -> {
                _primaryItems.value = MenuState.Error(result.errorMessage)
                _secondaryItems.value = MenuState.Error(result.errorMessage)
            }
        }
    }

    /**
     * Always passes refresh false, so it works from whatever items the use case returns without
     * forcing a reload.
     */
    suspend fun selectScreen(screenName: DefaultScreenName) {
        when (val result = getNavigationItems(false)) {
            is ExecutionResult.Success -> {
                // findItemByScreen returns a nullable MenuItem, and a null result is published as
                // is.
                _navigationEvent.value = navigationMapper.findItemByScreen(result.data, screenName)
            }
            is ExecutionResult.ApiError -> {
                // A failed lookup reports through the menu streams, not navigationEvent, so
                // navigation observers get no value.
                _primaryItems.value = MenuState.Error(result.modifiedResponse)
                _secondaryItems.value = MenuState.Error(result.modifiedResponse)
            }
            is ExecutionResult.NetworkError -> {
                _primaryItems.value = MenuState.Error(result.errorMessage)
                _secondaryItems.value = MenuState.Error(result.errorMessage)
            }
        }
    }
}
