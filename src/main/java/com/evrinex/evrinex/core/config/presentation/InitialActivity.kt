/*
 * Startup screen that loads configuration and user state through StartupViewModel and routes to
 * the next screen. A loaded configuration picks the locale and updates catalogues, a loaded user
 * sets the locale from its language code, and a version check shows an update dialog. An error
 * shows a toast and opens AccessAppActivity. One of four events then opens home, rules, activation
 * or sign-in, forwarding the launching intent's data and extras, and finishes this activity.
 */
package com.evrinex.evrinex.core.config.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import app.base2.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.user.model.User
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.evrinex.RWApplication
import com.evrinex.evrinex.bundleAppAccess.view.AcceptRulesActivity
import com.evrinex.evrinex.bundleAppAccess.view.AccessAppActivity
import com.evrinex.evrinex.core.home.view.HomeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.startup.StartupViewModel
import app.deeplink.DeepLinkHandler2 as DeepLinkHandler
import app.deeplink.observe
import app.deeplink.observeNonNull

class InitialActivity : BaseActivity() {

    private val viewModel: StartupViewModel by viewModel()
    private val deepLinkHandler: DeepLinkHandler by lazy {
        createDeepLinkHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set every time this screen is created, before any data loads.
        RWApplication.isSessionActive = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.layout_activity_initial)

        // State streams use observeNonNull, so the handlers below never receive null; navigation
        // events use observe.
        viewModel.configurationLiveData.observeNonNull(this, ::onConfigurationLoaded)
        viewModel.userLiveData.observeNonNull(this, ::onUserLoaded)
        viewModel.forceUpdateLiveData.observeNonNull(this, ::onVersionChecked)
        viewModel.errorLiveData.observeNonNull(this, ::showErrorAndExit)

        viewModel.homeEvent.observe(this) { navigateToHome() }
        viewModel.rulesRequiredEvent.observe(this) { navigateToAcceptRules() }
        viewModel.activationRequiredEvent.observe(this) { navigateToActivation() }
        viewModel.signInRequiredEvent.observe(this) { navigateToAccessApp() }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate means returning from the store or another app
        // reruns the whole configuration and version check.
        viewModel.loadConfiguration()
    }

    private fun onConfigurationLoaded(configuration: Configuration) {
        applyConfiguration(configuration)
    }

    private fun onUserLoaded(user: User) {
        translationsManager.setLocale(user.languageCode)
    }

    private fun onVersionChecked(force: Boolean) {
        showVersionDialog(force)
    }

    /**
     * The device locale is applied only on first locale setup and only if the configuration lists
     * it. For example, device "de" with locales [en, de] picks "de", while [en, fr] falls back to
     * defaultLocale. Catalogues are updated for the configured locales on every load.
     */
    private fun applyConfiguration(configuration: Configuration) {
        val locales = configuration.config.locales
        if (translationsManager.isFirstLocaleSetup) {
            val deviceLocale = TranslationsUtil.deviceLocale
            if (locales.contains(deviceLocale)) {
                translationsManager.setLocale(deviceLocale)
            } else {
                translationsManager.setLocale(configuration.config.defaultLocale)
            }
        }
        viewModel.updateCatalogues(locales)
    }

    /**
     * The dialog can't be cancelled, so a button must be chosen. A forced update offers only
     * Update; a regular one also offers keeping the old version, which calls refreshUser instead
     * of opening the store.
     */
    private fun showVersionDialog(isForced: Boolean) {
        MaterialAlertDialogBuilder(this)
            .apply {
                setCancelable(false)
                setTitle(translationsManager.getTranslationValueByKey(R.string.title_version_dialog))
                if (isForced) {
                    setMessage(
                        translationsManager.getTranslationValueByKey(
                            R.string.message_version_critical_dialog
                        )
                    )
                    setPositiveButton(
                        translationsManager.getTranslationValueByKey(R.string.button_update)
                    ) { _, _ ->
                        openStore()
                    }
                } else {
                    setMessage(
                        translationsManager.getTranslationValueByKey(
                            R.string.message_version_regular_dialog
                        )
                    )
                    setNegativeButton(
                        translationsManager.getTranslationValueByKey(R.string.button_use_old)
                    ) { _, _ ->
                        viewModel.refreshUser()
                    }
                    setPositiveButton(
                        translationsManager.getTranslationValueByKey(R.string.button_update)
                    ) { _, _ ->
                        openStore()
                    }
                }
            }
            .create()
            .show()
    }

    /**
     * Tries the market scheme first; if no activity can handle it, opens the same listing by web
     * URL.
     */
    private fun openStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Shows the message, then replaces this screen with AccessAppActivity.
     */
    private fun showErrorAndExit(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        val intent = Intent(this, AccessAppActivity::class.java)
        startActivity(intent)
        finish()
    }

    // NAVIGATION
    private fun navigateToHome() {
        // A push in the extras takes priority, then a deep link in the data string. HomeScreen
        // starts only when neither is handled, and this activity finishes in every case.
        val intent = Intent(this, HomeScreen::class.java)
        if (!navigator.handlePush(this.intent.extras)) {
            if (deepLinkHandler.handleUrl(this.intent.dataString).not()) {
                startActivity(intent)
            }
        }
        finish()
    }

    private fun navigateToAcceptRules() {
        val intent = Intent(this, AcceptRulesActivity::class.java)
        // Data and extras are copied so deep links and push payloads survive the hop.
        intent.data = this.intent.data
        this.intent.extras?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }

    private fun navigateToActivation() {
        val intent = Intent(this, AccessAppActivity::class.java)
        // This boolean extra is the only difference from the intent built in navigateToAccessApp.
        intent.putExtra("open_activation_fragment", true)
        intent.data = this.intent.data
        this.intent.extras?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }

    private fun navigateToAccessApp() {
        val intent = Intent(this, AccessAppActivity::class.java)
        intent.data = this.intent.data
        this.intent.extras?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }

    /**
     * Built lazily, so it exists only once home navigation reaches the deep-link step; external
     * links are enabled on it.
     */
    private fun createDeepLinkHandler(): DeepLinkHandler {
        return DeepLinkHandler(this).also {
            it.setExternalLinksEnabled(true)
        }
    }
}
