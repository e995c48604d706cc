package com.evrinex.evrinex.bundleAppAccess.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.melaleuca.android.R
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.common.model.error.ErrorResponse
import com.evrinex.data.common.cache.DBCleaner
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.home.view.HomeScreen
import app.ui.binding.OauthBinding
import app.auth.web.TokenWebViewConfigurer
import app.auth.web.WebViewConfigurerHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkHandler2
import app.deeplink.observeFragment
import app.signup.SignInViewModel

/**
 * OAuth Sign In Screen - UI Layer
 *
 * Responsibilities:
 * - Configure and manage WebView for OAuth
 * - Handle navigation based on authentication state
 * - Display error dialogs and snackbars
 * - Manage DB cleanup and deep links
 */
class OAuthSignInFragment : Fragment(R.layout.fragment_oauth_sign_in) {

    private val viewModel: SignInViewModel by viewModel()

    private lateinit var binding: OauthBinding
    private val dbCleaner by inject<DBCleaner>()
    private val translationsManager by inject<TranslationsManager>()
    /**
     * Resolved lazily, so the translation is looked up on first use rather than at construction.
     */
    private val okButtonText by lazy { translationsManager.getTranslationValueByKey(R.string.button_ok) }
    private val deepLinkHandler by inject<DeepLinkHandler>()
    private val urlHandler by lazy { DeepLinkHandler2(requireContext()).apply { setExternalLinksEnabled(true) } }
    private val currentProfileManager by inject<CurrentProfileManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back on this screen closes the whole task rather than returning to an earlier screen;
        // the callback is tied to this fragment's lifecycle, so it stops applying once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finishAffinity()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = OauthBinding.bind(view)

        // Runs every time the view is created, so local data is wiped whenever this screen is
        // shown again.
        dbCleaner.clearOnLogout()
        
        configureWebView()

        viewModel.getReadyLiveData().observeFragment(this) { navigateToHome(it) }
        viewModel.getErrorLiveData().observeFragment(this) { showErrorSnackbar(view, this, it) }
        viewModel.getRulesLiveData().observeFragment(this) { navigateToAcceptRules(it) }
        viewModel.getNotActivatedLiveData().observeFragment(this) { onLoginError(ErrorResponse(errorDescription = it)) }

    }

    /**
     * Configures the WebView with OAuth handlers and callbacks
     * Sets up token refresh handling
     */
    private fun configureWebView() {
        // A new controller is built on every call; error paths call this again to reload the
        // WebView and attach it to the same root.
        val oauthWebController = WebViewConfigurerHolder()
            .apply { 
                setDelegate(TokenWebViewConfigurer(currentProfileManager) { _, refreshToken ->
                    // Use token refresh data to automatically login
                    loginWithRefreshToken(refreshToken)
                })
            }
        oauthWebController.load(binding.webView)
    }

    /**
     * Navigates to the main home screen
     * Handles deep link processing if available
     */
    private fun navigateToHome(url: String?) {
        val intent = Intent(requireContext(), HomeScreen::class.java)

        // Short-circuits: when the extras are handled, the data URL is never tried. HomeScreen
        // starts only if neither handler takes the link.
        if (!deepLinkHandler.handlePush(requireActivity().intent.extras)
            && !urlHandler.handleUrl(requireActivity().intent.dataString)
        ) startActivity(intent)
        // The sign-in activity finishes in every case, so it is not left on the back stack.
        requireActivity().finish()
    }

    /**
     * Navigates to the accept rules screen,
     * passing on the data and extras of the activity's intent
     */
    private fun navigateToAcceptRules(url: String?) {
        // Carries the launching intent's data and extras forward so a pending deep link is not
        // lost.
        val questionsIntent = Intent(requireContext(), AcceptRulesActivity::class.java).apply {
            data = requireActivity().intent.data
            requireActivity().intent.extras?.let { putExtras(it) }
        }
        startActivity(questionsIntent)
    }

    /**
     * Shows an error snackbar and reloads the WebView
     */
    private fun showErrorSnackbar(view: View, fragment: OAuthSignInFragment, message: String?) {
        // An indefinite snackbar stays until its action is tapped; a fixed fallback text is used
        // when the message is null.
        Snackbar.make(view, message ?: "Oops, something went wrong", Snackbar.LENGTH_INDEFINITE)
            .setAction(fragment.okButtonText) { onSnackbarActionClick(it) }
            .show()
        configureWebView()
    }

    /**
     * Handles snackbar action click
     */
    private fun onSnackbarActionClick(view: View) {
        // Nothing to do besides dismissing the snackbar
    }

    /**
     * Callback for login errors. Shows error dialog and reloads WebView.
     * 
     * @param error Error response details
     */
    private fun onLoginError(error: ErrorResponse) {
        // The dialog is shown before the WebView is rebuilt, so the user sees the error over a
        // fresh sign-in page.
        showErrorDialog(error)
        configureWebView()
    }

    /**
     * Performs native login using refresh token
     * Similar to sign-in but uses refresh token grant type
     * 
     * @param refreshToken The refresh token received from the WebView
     */
    private fun loginWithRefreshToken(refreshToken: String) {
        // Uses the "refresh_token" grant type with the token from the WebView instead of user
        // credentials.
        val refreshTokenAuth = Auth(
            refreshToken,
            "refresh_token"
        )
        viewModel.signIn(refreshTokenAuth)
    }

    /**
     * Shows error dialog with title and message
     */
    private fun showErrorDialog(errorResponse: ErrorResponse) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(errorResponse.error)
            .setMessage(errorResponse.errorDescription)
            .setPositiveButton(okButtonText, null)
            .create()
            .show()
    }
}
