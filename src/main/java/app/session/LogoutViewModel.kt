/*
 * Signs the user out. logout() starts a coroutine in viewModelScope that awaits the Logout use
 * case, clears notifications, WebView cookies and local data, then fires logoutEvent for
 * observers. navigationState passes through the navigation view model's secondaryItems unchanged.
 */
package app.session

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.DeepLinkHandler
import app.deeplink.SingleLiveEvent
import app.navigation2.NavigationViewModel
import com.evrinex.core.logout.Logout
import com.evrinex.data.common.cache.DBCleaner
import kotlinx.coroutines.launch
import menu.MenuState

class LogoutViewModel(
    private val navigationManager: NavigationViewModel,
    private val logout: Logout,
    private val dbCleaner: DBCleaner,
    private val notificationUtils: DeepLinkHandler,
) : BaseViewModel() {

    private val logoutEventSource = SingleLiveEvent<Unit>()

    val logoutEvent: LiveData<Unit> get() = logoutEventSource

    val navigationState: LiveData<MenuState?>
        get() = navigationManager.secondaryItems

    private fun clearSession() {
        // Runs only after logout.invoke() returns; if it throws, nothing is cleared and no event
        // fires.
        notificationUtils.clearNotifications(true)
        CookieManager.getInstance().removeAllCookies(null)
        dbCleaner.clearOnLogout()
    }

    fun logout() = viewModelScope.launch {
        logout.invoke()
        clearSession()

        // viewModelScope runs on the main dispatcher, so setting value directly is allowed;
        // observers see this only after clearing is done.
        logoutEventSource.value = Unit
    }
}
