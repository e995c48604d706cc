/*
 * Bottom sheet that asks the user to confirm unlinking a contact. Its texts come from
 * TranslationsManager, and its button colours come from the configuration parameters when they
 * exist. The caller attaches an action with setOnConfirmListener, which returns the dialog so the
 * call can be chained, and then shows it. The unlink button runs that action and then dismisses.
 * Cancel only dismisses.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.DialogUnlinkContactBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.android.ext.android.inject

class DeleteContactDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogUnlinkContactBinding

    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()

    /**
     * Read once when the fragment object is created, so the colours reflect the configuration at
     * that moment, not when the sheet is shown.
     */
    private val parameters: Parameters? = configurationsManager.configuration?.config?.parameters

    /**
     * Stays null until setOnConfirmListener is called. While it is null, tapping unlink only
     * closes the sheet.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Title features must be requested before the dialog's content is set, which is why this
        // happens here, before the view exists.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUnlinkContactBinding.inflate(inflater, container, false)
        // Needs binding to be assigned first, because every view it touches comes from binding.
        bindViews()
        return binding.root
    }

    private fun bindViews() {
        binding.tvTitle.text = translationsManager.getTranslatedValue(R.string.label_unlink_contact_confirmation)
        binding.tvUnlinkContact.text = translationsManager.getTranslatedValue(R.string.label_unlink_contact)
        binding.tvCancel.text = translationsManager.getTranslatedValue(R.string.button_cancel)

        // The nullable config colour is passed to resolveColor together with a resource colour,
        // giving red-toned unlink text and secondary-toned cancel text.
        val errorColor = parameters?.colorError.resolveColor(binding.root.context, R.color.error600)
        val secondaryColor = parameters?.colorSecondary.resolveColor(binding.root.context, R.color.brand_secondary)
        binding.tvCancel.setTextColor(secondaryColor)
        binding.tvUnlinkContact.setTextColor(errorColor)

        binding.tvUnlinkContact.setSafeClickListener(::onUnlinkClick)
        binding.tvCancel.setSafeClickListener(::onCancelClick)
    }

    /**
     * The callback runs before dismiss, so the caller acts while the fragment is still attached.
     */
    private fun onUnlinkClick(view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setOnConfirmListener(callback: () -> Unit): DeleteContactDialog {
        onConfirm = callback
        return this
    }
}
