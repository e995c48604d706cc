/*
 * Waits on the user to confirm the email address after sign-up. onViewCreated fills the texts and
 * cover image, wires the mail-app and resend actions, and observes the view model. Once the mail
 * app has been opened, every resume refreshes the user details. When userData reports the user as
 * both activated and verified, the home screen opens after a delay posted on a main-thread
 * handler. Any error returns to sign-in.
 */
package com.evrinex.evrinex.bundleAppAccess.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.signup.UserDetailsViewModel
import app.ui.binding.EmailVerificationBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.User
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.home.view.HomeScreen
import org.koin.android.ext.android.inject

class EmailConfirmationFragment : BaseFragment(R.layout.fragment_email_confirmation) {

    private val activationViewModel: UserDetailsViewModel by inject()

    /**
     * Same fallback as the other status screen: the configured secondary color or the
     * brand_secondary resource, resolved on first read in onViewCreated.
     */
    val brandSecondaryColor: Int by lazy { resolveBrandSecondaryColor() }

    private fun resolveBrandSecondaryColor(): Int =
        configurationsManager.configuration?.config?.parameters?.colorSecondary?.value
            ?.let(Color::parseColor)
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)

    // User details are refreshed on resume only after the mail app was opened
    private var mailAppOpened = false

    /**
     * Bound to the main looper, so the delayed openHomeScreen runs on the UI thread.
     */
    private val homeHandler = Handler(Looper.getMainLooper())

    private lateinit var binding: EmailVerificationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EmailVerificationBinding.bind(view)

        loadThumborImage(
            configurationsManager.configuration?.config?.parameters?.signUpCover?.value,
            binding.coverImage,
            binding.coverImage.layoutParams.height,
            binding.coverImage.layoutParams.height,
        )

        binding.resendEmailLabel.setTextColor(brandSecondaryColor)

        binding.openMailAppButton.setTranslatedText(R.string.label_open_mail_app, -1)
        binding.openMailAppButton.setOnClickListener(::openMailApp)

        binding.headingText.setTranslatedText(R.string.description_user_activation_status_screen, -1)

        binding.additionalText.setTranslatedText(R.string.email_to_proccedd_your_actiovation, -1)

        binding.resendEmailLabel.setTranslatedText(R.string.label_resend_confirmation_email, -1)
        binding.resendEmailLabel.setOnClickListener(::resendConfirmationEmail)

        // A successful resend is reported through resendEvent and shown as a long toast.
        activationViewModel.resendEvent.observeFragment(this) {
            showContactSuccess()
        }
        activationViewModel.userData.observeNonNullFragment(this) {
            onUserChanged(it)
        }
        activationViewModel.errorData.observeNonNullFragment(this, ::navigateToSignIn)
    }

    private fun showContactSuccess() {
        val message = translationsManager.getTranslationValueByKey(R.string.label_contact_us_success)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The one-second delay lets the verified state show before the jump; the posted callback is
     * cancelled when the view is destroyed, so it does not fire once the fragment has been left.
     */
    private fun onUserChanged(it: User) {
        if (it.isActivated && it.isEmailVerified) {
            homeHandler.postDelayed({ openHomeScreen() }, 1000)
        }
    }

    override fun onDestroyView() {
        // A null token removes every pending callback and message on this handler, including any
        // queued home-screen jump.
        homeHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun openHomeScreen() {
        // Starts HomeScreen without finishing the current activity, so this activity stays below
        // it.
        startActivity(Intent(activity, HomeScreen::class.java))
    }

    /**
     * The message is ignored; the parameter exists only so the method fits the errorData observer.
     */
    private fun navigateToSignIn(message: String?) {
        findNavController().popBackStack(R.id.sign_in_fragment, false)
    }

    override fun onResume() {
        super.onResume()
        // Once openMailApp has set the flag, it stays true, so every later resume refreshes, not
        // only the first return from the mail app.
        if (mailAppOpened) {
            activationViewModel.refreshMyDetails()
        }
    }

    private fun openMailApp(view: View) {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            // The flag is set before launching and cleared in the catch, so a failed launch
            // because no email app exists does not cause refreshes on resume.
            mailAppOpened = true
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            mailAppOpened = false
            Toast.makeText(
                context,
                translationsManager.getTranslationValueByKey(R.string.error_something_went_wrong),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * The outcome comes back through resendEvent or errorData; an error here also pops back to
     * sign-in.
     */
    private fun resendConfirmationEmail(view: View) {
        activationViewModel.resendVerificationEmail()
    }
}
