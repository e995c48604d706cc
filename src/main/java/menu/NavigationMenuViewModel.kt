/*
 * Thin facade that forwards menu work to a shared NavigationViewModel: its LiveData are re-exposed
 * through getters, and loading items or selecting a screen runs in coroutines launched in
 * viewModelScope, so they are cancelled with this view model.
 */
package menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.navigation2.NavigationViewModel
import com.evrinex.core.navigation.model.DefaultScreenName
import kotlinx.coroutines.launch

class NavigationMenuViewModel(
    private val navigationManager: NavigationViewModel
) : BaseViewModel() {

    val navigationEvent: LiveData<MenuItem?> get() = navigationManager.navigationEvent
    val primaryItems: LiveData<MenuState?> get() = navigationManager.primaryItems

    fun goBack() {
        navigationManager.clear()
    }

    fun loadMenuItems() = viewModelScope.launch {
        navigationManager.loadItems()
    }

    fun openScreen(screenName: DefaultScreenName) = viewModelScope.launch {
        navigationManager.selectScreen(screenName)
    }


}
