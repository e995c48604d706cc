/*
 * Supplies shared plumbing for fragments: injected configuration, translation and analytics
 * services, a permission requester, and toast and global-search helpers. It also logs screen
 * views, which onResume triggers on every resume, but only when a subclass overrides
 * isScreenViewLogEnabled to return true. The logged bundle is built from the concrete subclass's
 * class plus an optional bundle name.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.deeplink.AnalyticsScreenBundles
import app.permission.PermissionRequester
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import org.koin.android.ext.android.inject

abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    protected val configurationsManager: ConfigurationsManager by inject()
    protected val translationsManager: TranslationsManager by inject()
    private val screenViewAnalytics: ScreenViewAnalytics by inject()

    private val bundleFactory: AnalyticsScreenBundles by inject()
    protected val permissionRequester = PermissionRequester(this)

    /**
     * Defaults to false, so subclasses opt in, and the check runs on every resume, not only the
     * first.
     */
    protected open val isScreenViewLogEnabled: Boolean
        get() = false

    protected fun logScreenViewIfEnabled() {
        if (isScreenViewLogEnabled) logScreenView()
    }

    protected open fun openGlobalSearch(){
        startActivity(Intent(requireContext(), GlobalSearchScreen::class.java))
    }

    /**
     * A null message falls back to the fixed generic text, and requireContext throws if the
     * fragment is not attached.
     */
    protected fun showToast(message: String?) {
        Toast.makeText(requireContext(),
            (message ?: "Oops, something went wrong"), Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
        logScreenViewIfEnabled()
    }

    /**
     * javaClass is the runtime subclass, so each screen gets its own bundle even though the call
     * is made here.
     */
    protected open fun createScreenBundle(bundleName: String?): Bundle {
        return bundleFactory.createScreenBundle(javaClass, bundleName)
    }

    protected open fun logScreenView(bundleName: String? = null) {
        val bundle = createScreenBundle(bundleName)
        screenViewAnalytics.logScreenView(bundle)
    }
}
