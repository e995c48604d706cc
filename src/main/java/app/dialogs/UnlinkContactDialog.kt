/*
 * Bottom sheet with a delete button and a cancel button that asks the user to confirm a removal.
 * It sets no title text, only the two button labels from TranslationsManager. Colours come from
 * the configuration parameters, which are read when the fragment is constructed. A caller chains
 * setOnConfirmListener before showing the sheet. Delete runs that callback and then dismisses, and
 * cancel only dismisses.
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
import app.ui.binding.DeleteItemDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.android.ext.android.inject

class UnlinkContactDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DeleteItemDialogBinding

    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()

    /**
     * Captured at construction, so later configuration changes do not recolour this instance.
     */
    private val parameters: Parameters? = configurationsManager.configuration?.config?.parameters

    /**
     * Null until setOnConfirmListener is called, and in that case delete just closes the sheet.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be requested before any content is attached to the dialog window.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeleteItemDialogBinding.inflate(inflater, container, false)
        // Called only after binding is assigned, since bindViews reads views from it.
        bindViews()
        return binding.root
    }

    private fun bindViews() {
        binding.tvDelete.text = translationsManager.getTranslatedValue(R.string.button_delete)
        binding.tvCancel.text = translationsManager.getTranslatedValue(R.string.button_cancel)

        val errorColor = parameters?.colorError.resolveColor(binding.root.context, R.color.error600)
        val secondaryColor = parameters?.colorSecondary.resolveColor(binding.root.context, R.color.brand_secondary)
        binding.tvCancel.setTextColor(secondaryColor)
        binding.tvDelete.setTextColor(errorColor)

        binding.tvDelete.setSafeClickListener(::onConfirmClick)
        binding.tvCancel.setSafeClickListener(::onCancelClick)
    }

    /**
     * The confirm action runs first, then the sheet closes.
     */
    private fun onConfirmClick(view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setOnConfirmListener(callback: () -> Unit): UnlinkContactDialog {
        onConfirm = callback
        return this
    }
}
