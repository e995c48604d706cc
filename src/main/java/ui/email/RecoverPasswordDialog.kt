/*
 * Shows a full-screen dialog that collects an email address, restyles its recover button as the
 * input gains text or focus, and on submit validates the address before handing it to a
 * caller-supplied listener and dismissing. onCreateView inflates the binding and calls initViews,
 * which wires the listeners and the translated labels. The text watcher toggles the button's
 * enabled look, and the focus listener clears the error and recolors the button. The Done keyboard
 * action and a tap on the button title both go through submit. The colors are resolved lazily
 * because they need a context, and the brand color prefers the configuration's secondary color
 * over the resource.
 */
package ui.email

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.deeplink.DrawableStyles
import app.ui.binding.RecoverPasswordBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.android.ext.android.inject

/**
 * A dialog fragment that allows the user to request a password recovery email.
 *
 * This dialog displays an input field for the user's email and provides visual feedback based on user interaction.
 * It uses styled components from the application's custom UI binding and listens for user input actions.
 *
 * When the user confirms recovery, the [onSubmitListener] callback is invoked with the entered email address.
 */
class RecoverPasswordDialog : DialogFragment(), View.OnFocusChangeListener,
    TextView.OnEditorActionListener {

    /**
     * Listener that is called when the user submits the recovery request with a valid email.
     */
    private var onSubmitListener: ((String) -> Unit)? = null

    private lateinit var binding: RecoverPasswordBinding

    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Read once on first access and cached for the fragment's lifetime.
     */
    val configuration: Configuration? by lazy { configurationsManager.configuration }
    /**
     * Parses the configured colorSecondary string; if any step in that chain is null, the
     * brand_secondary resource is used instead.
     */
    private val brandColor: Int by lazy {
        configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }
    /**
     * These lazy colors need requireContext, so their first read must happen once the fragment is
     * attached; initViews is the first place that reads them.
     */
    private val grayOpacityColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.gray_light_opacity_20) }
    private val secondaryTextColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.secondary_text_color) }

    /**
     * The title feature has to be requested before content is added to the window, so it is done
     * on the freshly created dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned view becomes the dialog's content.
        binding = RecoverPasswordBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    /**
     * Only the Done action is consumed; any other action returns false so default handling still
     * runs.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit()
            true
        } else {
            false
        }
    }

    /**
     * The branch reads emailInput.hasFocus() rather than the hasFocus argument. While the input is
     * focused, the button is filled with the brand color; otherwise setStateBackground receives
     * whether the text is empty along with the gray and secondary text colors.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        binding.emailLayout.clearError()
        if (binding.emailInput.hasFocus()) {
            DrawableStyles.setBackgroundFill(
                binding.recoverButtonRoot,
                binding.recoverButtonRoot.background,
                brandColor
            )
        } else {
            DrawableStyles.setStateBackground(
                binding.recoverButtonRoot,
                binding.emailInput.text.isNullOrEmpty(),
                binding.recoverButtonRoot.background,
                grayOpacityColor,
                secondaryTextColor
            )
        }
    }

    /**
     * Passing null removes the listener, and a valid submit then only dismisses.
     */
    fun setOnSubmitListener(listener: ((String) -> Unit)?) {
        onSubmitListener = listener
    }

    private fun initViews() {
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-blank text enables the button; "   " keeps it disabled. The address
                // format is checked only in submit.
                val isValid = !s.isNullOrBlank()
                updateEnabledState(isValid)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // The fragment itself handles both focus changes and editor actions.
        binding.emailInput.onFocusChangeListener = this
        binding.emailInput.setOnEditorActionListener(this)

        binding.emailLayout.hint = translationsManager.getTranslationValueByKey(R.string.label_email)
        DrawableStyles.setFill(binding.rootContainer.background, Color.WHITE)
        binding.screenTitle.setTranslatedText(R.string.label_recover_password, -1)
        binding.subtitle.setTranslatedText(R.string.label_confirm_email_address, -1)
        binding.recoverButtonTitle.setTranslatedText(R.string.label_recover_password, -1)
        // The starting look is the disabled one: gray title text and a 1dp gray stroke, shown
        // before any typing.
        binding.recoverButtonTitle.setTextColor(grayOpacityColor)
        DrawableStyles.setStroke2(
            binding.recoverButtonRoot.background,
            grayOpacityColor,
            DrawableStyles.dpToPx(1)
        )

        // The click listener sits on the title, not on recoverButtonRoot, whose isEnabled flag is
        // what updateEnabledState toggles.
        binding.recoverButtonTitle.setOnClickListener {
            submit()
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs on every keystroke, so any shown error disappears as soon as the user edits.
     */
    private fun updateEnabledState(enabled: Boolean) {
        binding.emailLayout.clearError()
        binding.recoverButtonRoot.isEnabled = enabled
        binding.recoverButtonTitle.setTextColor(
            if (enabled) Color.WHITE else grayOpacityColor
        )
        if (enabled) {
            // Enabling assigns a new background built by mutateStrokeFill with the brand color and
            // a 1dp stroke; disabling fills the existing background with gray.
            binding.recoverButtonRoot.background = DrawableStyles.mutateStrokeFill(
                binding.recoverButtonRoot.background, brandColor, DrawableStyles.dpToPx(1)
            )
        } else {
            DrawableStyles.setBackgroundFill(
                binding.recoverButtonRoot,
                binding.recoverButtonRoot.background,
                grayOpacityColor
            )
        }
    }

    private fun submit() {
        val email = binding.emailInput.text.toString()

        when {
            email.isEmpty() -> {
                binding.emailLayout.setErrorText(translationsManager.getTranslationValueByKey(R.string.error_field_is_required))
            }

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                binding.emailLayout.setErrorText(translationsManager.getTranslationValueByKey(R.string.error_invalid_email))
            }

            else -> {
                // The listener runs before dismiss, while the dialog is still showing.
                onSubmitListener?.invoke(email)
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This is set in onStart, once the dialog window exists. The window fills the screen and
        // has a transparent background, so only the layout's own backgrounds are visible.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

}
