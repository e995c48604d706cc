/*
 * Shows the settings menu, where each row opens another screen or a web page. The view is inflated
 * once. Row visibility comes from permission checks and configuration flags, and each row gets a
 * click listener. Two view model streams then keep the language label and the notifications row up
 * to date. Every onResume re-applies translated labels and asks the view model to reload, which
 * pushes fresh values through those same observers. Account deletion runs through an
 * activity-result launcher, and only a successful result shows a confirmation popup.
 */
package com.evrinex.evrinex.core.settings.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.ui.binding.SettingsBinding
import app.deeplink.UrlProvider
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.core.common.customs.views.ActionConfirmationPopupView
import com.evrinex.evrinex.core.profile.presentation.EditProfileScreen
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.evrinex.core.security.ChangePasswordScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState
import app.notification.settings.NotificationLanguageViewModel

class FragmentMenuSettings : BaseFragment(R.layout.layout_fragment_settings) {

    /**
     * Created in the first onCreateView and then reused, so later view creations return the same
     * root without adding listeners or observers again.
     */
    private lateinit var binding: SettingsBinding

    private val viewModel: NotificationLanguageViewModel by viewModel()

    private val languageManager: UrlProvider by inject()

    private val permissionsManager: PermissionsManager by inject()
    private val userDataManager: UserDataManager by inject()

    /**
     * Lazy because it needs a context, so it is first read only when a link is built, after the
     * fragment is attached.
     */
    private val baseUrl: String by lazy {
        languageManager.getGrowUrl(requireContext().applicationContext)
    }

    private var isReady: Boolean = true

    override val isScreenViewLogEnabled: Boolean
        get() = isReady

    private val confirmationPopup: ActionConfirmationPopupView by lazy {
        ActionConfirmationPopupView(requireContext())
    }

    /**
     * The Activity Result API requires registration before the fragment is created, so this is
     * done in a property initializer and not in a click handler.
     */
    private val accountDeletionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleDeletionResult)

    private val configuration: Configuration? by lazy { configurationsManager.configuration }

    private val termsUrl: String by lazy { requireContext().getString(R.string.terms_url) }
    /**
     * Uses the configured privacy page when it is non-empty, with its first slash removed (for
     * example "/privacy" becomes "privacy"); a null or empty value falls back to the string
     * resource.
     */
    private val privacyPolicyUrl: String by lazy {
        configuration?.config?.compliance?.privacyPolicyPage?.takeIf { it.isNotEmpty() }?.replaceFirst("/", "")
            ?: requireContext().getString(R.string.policy_url)
    }

    private val httpsScheme: String by lazy { requireContext().getString(R.string.https_scheme) }
    private val rwappScheme: String by lazy { requireContext().getString(R.string.rwapp_scheme) }

    private val toolbarTitleColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.n900)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Guards the whole setup so a recreated view does not stack duplicate observers or
        // re-apply visibility.
        if (!::binding.isInitialized) {

            binding = SettingsBinding.inflate(inflater, container, false)

            binding.includedToolbar.toolbar.setBackgroundColor(Color.WHITE)
            binding.includedToolbar.navigationTitle.setTextColor(toolbarTitleColor)
            binding.termsOfServiceOptionLabel.setTextColor(secondaryColor)
            binding.privacyPolicyOptionLabel.setTextColor(secondaryColor)

            binding.apply {

                // This is only the starting state, because the consent observer below sets this
                // row's visibility again on every emission.
                editNotificationsOption.isVisible = permissionsManager.canManageNotificationSettings()

                changePasswordOption.isVisible = permissionsManager.canUpdatePassword()


                // Both flags default to false, so a missing configuration hides these rows.
                socialAccountOption.isVisible = this@FragmentMenuSettings.socialTabsEnabled

                accountDeletionOption.isVisible = this@FragmentMenuSettings.loginFormEnabled

                editUserOption.setOnClickListener {
                    startActivity(Intent(requireContext(), EditProfileScreen::class.java))
                }

                editLanguageOption.setSafeClickListener {
                    startActivity(Intent(requireContext(), LanguageSelectorScreen::class.java))
                }

                editNotificationsOption.setOnClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            NotificationSettingsMenu::class.java
                        )
                    )
                }

                changePasswordOption.setOnClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            ChangePasswordScreen::class.java
                        )
                    )
                }

                includedToolbar.searchIcon.setOnClickListener {
                    startActivity(
                        Intent(requireContext(), GlobalSearchScreen::class.java)
                    )
                }

                // The terms link is built without a token, so it never carries the user's access
                // token, unlike the privacy link.
                termsOfServiceOption.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url(termsUrl))))
                }

                privacyPolicyOption.setOnClickListener {
                    openPrivacyPolicy()
                }

                accountDeletionOption.setOnClickListener {
                    accountDeletionLauncher.launch(
                        Intent(
                            requireContext(),
                            AccountDeletionScreen::class.java
                        )
                    )
                }

            }

            // Success writes the value to the language label, and a value that is not a String
            // clears the label. Error shows a toast, and Loading leaves the screen unchanged.
            viewModel.languageLiveData.observeNonNullFragment(this) { data ->
                with(binding) {

                    when (data) {

                        is UiState.Success -> {
                            languageLabel.text = data.data as? String
                        }

                        is UiState.Error -> {
                            showToast(data.message)
                        }

                        is UiState.Loading -> {
                        }

                    }

                }
            }

            viewModel.consentLiveData.observeFragment(this) { data ->
                with(binding) {

                    // Null or false hides the row even when the permission check above showed it.
                    // Only an explicit true shows it.
                    editNotificationsOption.isVisible = data == true

                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so labels are translated again after returning from another screen
        // such as the language selector. Binding is set by then because onCreateView precedes
        // onResume.
        binding.apply {

            includedToolbar.navigationTitle.setTranslatedText(R.string.label_settings, -1)
            termsOfServiceOptionLabel.setTranslatedText(R.string.label_profile_settings_terms, -1)
            privacyPolicyOptionLabel.setTranslatedText(R.string.label_profile_settings_privacy, -1)
            changePasswordOptionLabel.setTranslatedText(R.string.label_profile_settings_security, -1)
            editNotificationsOptionLabel.setTranslatedText(R.string.label_profile_settings_notifications, -1)
            editUserOptionLabel.setTranslatedText(R.string.label_profile_settings_edit_profile, -1)
            editLanguageOptionLabel.setTranslatedText(R.string.label_language, -1)
            socialAccountOptionLabel.setTranslatedText(R.string.label_profile_settings_social_accounts, -1)
            accountDeletionOptionLabel.setTranslatedText(R.string.label_account_deletion, -1)

        }

        // These loads feed the LiveData observed in onCreateView, so the label and the
        // notifications row refresh each time the fragment resumes.
        viewModel.loadLanguage()
        viewModel.loadNotificationsEnabled()

    }

    private val secondaryColor: Int by lazy {
        // The configured hex string is parsed with Color.parseColor. A missing value falls back to
        // the brand secondary color resource.
        configuration?.config?.parameters?.colorSecondary?.value?.let {
            Color.parseColor(
                it
            )
        }
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    private val loginFormEnabled: Boolean by lazy {
        configuration?.config?.parameters?.loginFormEnabled?.value ?: false
    }

    private val socialTabsEnabled: Boolean by lazy {
        configuration?.config?.parameters?.socialTabsInPreferencesEnabled?.value
            ?: false
    }

    /**
     * Results other than RESULT_OK, such as a cancelled deletion, show nothing. The popup attaches
     * to the existing root view.
     */
    private fun handleDeletionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            confirmationPopup.show(
                binding.root,
                R.drawable.ic_done_white_24dp,
                successColor,
                translationsManager.getTranslationValueByKey(R.string.message_deletion_request_sent)
            )
        }
    }

    private val successColor: Int by lazy {
        // The configured success color and the resource default are both handed to resolveColor,
        // which picks the final value.
        configuration?.config?.parameters?.colorSuccess.resolveColor(
            requireContext(),
            R.color.success_color
        )
    }

    // Builds an app-scheme link to the given page with the current locale and, if present, the access token.
    private fun url(urlPathParams: String, token: String = ""): String {
        // Swaps the https scheme in the base URL for the app scheme, then appends the path and the
        // locale query. The token parameter is added only when the token is non-empty. For
        // example, with path "terms", locale "en" and token "T", the result ends with
        // "terms?_locale=en&access_token=T".
        return baseUrl.replace(httpsScheme, rwappScheme) + urlPathParams + "?_locale=${translationsManager.locale}${
            if (token.isNotEmpty()) "&access_token=$token" else ""
        }"
    }

    private fun openPrivacyPolicy() {
        // Without a signed-in user the token is empty, so the link is built with only the locale
        // parameter.
        val token = userDataManager.currentUser?.accessToken ?: ""
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url(privacyPolicyUrl, token))))
    }
}
