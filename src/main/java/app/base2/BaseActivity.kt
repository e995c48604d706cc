/*
 * Base activity that pulls shared managers, interceptors and analytics helpers from Koin and hooks
 * them into the lifecycle. It sets the client headers on each creation and hides the keyboard on
 * pause. On each resume it can log a screen view. Subclasses turn tracking on by overriding
 * screenViewEnabled. logScreenView builds its bundle from the runtime class plus an optional
 * screen id.
 */
package app.base2

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.AnalyticsScreenBundles
import app.deeplink.DeepLinkHandler
import app.deeplink.hideKeyboard
import app.extensions.showToast
import app.permission.PermissionRequester
import app.config.ColorScheme
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.di.module.interceptors.AuthHeaderInterceptor
import com.evrinex.data.di.module.interceptors.ClientHeadersInterceptor
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.data.user.manager.UserDataManager
import org.koin.android.ext.android.inject

abstract class BaseActivity : AppCompatActivity() {

    internal val authHeaderInterceptor by inject<AuthHeaderInterceptor>()
    private val clientHeadersInterceptor by inject<ClientHeadersInterceptor>()
    val configurationsManager by inject<ConfigurationsManager>()
    val translationsManager by inject<TranslationsManager>()

    val permissionsManager by inject<PermissionsManager>()
    val userDataManager by inject<UserDataManager>()
    val sessionStore by inject<ColorScheme>()
    val navigator by inject<DeepLinkHandler>()
    private val screenViewAnalytics by inject<ScreenViewAnalytics>()
    private val bundleFactory by inject<AnalyticsScreenBundles>()
    /**
     * PermissionRequester receives this activity as soon as the instance is built, before onCreate
     * has run.
     */
    protected val screenViewHelper = PermissionRequester(this)

    /**
     * Lazy, so sessionStore is first read on first access, and the value then stays fixed for this
     * activity instance.
     */
    protected val sessionCode: Int by lazy { sessionStore.sessionCode }
    protected open val screenViewEnabled = false

    // Sends the device id and app version with every request
    @SuppressLint("HardwareIds")
    private fun initClientHeaders() {
        // The ID comes straight from secure settings and is passed on as returned, even if it is
        // null.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        clientHeadersInterceptor.androidId = androidId
        clientHeadersInterceptor.clientAppVersion = "3.17.0 (698)"
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Runs right after super.onCreate, so the headers are set before a subclass's own onCreate
        // code that follows its super call.
        initClientHeaders()

    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs the view again.
        trackScreenViewIfEnabled()
    }

    protected val locale: String
        get() = translationsManager.locale

    protected open fun logScreenView(screenId: String? = null){
        // javaClass is the concrete subclass. screenId is null when called from
        // trackScreenViewIfEnabled.
        val bundle = bundleFactory.createScreenBundle(javaClass, screenId)
        screenViewAnalytics.logScreenView(bundle)
    }

    protected open fun trackScreenViewIfEnabled(){
        if (screenViewEnabled){
            logScreenView()
        }
    }

    protected fun showErrorToast(errorMessage: String?) {
        // Null, empty or whitespace-only messages fall back to the generic text. For example, "  "
        // shows the fallback.
        showToast(this, errorMessage.takeIf { !it.isNullOrBlank() } ?: kotlin.run { "Oops, something went wrong" })
    }
}
