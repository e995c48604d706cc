/*
 * Shows the sign-in screen, checks that login and password are filled in, and passes the
 * credentials to SignInViewModel. onViewCreated binds the view and subscribes to four view-model
 * outcomes: ready, rules to accept, account not activated, and error. It then fills labels, links
 * and listeners from translations and remote configuration. submitSignIn raises a blocking overlay
 * before calling signIn, and every outcome handler lowers it again before it navigates or shows a
 * Snackbar. The launching activity's intent data and extras are passed on to the rules screen or
 * replayed after a successful sign-in.
 */
package com.evrinex.evrinex.bundleAppAccess.view

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.ui.binding.SignInBinding
import com.google.android.material.snackbar.Snackbar
import com.melaleuca.android.R
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.common.cache.DBCleaner
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.home.view.HomeScreen
import app.deeplink.DeepLinkHandler
import android.content.Intent.ACTION_VIEW
import app.deeplink.DeepLinkHandler2
import app.deeplink.UrlProvider
import app.deeplink.hideKeyboard
import app.deeplink.observeFragment
import app.deeplink.resolveColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signup.SignInViewModel
import app.util.navigateTo
import java.util.Calendar

class SignInFragment : BaseFragment(R.layout.fragment_sign_in) {

    private val viewModel: SignInViewModel by viewModel()
    private val dbCleaner: DBCleaner by inject()
    private val environment: UrlProvider by inject()
    private val launchHelper: DeepLinkHandler by inject()
    /**
     * Read once, on first access. It is null when no configuration is loaded, and then
     * colorSecondary falls back to the brand secondary colour resource.
     */
    private val parameters: Parameters? by lazy {
        configurationsManager.configuration?.config?.parameters
    }
    private val colorSecondary: Int by lazy {
        parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }
    /**
     * With no configuration, the sign-up prompt is shown (default true) but the forgot-password
     * link is hidden (default false).
     */
    private val signUpFormEnabled: Boolean by lazy {
        configurationsManager.configuration?.config?.parameters?.signUpFormEnabled?.value ?: true
    }
    private val showForgotPassword: Boolean by lazy {
        configurationsManager.configuration?.config?.parameters?.showForgotPassword?.value ?: false
    }
    /**
     * These lazies call requireContext or getString. They must first be read while the fragment is
     * attached, which bindUi and the click handlers satisfy.
     */
    private val colorNeutral: Int by lazy { ContextCompat.getColor(requireContext(), R.color.n900) }
    private val httpsScheme: String by lazy { getString(R.string.https_scheme) }
    private val rwappScheme: String by lazy { getString(R.string.rwapp_scheme)  }

    /**
     * Built on first use in navigateToHome, with external links enabled so that a launch URL can
     * be routed even when it points outside the app's own screens.
     */
    private val linkRouter: DeepLinkHandler2 by lazy {
        DeepLinkHandler2(requireContext()).apply {
            setExternalLinksEnabled(true)
        }
    }
    private lateinit var binding: SignInBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SignInBinding.bind(view)

        // Each of the four outcome handlers hides disabledScreen first, undoing the overlay that
        // submitSignIn raises before the request.
        viewModel.getReadyLiveData().observeFragment(this) { org ->
            navigateToHome(org)
        }

        viewModel.getRulesLiveData().observeFragment(this) { org ->
            navigateToAcceptRules(org)
        }

        viewModel.getNotActivatedLiveData().observeFragment(this) { org ->
            navigateToActivation(org)
        }

        viewModel.getErrorLiveData().observeFragment(this) { message ->
            showError(view, message)
        }

        bindUi()
    }

    private fun bindUi() {
        val loginIdentityTitle = translationsManager.getTranslationValueByKey(R.string.label_login_identity_field)
        val passwordTitle = translationsManager.getTranslationValueByKey(R.string.label_password)
        val forgotPasswordTitle = translationsManager.getTranslationValueByKey(R.string.label_forgot_password)
        val signInTitle = translationsManager.getTranslationValueByKey(R.string.button_sign_in)
        val signUpTitle = translationsManager.getTranslationValueByKey(R.string.label_sign_up)
        val noAccount = translationsManager.getTranslationValueByKey(R.string.label_login_page_no_account)
        val privacyPolicy = translationsManager.getTranslationValueByKey(R.string.label_profile_settings_privacy)
        val terms = translationsManager.getTranslationValueByKey(R.string.label_profile_settings_terms)
        val signUpCoverUrl = configurationsManager.configuration?.config?.parameters?.signUpCover?.value
        val linkMovementMethod = LinkMovementMethod.getInstance()

        with(binding) {
            // The cover image is requested with a width of 1.5 times the view's laid-out height.
            // For example, a 200 px tall view asks for a 300 x 200 image.
            val coverRatio = 1.5f
            val targetHeight = signInCover.layoutParams.height

            loadThumborImage(
                signUpCoverUrl,
                signInCover,
                (targetHeight * coverRatio).toInt(),
                targetHeight,
            )
            signInLabel.text = signInTitle
            emailLayout.hint = loginIdentityTitle
            passwordLayout.hint = passwordTitle
            // Pressing Done on the password keyboard submits the form just like the button. Any
            // other action returns false, so the default editor handling still runs.
            passwordEditor.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitSignIn()
                    return@setOnEditorActionListener true
                }
                false
            }
            forgotPasswordLabel.isVisible = showForgotPassword
            forgotPasswordLabel.text = forgotPasswordTitle
            forgotPasswordLabel.setOnClickListener {
                findNavController().navigateTo(
                    R.id.action_sign_in_fragment_to_forgot_password_fragment,
                )
            }
            signInButton.text = signInTitle

            setSignUpPrompt(signUpTitle, noAccount)

            // The footer's URLSpan only reacts to taps because of LinkMovementMethod. Its link
            // colour comes from colorSecondary.
            copyrightLabel.apply {
                movementMethod = LinkMovementMethod.getInstance()
                setLinkTextColor(colorSecondary)
                text = buildFooter()
            }

            // Each legal label is a single ClickableSpan over the whole text, drawn in the neutral
            // colour instead of the default link colour. Tapping it opens the matching path
            // through openPolicyUrl.
            val privacyPolicyText = SpannableString(privacyPolicy)
            privacyPolicyText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPolicyUrl(getString(R.string.policy_url))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = colorNeutral
                }
            }, 0, privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val termsText = SpannableString(terms)
            termsText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPolicyUrl(getString(R.string.terms_url))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = colorNeutral
                }
            }, 0, terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            privacyPolicyLabel.text = privacyPolicyText
            privacyPolicyLabel.movementMethod = linkMovementMethod

            termsLabel.text = termsText
            termsLabel.movementMethod = linkMovementMethod

            signInButton.setOnClickListener { submitSignIn() }
        }
}

    /**
     * Builds "<noAccount> <signUpTitle>." with only the sign-up part bold, secondary-coloured, not
     * underlined and tappable to navigate to sign-up. For example, it gives "No account? Sign up."
     * The whole label is hidden when signUpFormEnabled is false.
     */
    private fun setSignUpPrompt(
        signUpTitle: String,
        noAccount: String,
    ) {
        val signUp = SpannableString(signUpTitle)
        signUp.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            signUp.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        signUp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigateTo(
                    R.id.action_sign_in_to_sign_up,
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = colorSecondary
                ds.isUnderlineText = false
            }
        }, 0, signUp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val labelText = SpannableStringBuilder()
        labelText
            .append(noAccount)
            .append(" ")
            .append(signUp)
            .append(".")
        binding.noAccountLabel.isVisible = signUpFormEnabled
        // BufferType.SPANNABLE keeps the spans on the text so the ClickableSpan stays tappable.
        binding.noAccountLabel.setText(labelText, TextView.BufferType.SPANNABLE)
        binding.noAccountLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Returns "<symbol> <year> <publisher>. <powered>". Here powered is the translated text with
     * COMPANY_URL swapped for the host name, or empty when the placeholder is absent. For example,
     * "Powered by %companyUrl%" becomes "Powered by " followed by the host name. The URLSpan then
     * runs from the first case-sensitive occurrence of the host to one character before the end of
     * the footer.
     */
    private fun buildFooter(): SpannableString {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val uic = resources.getString(R.string.copyright_symbol)
        val publisher = configurationsManager.configuration?.config?.parameters?.publisherName?.value
        val powered = translationsManager.getTranslationValueByKey(R.string.powered_by)
        val host = "Examplesoft"
        // The "powered by" part is shown only when the translation carries the company placeholder
        val footer = "$uic $year $publisher. ${if (powered.contains(COMPANY_URL)) powered.replace(COMPANY_URL, host) else ""}"
        val spannable =
            SpannableStringBuilder(footer).apply {
                if (footer.contains(host)) {
                    setSpan(
                        URLSpan("https://www.examplesoft.example/"),
                        footer.indexOf(host, 0, false),
                        footer.length - 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        return SpannableString.valueOf(spannable)
    }

    /**
     * Checks both fields without stopping at the first failure, so an empty login and an empty
     * password are flagged together. It returns false if either one is null or empty. Input made
     * only of whitespace passes.
     */
    private fun validateFields(): Boolean {
        var isValid = true

        val login = binding.emailEditor.text
        if (login.isNullOrEmpty()) {
            isValid = false
            binding.emailLayout.setErrorText(
                translationsManager.getTranslationValueByKey(R.string.error_field_is_required),
            )
        }

        val password = binding.passwordEditor.text
        if (password.isNullOrEmpty()) {
            isValid = false
            binding.passwordLayout.setErrorText(
                translationsManager.getTranslationValueByKey(R.string.error_field_is_required),
            )
        }

        return isValid
    }

    /**
     * Takes getGrowUrl, replaces every occurrence of the https scheme string with the app's own
     * scheme string, then appends the given path and a _locale query parameter holding the current
     * translation locale. The result is fired as an ACTION_VIEW intent.
     */
    private fun openPolicyUrl(url: String) {
        val context = requireActivity().applicationContext ?: return
        val builtUrl =
            Uri.parse("${environment.getGrowUrl(context).replace(httpsScheme, rwappScheme)}$url?$PARAM_NAME=${translationsManager.locale}")
        startActivity(Intent(ACTION_VIEW, builtUrl))
    }

    /**
     * A null message falls back to a fixed English text. The Snackbar stays up until it is
     * dismissed or its translated OK action is tapped. Both input layouts receive a single-space
     * error text, so neither field names a specific cause.
     */
    private fun showError(
        view: View,
        error: String?,
    ) {
        binding.disabledScreen.isVisible = false
        binding.emailLayout.setErrorText(" ")
        binding.passwordLayout.setErrorText(" ")
        Snackbar
            .make(view, error ?: "Oops, something went wrong", Snackbar.LENGTH_INDEFINITE)
            .setAction(
                translationsManager.getTranslationValueByKey(R.string.button_ok),
            ) { onSnackbarAction(it) }
            .show()
    }

    private fun onSnackbarAction(it: View) {
    }

    /**
     * Starts AcceptRulesActivity with the launching intent's data and extras copied onto it. This
     * keeps a pending link or push payload attached for the next screen. This activity is not
     * finished here.
     */
    private fun navigateToAcceptRules(org: String?) {
        binding.disabledScreen.isVisible = false
        val acceptRulesIntent = Intent(requireContext(), AcceptRulesActivity::class.java)
        val delegatedDeepLink = requireActivity().intent.data
        val delegatedExtras = requireActivity().intent.extras

        acceptRulesIntent.data = delegatedDeepLink
        delegatedExtras?.let { acceptRulesIntent.putExtras(it) }

        startActivity(acceptRulesIntent)
    }

    private fun navigateToActivation(org: String?) {
        binding.disabledScreen.isVisible = false
        findNavController().navigateTo(
            R.id.action_sign_in_fragment_to_activation_status_fragment,
        )
    }

    /**
     * The && short-circuits, so handleUrl is only called when handlePush returned false.
     * finishAffinity runs in every case, closing this activity and the ones below it with the same
     * affinity, so Back cannot return to sign-in.
     */
    private fun navigateToHome(org: String?) {
        binding.disabledScreen.isVisible = false
        val homeIntent = Intent(requireContext(), HomeScreen::class.java)
        // Home is opened only when neither the launch extras nor the launch link were handled
        if (!launchHelper.handlePush(requireActivity().intent.extras) &&
            !linkRouter.handleUrl(requireActivity().intent.dataString)
        ) {
            startActivity(homeIntent)
        }
        requireActivity().finishAffinity()
    }

    /**
     * Clears earlier field errors before validating, so only current problems are shown. On valid
     * input, local data is cleared first, then the overlay blocks further taps, and the view model
     * receives a password-grant Auth built from the raw field text. On invalid input nothing is
     * sent and no overlay appears.
     */
    private fun submitSignIn() {
        requireActivity().hideKeyboard()
        binding.apply {
            emailLayout.clearError()
            passwordLayout.clearError()
            if (validateFields()) {
                dbCleaner.clearOnLogout()
                val auth =
                    Auth(
                        grantType = "password",
                        username = emailEditor.text.toString(),
                        password = passwordEditor.text.toString(),
                    )
                binding.disabledScreen.isVisible = true
                viewModel.signIn(auth)
            }
        }
    }

    companion object {
        /**
         * PARAM_NAME is the query key that openPolicyUrl uses for the locale. COMPANY_URL is the
         * placeholder that buildFooter looks for in the powered-by translation.
         */
        const val PARAM_NAME = "_locale"
        const val COMPANY_URL = "%companyUrl%"
    }
}
