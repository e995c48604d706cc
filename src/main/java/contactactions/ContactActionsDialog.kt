/*
 * A bottom sheet with two ways to add a contact, plus cancel. The host supplies the two callbacks
 * through the chained setters and then shows the sheet. onCreateView sets the translated labels,
 * tints the three buttons with the configured secondary colour and wires the clicks. Each option
 * dismisses the sheet first, then runs its stored callback and clears it, so a repeated tap cannot
 * run it again.
 */
package contactactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.AddContactDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.android.ext.android.inject

/**
 * The ways to add contacts: enter one by hand, or import them from the phone. Each choice closes
 * the sheet and then runs its callback once.
 */
class ContactActionsDialog : BottomSheetDialogFragment() {

    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()

    private lateinit var binding: AddContactDialogBinding

    /**
     * The callbacks live only in fields, not in the arguments bundle. A sheet the system recreates
     * therefore comes back with both null, and its options then only close it.
     */
    private var onAddFromPhoneCallback: (() -> Unit)? = null
    private var onImportFromPhoneCallback: (() -> Unit)? = null

    fun setOnAddFromPhoneListener(callback: () -> Unit): ContactActionsDialog {
        onAddFromPhoneCallback = callback
        return this
    }

    fun setOnImportFromPhoneListener(callback: () -> Unit): ContactActionsDialog {
        onImportFromPhoneCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the dialog's title bar. setStyle has to run here in onCreate,
        // before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog_Transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddContactDialogBinding.inflate(inflater, container, false)
        binding.addContact.text = translationsManager.getTranslatedValue(R.string.label_add_contact)
        binding.createContact.text = translationsManager.getTranslatedValue(R.string.title_create_contact)
        binding.importContacts.text = translationsManager.getTranslatedValue(R.string.button_import_phone_contacts)
        binding.cancel.text = translationsManager.getTranslatedValue(R.string.button_cancel)

        // The configured colorSecondary may be null anywhere along the chain. resolveColor
        // receives that possibly null value together with brand_secondary.
        val color = configurationsManager.configuration?.config?.parameters?.colorSecondary
            .resolveColor(binding.root.context, R.color.brand_secondary)
        binding.createContact.setTextColor(color)
        binding.importContacts.setTextColor(color)
        binding.cancel.setTextColor(color)

        binding.cancel.setSafeClickListener { dismiss() }
        binding.createContact.setSafeClickListener {
            // Dismissal happens before the callback, and clearing the field afterwards makes each
            // callback fire at most once per set.
            dismiss()
            onAddFromPhoneCallback?.invoke()
            onAddFromPhoneCallback = null
        }
        binding.importContacts.setSafeClickListener {
            dismiss()
            onImportFromPhoneCallback?.invoke()
            onImportFromPhoneCallback = null
        }
        return binding.root
    }
}
