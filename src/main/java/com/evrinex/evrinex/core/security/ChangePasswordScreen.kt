/*
 * Presents a change-password form, sends what the user enters to ChangePasswordViewModel and
 * renders each ChangePasswordState it posts back. onCreate inflates the binding, then setupViews
 * wires hints, labels and click and focus listeners, and observeState subscribes to the view
 * model's resultLiveData. The save button sends the three field texts to submitChange, and the
 * recover label opens a dialog whose email goes to recoverPassword. Replies return through
 * handleState, which marks fields, shows a snackbar or shows the shared confirmation popup. The
 * binding must be inflated before setupViews and observeState, since every handler reads the
 * lateinit binding.
 */
package com.evrinex.evrinex.core.security

import android.os.Bundle
import android.view.View
import app.base.HomeActivity
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.ui.binding.ChangePasswordBinding
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.melaleuca.android.R
import com.evrinex.core.security.model.RecoverPasswordBody
import com.evrinex.evrinex.core.common.customs.views.ActionConfirmationPopupView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.security.PasswordValidationError
import ui.email.RecoverPasswordDialog

class ChangePasswordScreen : HomeActivity() {

    /**
     * Koin-provided view model tied to this activity, so its resultLiveData and running coroutines
     * outlive configuration changes.
     */
    private val viewModel by viewModel<ChangePasswordViewModel>()
    /**
     * Resolved on first read, which happens in setupViews, not when the activity is constructed.
     */
    private val oldPasswordHint by lazy {
        loadOldPasswordHint()
    }
    private val newPasswordHint by lazy {
        loadNewPasswordHint()
    }
    private val confirmPasswordHint by lazy {
        loadConfirmPasswordHint()
    }

    /**
     * Lazy because getting a color needs the activity context, which is not ready during field
     * initialization; it is used for the title text color.
     */
    private val errorColor by lazy {
        loadErrorColor()
    }

    /**
     * One popup instance is reused for both the password-changed and the password-recovered
     * confirmations.
     */
    private val confirmationPopup: ActionConfirmationPopupView by lazy {
        ActionConfirmationPopupView(this)
    }

    /**
     * Assigned in onCreate before any listener or observer is registered.
     */
    private lateinit var binding: ChangePasswordBinding
    private var swipeToBackEnabled = true
    override val screenViewEnabled get() = swipeToBackEnabled
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeState()
    }

    private fun observeState() {
        viewModel.resultLiveData.observeNonNull(this) {
            handleState(it)
        }
    }

    private fun handleState(state: ChangePasswordState) {
        // An Error with a null message shows nothing; otherwise an indefinite snackbar stays until
        // the user taps the translated OK action or it is dismissed.
        when (state) {
            is ChangePasswordState.ValidationError -> showValidationError(state.error)
            is ChangePasswordState.Error -> state.message?.let { it ->
                Snackbar.make(
                    binding.root,
                    it,
                    Snackbar.LENGTH_INDEFINITE
                ).setAction(translationsManager.getTranslationValueByKey(R.string.button_ok)) {
                    onOkClicked(it)
                }.show()
            }
            ChangePasswordState.Success -> resetFormAndShowSuccess()
            is ChangePasswordState.PasswordRecovered -> {
                hideKeyboard()
                // The popup text is the message from the server's recovery body, not a local
                // translation.
                confirmationPopup.show(
                    binding.root,
                    iconId = R.drawable.ic_done_white_24dp,
                    iconColor = sessionStore.getPrimaryColor(),
                    text = state.body.message
                )
            }
        }
    }

    private fun onOkClicked(view: View) {
    }

    private fun loadConfirmPasswordHint() =
        translationsManager.getTranslationValueByKey(R.string.label_confirm_password)

    private fun loadErrorColor() = ContextCompat.getColor(this, R.color.n900)
    private fun loadNewPasswordHint() =
        translationsManager.getTranslationValueByKey(R.string.label_new_password)

    private fun loadOldPasswordHint() =
        translationsManager.getTranslationValueByKey(R.string.label_old_password)

    /**
     * The current translation locale is sent along with the email; the outcome arrives later on
     * resultLiveData as PasswordRecovered or Error.
     */
    private fun requestPasswordRecovery(email: String) =
        viewModel.recoverPassword(translationsManager.locale, RecoverPasswordBody(email))

    /**
     * Runs only for ChangePasswordState.Success, leaving all three fields empty, unfocused and
     * without errors so the form can be used again.
     */
    private fun resetFormAndShowSuccess() {

        // Clear old password input
        binding.oldPasswordInput.text?.clear()
        binding.oldPasswordInput.clearFocus()

        // Clear new password input
        binding.newPasswordInput.text?.clear()
        binding.newPasswordInput.clearFocus()

        // Clear confirm password input
        binding.confirmPasswordInput.text?.clear()
        binding.confirmPasswordInput.clearFocus()

        // Reset any error states in text layouts
        binding.oldPasswordLayout.clearError()
        binding.newPasswordLayout.clearError()
        binding.confirmPasswordLayout.clearError()

        // Hide keyboard
        hideKeyboard()

        // Show success notification
        confirmationPopup.show(
            parentViewGroup = binding.root,
            iconId = R.drawable.ic_done_white_24dp,
            iconColor = sessionStore.getPrimaryColor(),
            text = translationsManager.getTranslationValueByKey(R.string.label_password_was_changed)
        )
    }

    /**
     * No checks happen here; the view model decides whether the input is valid or is sent.
     */
    private fun submitPasswordChange() {
        viewModel.submitChange(
            oldPassword = binding.oldPasswordInput.text.toString(),
            newPassword = binding.newPasswordInput.text.toString(),
            confirmPassword = binding.confirmPasswordInput.text.toString()
        )
    }

    private fun showRecoverPasswordDialog() {
        // The email entered in the dialog comes back through the submit listener, and the dialog
        // is shown under the tag "recover_password_dialog".
        RecoverPasswordDialog().apply {
            setOnSubmitListener { email ->
                onRecoverEmailEntered(email)
            }
        }.show(supportFragmentManager, "recover_password_dialog")
    }

    private fun onRecoverEmailEntered(email: String) {
        requestPasswordRecovery(email)
    }

    /**
     * EMPTY_FIELD marks only the old-password layout, since that is the only field the view model
     * checks for emptiness; WRONG_PASSWORDS puts the same message on both the new and confirm
     * layouts.
     */
    private fun showValidationError(error: PasswordValidationError) {
        when (error) {
            PasswordValidationError.EMPTY_FIELD -> {
                binding.oldPasswordLayout.setErrorText(
                    translationsManager.getTranslationValueByKey(R.string.error_field_is_required)
                )
            }

            PasswordValidationError.WRONG_PASSWORDS -> {
                val message = translationsManager.getTranslationValueByKey(
                    R.string.violation_passwords_must_match
                )
                binding.newPasswordLayout.setErrorText(message)
                binding.confirmPasswordLayout.setErrorText(message)
            }
        }
    }

    private fun setupViews() {
        binding.arrowBackImage.setSafeClickListener(::onBackClicked)
        binding.navigationTitle.setTextColor(errorColor)
        binding.navigationTitle.setTranslatedText(R.string.label_profile_settings_security, -1)
        binding.saveButton.setOnClickListener(::onSubmitClicked)
        binding.oldPasswordLayout.setHint(oldPasswordHint)
        binding.newPasswordLayout.setHint(newPasswordHint)
        binding.confirmPasswordLayout.setHint(confirmPasswordHint)
        // Focus gained or lost clears that field's error, so an error from the last submit
        // disappears once the user touches the field; the focus flag itself is ignored.
        binding.oldPasswordLayout.setOnFocusChanged {
            onOldPasswordFocusChanged(binding, it)
        }
        binding.newPasswordLayout.setOnFocusChanged {
            onNewPasswordFocusChanged(binding, it)
        }
        binding.confirmPasswordLayout.setOnFocusChanged {
            onConfirmPasswordFocusChanged(binding, it)
        }
        binding.labelForgot.setTranslatedText(R.string.label_forgot, -1)
        binding.labelRecover.setTextColor(sessionCode)
        binding.labelRecover.setTranslatedText(R.string.label_recover_password, -1)
        binding.labelRecover.setOnClickListener(::onForgotPasswordClicked)
    }

    private fun onForgotPasswordClicked(view: View) {
        showRecoverPasswordDialog()
    }

    private fun onBackClicked(view: View) {
        // Routing through the dispatcher runs any registered back callbacks, just as the system
        // back action would.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        submitPasswordChange()
    }

    private fun onOldPasswordFocusChanged(binding: ChangePasswordBinding, it: Boolean) {
        binding.oldPasswordLayout.clearError()
    }

    private fun onNewPasswordFocusChanged(binding: ChangePasswordBinding, it: Boolean) {
        binding.newPasswordLayout.clearError()
    }

    private fun onConfirmPasswordFocusChanged(binding: ChangePasswordBinding, it: Boolean) {
        binding.confirmPasswordLayout.clearError()
    }
}
