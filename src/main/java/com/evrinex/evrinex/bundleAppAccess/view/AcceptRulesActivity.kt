/*
 * Shows a rules-and-regulations acceptance screen after sign-up. On creation it asks the view
 * model to check the user language, then observes two streams: state and navigation. A UserFetched
 * state fills the greeting title and only then builds the views, which loads the configured rules
 * HTML into a web view. Confirm needs the rules checkbox ticked; it then shows an overlay and
 * calls acceptRules. An Accepted state asks for navigation, whose emission hands the intent to the
 * push or deep-link handlers or opens home, while an Error state hides the overlay and shows a
 * toast.
 */
package com.evrinex.evrinex.bundleAppAccess.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melaleuca.android.R
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkHandler2
import app.deeplink.DownloadController
import app.deeplink.applyListStyle
import app.deeplink.clearBodyMargins
import app.deeplink.loadHtmlData
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.signup.SignUpState
import app.signup.SignUpViewModel
import app.ui.binding.RulesAgreeBinding
import app.util.HtmlUtils
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.home.view.HomeScreen
import app.agreement.AgreementLinks
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcceptRulesActivity : AppCompatActivity() {

    private val viewModel: SignUpViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val consentManager: DownloadController by inject()
    private val userManager: AgreementLinks by inject()
    private val htmlSanitizer: HtmlUtils by inject()
    private val launchHandler: DeepLinkHandler by inject()
    private lateinit var binding: RulesAgreeBinding

    /**
     * A missing value at any level of the configuration chain falls back to false, which keeps the
     * email-consent checkbox hidden.
     */
    private val emailConsentEnabled: Boolean by lazy { checkEmailConsentEnabled() }
    /**
     * A missing rules value yields an empty string, which still goes through the Jsoup pipeline in
     * sanitizeRulesHtml.
     */
    private val rulesRawHtml: String by lazy { readRulesAndRegulations() }
    private val rulesHtml: String by lazy { sanitizeRulesHtml() }
    private val deepLinkRouter: DeepLinkHandler2 by lazy { createDeepLinkRouter() }

    private fun checkEmailConsentEnabled(): Boolean {
        return configurationsManager.configuration?.config?.parameters?.emailConsentEnabled?.value ?: false
    }

    private fun readRulesAndRegulations(): String {
        return configurationsManager.configuration?.config?.parameters
            ?.rulesAndRegulations?.value ?: ""
    }

    /**
     * Parses the raw rules into a Jsoup document, then applies the body-margin and list-style
     * extensions in that order. It serializes the result with html() and passes that string to
     * prepareHtmlPublic. Because rulesHtml is lazy, this runs once, on first access.
     */
    private fun sanitizeRulesHtml(): String {
        val rawRules = rulesRawHtml
        val bodyCleared = Jsoup.parse(rawRules).clearBodyMargins()
        val listStyled = bodyCleared.applyListStyle()
        val htmlString = listStyled.html()
        return htmlSanitizer.prepareHtmlPublic(htmlString)
    }

    /**
     * Built lazily, so it is only created when navigateToHome reaches it after the push handler
     * has declined the intent.
     */
    private fun createDeepLinkRouter(): DeepLinkHandler2 {
        val handler = DeepLinkHandler2(this)
        handler.setExternalLinksEnabled(true)
        return handler
    }

    /**
     * Runs only from the UserFetched branch of handleViewState, so content is revealed and the
     * overlay hidden once the user is known. Another UserFetched state would run it again,
     * re-registering listeners and reloading the web view.
     */
    private fun setUpViews() {
        binding.scrollParent.visibility = View.VISIBLE
        binding.disabledScreen.visibility = View.GONE

        val coverUrl = configurationsManager.configuration?.config?.parameters?.signUpCover?.value
        // The requested width is 1.5 times the height held in the layout params: a 200 px height
        // asks for a 300 px wide image. The height is whatever those params hold, not a measured
        // size.
        val coverHeight = binding.coverImage.layoutParams.height
        loadThumborImage(
            source = coverUrl,
            imageView = binding.coverImage,
            width = (coverHeight * 1.5f).toInt(),
            height = coverHeight,
        )

        binding.confirmButton.setSafeClickListener { onConfirmClicked(it) }
        binding.confirmButton.setTranslatedText(R.string.button_confirm, -1)
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.cancelButton.setTranslatedText(R.string.button_cancel, -1)

        binding.subtitle.setTranslatedText(R.string.label_thanks_for_registering, -1)

        // The web view is initialised and its cache disabled before the HTML is loaded into it.
        consentManager.init(binding.rulesWebView)
        consentManager.disableCache(binding.rulesWebView)
        binding.rulesWebView.loadHtmlData(rulesHtml, "text/html; charset=utf-8", "UTF-8")

        // The checkbox text and its links both come from the injected AgreementLinks.
        binding.rulesAgreedCheckbox.setCheckboxText(userManager.plainText)
        binding.rulesAgreedCheckbox.addLinks(*userManager.buildLinks(this))

        binding.emailConsentCheckbox.visibility = if (emailConsentEnabled) View.VISIBLE else View.GONE
        binding.emailConsentCheckbox.setCheckboxText(R.string.label_i_agree_email_consent_collection)
    }

    /**
     * Only the rules checkbox gates acceptance. The view model's rulesAccepted field receives the
     * email-consent checkbox state, not the rules checkbox. The overlay shown here stays until an
     * Error state or navigateToHome hides it.
     */
    private fun onConfirmClicked(view: View) {
        if (binding.rulesAgreedCheckbox.isChecked()) {
            binding.disabledScreen.visibility = View.VISIBLE
            viewModel.rulesAccepted = binding.emailConsentCheckbox.isChecked()
            viewModel.acceptRules()
        } else {
            binding.rulesAgreedCheckbox.setErrorTextRes(R.string.rules_and_reguls_warning_message, true)
        }
    }

    private fun onCancelClicked(view: View) {
        finish()
    }

    private fun handleViewState(state: SignUpState) {
        when (state) {
            is SignUpState.UserFetched -> {
                // String.replace swaps every occurrence of the placeholder in the translated
                // template for the full name followed by a comma.
                val fullName = state.currentUser.safeFullName
                val baseNameHeader = translationsManager.getTranslationValueByKey(R.string.label_dear_first_name)
                binding.title.text = baseNameHeader.replace(
                    getString(R.string.placeholder_first_name),
                    "$fullName,"
                )
                setUpViews()
            }
            is SignUpState.Accepted -> {
                // Accepted only requests navigation; the screen changes when navigationData emits
                // and navigateToHome runs.
                viewModel.loadNavigation()
            }
            is SignUpState.Error -> {
                binding.disabledScreen.visibility = View.GONE
                Toast.makeText(this, state.error, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun navigateToHome() {
        binding.disabledScreen.visibility = View.GONE
        val homeActivityIntent = Intent(this, HomeScreen::class.java)
        // Because of the short-circuit ||, the URL router is consulted only when handlePush
        // returns false. Home starts only if neither handles the intent, and finishAffinity runs
        // in every case, closing this activity and those below it in the task.
        val isHandled = launchHandler.handlePush(intent.extras) ||
                deepLinkRouter.handleUrl(intent.dataString)
        if (!isHandled) {
            startActivity(homeActivityIntent)
        }
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the observers are attached, since handleViewState and
        // navigateToHome both use it.
        binding = RulesAgreeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.checkUserLanguage()
        viewModel.stateData.observeNonNull(this) { handleViewState(it) }
        viewModel.navigationData.observeNonNull(this) { navigateToHome() }
    }
}
