/*
 * Shows a bottom sheet previewing the message generated for one contact and one library item, then
 * hands that text to a caller-supplied callback. The factory packs the contact, the item and a
 * show-contact flag into the arguments, and onViewCreated reads them back to fill the labels, the
 * contact row and the item card. loadMessage then fetches the message in the view's lifecycle
 * scope and stores it in message. The next button sends message to onSendCallback and dismisses
 * the sheet, but it stays disabled until a Success result arrives, so a failed load leaves only a
 * toast.
 */
package renranex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.extensions.loadThumbnail
import app.extensions.showToast
import app.ui.binding.DialogIxteNiaPreviewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.oppmansalesscript.interactor.GenerateDLScriptMessage
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import thumbor.ThumborConfig

/**
 * Preview of a library item sent to one contact: the message is generated for that contact and
 * item, shown above the item card, and handed to the send callback by the next button.
 */
class RenraNexFragment : BottomSheetDialogFragment() {

    /**
     * These keys are used both by newInstance and by the readers below. If one side is renamed
     * without the other, the contact and item come back null and the flag comes back false.
     */
    companion object {
        private const val KEY_CONTACT = "KEY_CONTACT"
        private const val KEY_DL_ITEM = "KEY_DL_ITEM"
        private const val KEY_SHOW_CONTACT = "KEY_SHOW_CONTACT"

        /**
         * Opened after a contact was picked, so the contact is shown above the preview.
         */
        fun createDefault(contact: ContactUIModel?, item: TorvoViaItem?): RenraNexFragment =
            newInstance(contact, item, true)

        /**
         * A null contact or item is stored as null and read back as null. That skips the matching
         * binding in onViewCreated and passes a null id to the message generator.
         */
        fun newInstance(contact: ContactUIModel?, item: TorvoViaItem?, showContact: Boolean): RenraNexFragment =
            RenraNexFragment().apply {
                arguments = bundleOf(
                    KEY_CONTACT to contact,
                    KEY_DL_ITEM to item,
                    KEY_SHOW_CONTACT to showContact,
                )
            }
    }

    /**
     * Set in onCreateView. The coroutine in loadMessage also touches it after the generator
     * returns, which is why it runs in the view's lifecycle scope.
     */
    private lateinit var binding: DialogIxteNiaPreviewBinding
    private val translations: TranslationsManager by inject()
    private val thumbor: ThumborConfig by inject()
    private val generateMessage: GenerateDLScriptMessage by inject()

    /**
     * Kept only in this field, so it is null if the callback was never set or the fragment was
     * recreated. Next then still dismisses the sheet, just without sending anything.
     */
    private var onSendCallback: ((String) -> Unit)? = null
    /**
     * Null until generation succeeds, and the next click does nothing while it is null. On success
     * a null message from the server becomes "", so next would then send an empty string.
     */
    private var message: String? = null

    /**
     * Read once, on first access. This happens after the factory has set the arguments.
     */
    private val contact: ContactUIModel? by lazy { arguments?.getParcelable(KEY_CONTACT) }
    private val item: TorvoViaItem? by lazy { arguments?.getParcelable(KEY_DL_ITEM) }

    /**
     * Returns this so it can be chained after the factory; the callback is not kept across
     * recreation.
     */
    fun setOnSendCallback(callback: (String) -> Unit): RenraNexFragment {
        onSendCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it builds the dialog, which comes after onCreate.
        // That is why setStyle is called here.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogIxteNiaPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Labels are looked up through the translations manager by string resource id, not set
        // with getString.
        binding.toolbar.title = translations.getTranslationValueByKey(R.string.label_sales_script_preview)
        binding.cancelText.text = translations.getTranslationValueByKey(R.string.button_cancel)
        binding.nextButton.text = translations.getTranslationValueByKey(R.string.button_next)
        // When arguments exist but lack the key, getBoolean returns false. The true default
        // applies only when there are no arguments at all. createDefault always stores true.
        binding.contactInfo.isVisible = arguments?.getBoolean(KEY_SHOW_CONTACT) ?: true
        contact?.let {
            binding.contactName.text = it.getFullName()
            binding.avatar.loadThumbnail(it.avatar, thumbor)
        }
        // The empty lambda means a tap on the item card does nothing in this sheet.
        item?.let { binding.galraLin.bind(it) {} }
        binding.cancelText.setOnClickListener { dismiss() }
        // Next stays disabled until the message for this contact has been generated.
        binding.nextButton.isEnabled = false
        // A tap before the message has loaded does nothing. Once the message is set, the text is
        // sent first and the sheet is dismissed after.
        binding.nextButton.setOnClickListener {
            message?.let { text ->
                onSendCallback?.invoke(text)
                dismiss()
            }
        }
        loadMessage()
    }

    private fun loadMessage() {
        binding.progressBar.isVisible = true
        // Tied to the view's lifecycle, so the job is cancelled when the view is destroyed, before
        // binding could be used on a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = generateMessage(item?.id, contact?.id)
            // The progress bar is hidden whatever the result type, and it is hidden before the
            // result is inspected.
            binding.progressBar.isVisible = false
            // On either error branch, message stays null and next stays disabled. There is no
            // retry, so the user can only cancel.
            when (result) {
                is ExecutionResult.Success -> {
                    message = result.data.message.orEmpty()
                    binding.galraLin.setupMessage(message)
                    binding.nextButton.isEnabled = true
                }
                is ExecutionResult.ApiError -> showToast(context, result.modifiedResponse)
                is ExecutionResult.NetworkError -> showToast(context, result.errorMessage)
            }
        }
    }
}
