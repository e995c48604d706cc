/*
 * Runs the forgot-password screen: it takes an email, checks its format, asks the view model to
 * send a recovery request, then shows a confirmation panel and returns to sign-in after four
 * seconds. Text changes switch the submit button between a dimmed disabled look and a filled
 * enabled look. Both the keyboard Go action and the button click go through submitRecoverRequest,
 * and results come back through the view model's LiveData. Every styling helper reads binding, so
 * all wiring happens in onViewCreated after binding is assigned. The secondary and success colors
 * come from configuration hex strings, with resource fallbacks.
 */
package com.evrinex.evrinex.bundleAppAccess.view

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.deeplink.DrawableStyles
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNullFragment
import app.ui.binding.RecoverBinding
import com.melaleuca.android.R
import com.evrinex.core.security.model.RecoverPasswordBody
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.security.ChangePasswordState
import com.evrinex.evrinex.core.security.ChangePasswordViewModel
import org.koin.android.ext.android.inject

/**
 * The fragment is its own text watcher and editor-action listener, and both are registered on
 * emailEditor.
 */
class ForgotPasswordFragment : Fragment(R.layout.fragment_recover_password), TextWatcher,
    TextView.OnEditorActionListener {

    private val configurationsManager by inject<ConfigurationsManager>()
    private val translationsManager by inject<TranslationsManager>()
    private val securityViewModel by inject<ChangePasswordViewModel>()
    /**
     * Assigned in onViewCreated; the button helpers throw UninitializedPropertyAccessException if
     * they run before that.
     */
    private lateinit var binding: RecoverBinding

    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One stored instance, so onDestroy removes exactly the callback that showRecoverySent posted.
     */
    private val returnToSignInRunnable = Runnable { navigateToSignIn() }

    /**
     * Resolved once, on first access in onViewCreated; later configuration changes are not picked
     * up.
     */
    private val secondaryColor: Int by lazy {
        resolveSecondaryColor()
    }

    private val successColor: Int by lazy {
        resolveSuccessColor()
    }

    private val dimColor: Int by lazy {
        resolveDimColor()
    }

    private fun resolveDimColor(): Int {
        // When context is null this falls through to requireContext, which throws if the fragment
        // is detached.
        val ctx = context ?: requireContext()
        return ContextCompat.getColor(ctx, R.color.black_opacity_20)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind UI
        binding = RecoverBinding.bind(view)

        // Localized strings
        val localizedHint = translationsManager.getTranslationValueByKey(R.string.label_email)

        // Apply styles and colors
        disableSubmitButton()
        binding.emailEditor.addTextChangedListener(this)
        binding.emailHint.setHint(localizedHint)
        binding.emailEditor.setOnEditorActionListener(this)

        binding.mainAppbar.setBackgroundColor(secondaryColor)
        binding.root.setBackgroundColor(secondaryColor)
        binding.backgroundCover.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // ADD sums each color channel of the image with secondaryColor, saturating at full
        // intensity, which tints the cover.
        binding.backgroundCover.setColorFilter(secondaryColor, PorterDuff.Mode.ADD)

        with(binding.screenTitle) { setTranslatedText(R.string.label_recover_password, Color.WHITE) }
        with(binding.subtitle) { setTranslatedText(R.string.label_forgot_password, Color.WHITE) }
        with(binding.description) { setTranslatedText(R.string.label_confirm_email_address, Color.WHITE) }

        // Next (button) pre-state = disabled outline style
        with(binding.nextButtonTitle) {
            setTranslatedText(R.string.label_recover_password, Color.WHITE)
            // The field starts empty, so the title starts dimmed to match the disabled button.
            setTextColor(dimColor)
        }

        DrawableStyles.setStroke2(
            binding.recoverButtonRoot.background,
            dimColor,
            DrawableStyles.dpToPx(1)
        )

        // Sent message view state
        binding.recoverSentRoot.setBackgroundColor(successColor)
        binding.recoverSentIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.recoverSentIcon.setColorFilter(successColor, PorterDuff.Mode.ADD)

        // Button action
        binding.recoverButtonRoot.setOnClickListener { onRecoverButtonClick(it) }

        // ViewModel observe
        observeSecurityEvents()
    }

    // Returns to the sign-in screen, keeping it on the back stack
    private fun navigateToSignIn() {
        // Non-inclusive pop: destinations above sign_in_fragment are removed and sign-in becomes
        // current. If it is not on the back stack, nothing is popped.
        findNavController().popBackStack(R.id.sign_in_fragment, false)
    }

    private fun disableSubmitButton() {
        binding.nextButtonTitle.setTextColor(dimColor)
        DrawableStyles.setBackgroundFill(
            binding.recoverButtonRoot,
            binding.recoverButtonRoot.background,
            dimColor
        )
        // A disabled view does not deliver clicks, so onRecoverButtonClick cannot fire in this
        // state.
        binding.recoverButtonRoot.isEnabled = false
    }

    private fun enableSubmitButton() {
        binding.nextButtonTitle.setTextColor(Color.WHITE)
        // The returned drawable is assigned back to the button instead of the existing background
        // being relied on.
        binding.recoverButtonRoot.background =
            DrawableStyles.mutateStrokeFill(
                binding.recoverButtonRoot.background,
                secondaryColor,
                DrawableStyles.dpToPx(1)
            )
        binding.recoverButtonRoot.isEnabled = true
    }

    private fun showRecoverySent(recoverPasswordBody: RecoverPasswordBody): Boolean {
        binding.recoverSentRoot.visibility = View.VISIBLE
        binding.contentRoot.visibility = View.GONE
        binding.messageSentTitle.setText(recoverPasswordBody.message)
        // Returns true if the runnable was queued; the result is ignored by handleSecurityEvent.
        return handler.postDelayed(returnToSignInRunnable, 4_000)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_GO is consumed; other actions return false and keep their default
        // handling. Go submits even when the button is disabled, and validation then rejects an
        // empty field.
        return if (actionId == EditorInfo.IME_ACTION_GO) {
            submitRecoverRequest()
            true
        } else
            false
    }

    private fun onRecoverButtonClick(buttonView: View) {
        // The button stays disabled after the tap, even if validation fails or an error arrives,
        // until the next text change enables it again.
        disableSubmitButton()
        submitRecoverRequest()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any non-empty text enables the button, even whitespace. The email format is checked only
        // at submit.
        if (TextUtils.isEmpty(s)) {
            disableSubmitButton()
        } else {
            enableSubmitButton()
        }
    }

    private fun resolveSuccessColor(): Int {
        val cfg = configurationsManager.configuration
        val hex = cfg
            ?.config
            ?.parameters
            ?.colorSuccess
            ?.value
        // A null value uses the resource color. A malformed string makes parseColor throw
        // IllegalArgumentException rather than fall back.
        return hex?.let(Color::parseColor)
            ?: ContextCompat.getColor(requireContext(), R.color.success_color)
    }

    private fun handleSecurityEvent(event: ChangePasswordState) {
        // Only PasswordRecovered and Error change the UI; every other state is ignored.
        when (event) {
            is ChangePasswordState.PasswordRecovered -> {
                showRecoverySent(event.body)
            }

            is ChangePasswordState.Error -> {
                Toast.makeText(activity, event.message, Toast.LENGTH_LONG).show()
            }

            else -> Unit
        }
    }

    private fun observeSecurityEvents() {
        securityViewModel.resultLiveData.observeNonNullFragment(this) { event ->
            handleSecurityEvent(event)
        }
    }

    private fun submitRecoverRequest() {
        activity?.hideKeyboard()

        val email = binding.emailEditor.text.toString()

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailHint.setErrorText(
                translationsManager.getTranslationValueByKey(
                    R.string.error_invalid_email
                )
            )
            return
        }

        // Removes any error left from an earlier invalid attempt.
        binding.emailHint.clearError()

        val body = RecoverPasswordBody()
        body.email = email

        securityViewModel.recoverPassword(
            translationsManager.locale, body
        )
    }

    private fun resolveSecondaryColor(): Int {
        val cfg = configurationsManager.configuration
        val hex = cfg
            ?.config
            ?.parameters
            ?.colorSecondary
            ?.value
        return hex?.let(Color::parseColor)
            ?: ContextCompat.getColor(
                requireContext(),
                R.color.brand_secondary
            ) // fallback if config missing
    }

    //region TextWatcher
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Noop
    }

    /**
     * Only onTextChanged is needed to toggle the button.
     */
    override fun afterTextChanged(s: Editable?) {
        // Noop
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // If the fragment is destroyed within the four-second delay, the queued navigation is
        // dropped, so findNavController is never called on a destroyed fragment.
        handler.removeCallbacks(returnToSignInRunnable)
    }
}
