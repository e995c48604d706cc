/*
 * Shows a bottom sheet where the user either links an existing contact, creates a new one to link,
 * or cancels. A caller builds it with newInstance, registers actions through the two chainable
 * setters, and then shows it. The view gets translated labels and one configured color. Each
 * choice dismisses the sheet before running the action registered for it, at most once.
 */
package app.contact

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.DialogLinkContactPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.android.ext.android.inject

class ContactLinkingDialog : BottomSheetDialogFragment() {

    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()

    /**
     * Read once on first access, so later changes to the manager's configuration are not seen by
     * this instance.
     */
    private val configuration: Configuration? by lazy { configurationsManager.configuration }
    /**
     * Null whenever configuration, config or parameters is null.
     */
    private fun getParameters(): Parameters? = configuration?.config?.parameters

    private lateinit var binding: DialogLinkContactPickerBinding
    
    /**
     * Both callbacks are optional; when one is unset, picking that option only dismisses the
     * sheet.
     */
    private var onLinkExistingCallback: (() -> Unit)? = null
    private var onCreateNewCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(profileId: Long): ContactLinkingDialog {
            return ContactLinkingDialog().apply {
                // Stored in the fragment arguments under profile_id_extra, which the framework
                // restores when it recreates the fragment.
                arguments = bundleOf("profile_id_extra" to profileId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, so it belongs here
        // rather than in onCreateDialog or later.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // The window can be null, in which case no feature is requested.
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before the helpers below run, since both read this lateinit
        // property and would throw if it were unset.
        binding = DialogLinkContactPickerBinding.inflate(inflater, container, false)
        
        bindTexts()
        bindColorsAndClicks()
        
        return binding.root
    }

    private fun bindTexts() {
        binding.titleText.text = translationsManager.getTranslatedValue(R.string.label_choose_contact_linking_method)
        
        binding.linkExistingText.text = translationsManager.getTranslatedValue(R.string.button_link_existing_contact)
        binding.createNewText.text = translationsManager.getTranslatedValue(R.string.button_create_new_contact_to_link)
        binding.cancelText.text = translationsManager.getTranslatedValue(R.string.button_cancel)
    }

    private fun bindColorsAndClicks() {
        // The optional configured colorSecondary and the brand_secondary resource are both handed
        // to resolveColor, and the single result colors all three action labels.
        val primaryColor = getParameters()?.colorSecondary.resolveColor(binding.root.context, R.color.brand_secondary)
        
        binding.cancelText.setTextColor(primaryColor)
        binding.linkExistingText.setTextColor(primaryColor)
        binding.createNewText.setTextColor(primaryColor)

        binding.cancelText.setSafeClickListener(::onCancelClicked)
        binding.linkExistingText.setSafeClickListener(::onLinkExistingClicked)
        binding.createNewText.setSafeClickListener(::onCreateNewClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onLinkExistingClicked(view: View) {
        dismiss()
        // The sheet is dismissed first, then the callback runs; clearing it afterwards means a
        // second click cannot run the same action again.
        onLinkExistingCallback?.invoke()
        onLinkExistingCallback = null
    }

    private fun onCreateNewClicked(view: View) {
        dismiss()
        onCreateNewCallback?.invoke()
        onCreateNewCallback = null
    }
    /**
     * Returns this for chaining, e.g. newInstance(id).setOnLinkExistingListener { ...
     * }.setOnCreateNewListener { ... }; calling it again replaces the earlier callback.
     */
    fun setOnLinkExistingListener(callback: () -> Unit): ContactLinkingDialog {
        this.onLinkExistingCallback = callback
        return this
    }

    fun setOnCreateNewListener(callback: () -> Unit): ContactLinkingDialog {
        this.onCreateNewCallback = callback
        return this
    }
}
