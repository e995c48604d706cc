/*
 * Shows the sign-up activation status: whether the email is confirmed and whether the application
 * is approved. onViewCreated sets up the views and observes the view model, and each userData
 * emission goes to applyUserState. Once both flags are true, applyUserState calls loadNavigation,
 * and the navigationEvent observer answers by opening HomeScreen. Every onResume refreshes the
 * user details, so a confirmation made outside the app reaches userData. Each error refetches the
 * details and may show a toast.
 */
package com.evrinex.evrinex.bundleAppAccess.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.deeplink.mutateStrokeFill
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.signup.UserDetailsViewModel
import app.ui.binding.AccountStatusBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.User
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.home.view.HomeScreen
import org.koin.android.ext.android.inject

class ActivationStatusFragment : BaseFragment(R.layout.fragment_activation_status) {

    /**
     * Assigned in onViewCreated before any click handler or observer is registered, so every later
     * use finds it set; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccountStatusBinding

    private val activationViewModel: UserDetailsViewModel by inject()

    /**
     * Each color is resolved on first read, in onViewCreated or applyUserState, and then cached;
     * it must not be read before the fragment has a context, because requireContext throws when
     * detached.
     */
    private val brandSecondaryColor: Int by lazy { resolveBrandSecondaryColor() }
    private val successColor: Int by lazy { resolveSuccessColor() }

    /**
     * A configured hex string such as "#1A73E8" is turned into that color int by Color.parseColor;
     * a null anywhere in the chain falls back to the color resource, while a malformed string
     * makes parseColor throw IllegalArgumentException.
     */
    private fun resolveBrandSecondaryColor(): Int =
        configurationsManager.configuration?.config?.parameters?.colorSecondary?.value
            ?.let(Color::parseColor)
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)

    private fun resolveSuccessColor(): Int =
        configurationsManager.configuration?.config?.parameters?.colorSuccess?.value
            ?.let(Color::parseColor)
            ?: ContextCompat.getColor(requireContext(), R.color.green_background)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AccountStatusBinding.bind(view)

        // The layout height of the cover view is passed for both size arguments.
        loadThumborImage(
            configurationsManager.configuration?.config?.parameters?.signUpCover?.value,
            binding.cover,
            binding.cover.layoutParams.height,
            binding.cover.layoutParams.height,
        )

        binding.resendEmailLabel.setTextColor(brandSecondaryColor)

        binding.openMailAppButton.setTranslatedText(R.string.label_open_mail_app, -1)
        binding.openMailAppButton.setOnClickListener(::openMailApp)

        binding.headingText.setTranslatedText(R.string.description_user_activation_status_screen, -1)

        binding.resendEmailLabel.setTranslatedText(R.string.label_resend_confirmation_email, -1)
        binding.resendEmailLabel.setOnClickListener(::resendConfirmationEmail)

        binding.backToSignInLabel.setTranslatedText(R.string.button_back_login, -1)
        binding.backToSignInLabel.setTextColor(brandSecondaryColor)
        binding.backToSignInLabel.setOnClickListener(::navigateToSignIn)

        // userData drives the labels, and navigationEvent fires only after applyUserState has
        // called loadNavigation.
        activationViewModel.userData.observeNonNullFragment(this) {
            applyUserState(it)
        }
        activationViewModel.resendEvent.observeFragment(this) {
            showContactSuccess()
        }
        activationViewModel.errorData.observeNonNullFragment(this, ::showErrorMessage)
        activationViewModel.navigationEvent.observeFragment(this) {
            openHomeScreen()
        }
    }

    private fun applyUserState(user: User) {
        binding.emailStatusLabel.setTranslatedText(
            when (user.isEmailVerified) {
                true -> R.string.label_you_email_confirmed
                false -> R.string.label_confirm_email_address
            },
            -1
        )

        binding.userStatusLabel.setTranslatedText(
            when (user.isActivated) {
                true -> R.string.label_your_application_is_approved
                false -> R.string.label_your_application_is_not_approved_yet
            },
            -1
        )

        // mutate() gives this view its own drawable state, so recoloring does not change other
        // views that use the same background resource; a null background is passed through as
        // null.
        if (user.isEmailVerified) {
            mutateStrokeFill(binding.checkBoxEmail.background?.mutate(), successColor, 1)

            // With the email confirmed there is nothing left to open or resend, so both actions
            // are removed from the layout.
            binding.openMailAppButton.visibility = View.GONE
            binding.resendEmailLabel.visibility = View.GONE
        }

        if (user.isActivated) {
            mutateStrokeFill(binding.checkBoxUser.background?.mutate(), successColor, 1)
        }

        // Example: isActivated = true and isEmailVerified = false only turns the user check box
        // green; navigation starts once a later emission has both flags true.
        if (user.isActivated && user.isEmailVerified) {
            activationViewModel.loadNavigation()
        }
    }

    private fun showContactSuccess() {
        val message = translationsManager.getTranslationValueByKey(R.string.label_contact_us_success)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The details are refetched on every error; the toast appears only for a non-null, non-empty
     * message, so "" refetches without showing anything.
     */
    private fun showErrorMessage(message: String?) {
        activationViewModel.fetchMyDetails()
        if (message.isNullOrEmpty().not()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
        activationViewModel.refreshMyDetails()
    }

    private fun navigateToSignIn(view: View) {
        // Pops back to sign_in_fragment; false keeps that destination on the stack as the visible
        // screen.
        findNavController().popBackStack(R.id.sign_in_fragment, false)
    }

    private fun openMailApp(view: View) {
        // The selector intent starts the main activity of an app in the email category, in a new
        // task; if no such app exists, startActivity throws ActivityNotFoundException and a
        // generic error toast is shown.
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                translationsManager.getTranslationValueByKey(R.string.error_something_went_wrong),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun resendConfirmationEmail(view: View) {
        activationViewModel.resendVerificationEmail()
    }

    private fun openHomeScreen() {
        startActivity(Intent(activity, HomeScreen::class.java))
        // finishAffinity closes this activity and those below it with the same affinity in the
        // task, so Back from HomeScreen does not return to sign-up.
        requireActivity().finishAffinity()
    }
}
