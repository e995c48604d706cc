/*
 * Shows a bottom-sheet dialog where the user picks a way to send a share message to a contact.
 * newInstance puts a ShareMessageModel in the arguments. onViewCreated reads it back, binds the
 * contact header and hands the whole argument bundle to ShareScriptViewModel. The view model's
 * shareState drives the progress bar, the header and the list of communication methods, and taps
 * on a method go back to the view model. Its actions stream emits a ShareAction, which the
 * fragment carries out before dismissing itself. Colors are resolved lazily from configuration
 * parameters, with a color resource passed alongside each to resolveColor.
 */
package app.ixtenia

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.senddl.share.ShareMessageModel
import app.ui.binding.ShareSheetBinding
import app.extensions.ColorUtils
import app.extensions.copyToClipboard
import app.extensions.loadThumbnail
import app.extensions.setTint
import app.extensions.showToast
import app.deeplink.resolveColor
import app.common.state.UiState
import communication.CommunicationMethodAdapter
import thumbor.ThumborConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: ShareSheetBinding
    private val viewModel: ShareScriptViewModel by viewModel()

    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Despite the name, this is a ThumborConfig and is used only to load the avatar thumbnail in
     * bindContact.
     */
    private val analyticsTracker: ThumborConfig by inject()

    /**
     * Null unless setCopyCallback was called, in which case a CopyAction still copies but reports
     * nothing. It is invoked only for CopyAction, not for ShareWithClipboardAction.
     */
    private var copyCallback: ((String) -> Unit)? = null

    /**
     * Read once on first access and kept for the fragment's lifetime, so later changes in
     * configurationsManager are not seen.
     */
    private val configuration: Configuration? by lazy { resolveConfiguration() }
    private val parameters: Parameters? by lazy { resolveParameters() }

    /**
     * These lazy colors call requireContext, so their first read must happen while attached;
     * setupViews and createAdapter are where that first read happens.
     */
    private val brandColor: Int by lazy { resolveBrandSecondaryColor() }

    @get:ColorInt
    private val secondary100Color: Int by lazy { resolveSecondary100Color() }

    @get:ColorInt
    private val secondary200Color: Int by lazy { resolveSecondary200Color() }

    @get:ColorInt
    private val secondary800Color: Int by lazy { resolveSecondary800Color() }

    @get:ColorInt
    private val secondary900Color: Int by lazy { resolveSecondary900Color() }

    /**
     * Built on first access and captures brandColor at that moment; each tapped item is forwarded
     * to the view model.
     */
    private val adapter: CommunicationMethodAdapter by lazy { createAdapter() }

    /**
     * Resolve the color for the Secondary 100 color ([secondary100Color]).
     */
    private fun resolveSecondary100Color(): Int {
        return resolveColor(parameters?.colorSecondaryP100, requireContext(), R.color.secondary100)
    }

    /**
     * Resolve the color for the Secondary 200 color ([secondary200Color]).
     */
    private fun resolveSecondary200Color(): Int {
        return resolveColor(parameters?.colorSecondaryP200, requireContext(), R.color.secondary200)
    }

    /**
     * Resolve the color for the Secondary 800 color ([secondary800Color]).
     */
    private fun resolveSecondary800Color(): Int {
        return resolveColor(parameters?.colorSecondaryP800, requireContext(), R.color.secondary800)
    }

    /**
     * Resolve the color for the Secondary 900 color ([secondary900Color]).
     */
    private fun resolveSecondary900Color(): Int {
        return resolveColor(parameters?.colorSecondaryP900, requireContext(), R.color.secondary900)
    }

    /**
     * Resolve the color for the main brand Secondary color ([brandColor]).
     */
    private fun resolveBrandSecondaryColor(): Int {
        return resolveColor(parameters?.colorSecondary, requireContext(), R.color.brand_secondary)
    }

    /**
     * Resolve the app [Configuration] ([configuration]).
     */
    private fun resolveConfiguration(): Configuration? {
        return configurationsManager.configuration
    }

    /**
     * Resolve the app [Parameters] ([parameters]).
     */
    private fun resolveParameters(): Parameters? {
        // Null when the configuration, its config or its parameters is null; each color resolver
        // then passes null as the parameter value.
        return configuration?.config?.parameters
    }

    /**
     * Create a [CommunicationMethodAdapter] instance.
     */
    private fun createAdapter(): CommunicationMethodAdapter {
        return CommunicationMethodAdapter(
            translationsManager,
            brandColor,
        ) { onCommunicationMethodSelected(it) }
    }

    private fun onCommunicationMethodSelected(ui: CommunicationMethodUI) {
        viewModel.onCommunicationMethodSelected(ui)
    }

    /**
     * The list order is the priority: the first intent that resolves to an activity wins, and
     * later ones are ignored.
     */
    private fun openFirstSupportedIntent(intents: List<Intent>) {
        val intent = intents
            .firstOrNull { it.resolveActivity(requireContext().packageManager) != null }

        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK starts the target in a fresh task, clearing any
            // existing task it would join.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            // context may be null once detached; the toast is then skipped rather than crashing.
            context?.let {
                showToast(
                    it,
                    translationsManager.getTranslationValueByKey(R.string.error_something_went_wrong)
                )
            }
        }
    }

    private fun observeViewModel() {
        // Observed with the fragment, not its view lifecycle, as owner; because onCreateView calls
        // this only once, each observer is registered once for the fragment's lifetime.
        viewModel.shareState.observe(this) {
            handleViewState(it)
        }

        viewModel.actions.observe(this) { action ->
            handleActionResult(action)
        }
    }

    /**
     * Every branch falls through to dismiss, so the sheet closes even when no intent resolved and
     * only the error toast was shown.
     */
    private fun handleActionResult(action: ShareAction) {
        when (action) {
            is ShareAction.CopyAction -> {
                requireContext().copyToClipboard(action.message)
                copyCallback?.invoke(
                    translationsManager.getTranslatedValue(R.string.label_message_copied)
                )
            }

            is ShareAction.DefaultShareAction -> {
                // The chooser is titled with the label_send translation, the same text as the
                // sheet title.
                startActivity(
                    Intent.createChooser(
                        action.intent,
                        translationsManager.getTranslationValueByKey(R.string.label_send)
                    )
                )
            }

            is ShareAction.ShareWithClipboardAction -> {
                // The message is copied before launching, so it is already on the clipboard when
                // the target app opens.
                requireContext().copyToClipboard(action.message)
                openFirstSupportedIntent(action.intents)
            }
        }
        dismiss()
    }

    private fun handleViewState(state: UiState<ContactUIModel>) {
        // The bar shows only in Loading; Success and Error both hide it.
        binding.progressBar.isVisible = state is UiState.Loading
        when (state) {
            is UiState.Success -> {
                // Rebinds the header from the loaded contact, replacing what loadShareArgsInput
                // bound from the arguments.
                bindContact(state.data)
                // The adapter gets the contact's send methods only after a Success state.
                adapter.submitList(state.data.communicationMethods)
            }

            is UiState.Error -> {
                // Only a toast: the list keeps its previous contents and the sheet stays open.
                context?.let {
                    showToast(
                        it,
                        state.message
                    )
                }
            }

            is UiState.Loading -> {

            }
        }
    }

    /**
     * Load the [ShareMessageModel] instance from arguments.
     */
    private fun loadShareMessage() {
        loadShareArgsInput(arguments)
    }

    private fun loadShareArgsInput(arguments: Bundle?) {
        // Precondition: the fragment must be created through newInstance, or it throws here.
        if (arguments == null) {
            throw UnsupportedOperationException("Should pass share message")
        }
        // API 33 and later use the typed getter; older versions use the untyped one with a safe
        // cast, so a wrong type gives null and throws below.
        val messageModel: ShareMessageModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(KEY_SHARE_MESSAGE, ShareMessageModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(KEY_SHARE_MESSAGE) as? ShareMessageModel
        }

        // This runs on every onViewCreated, so initShare is called again whenever the view is
        // recreated.
        messageModel?.let {
            bindContact(messageModel.contact)
            viewModel.initShare(arguments)
        } ?: throw UnsupportedOperationException("Should pass share message")
    }

    private fun bindContact(contact: ContactUIModel) {
        binding.run {
            contactName.text = contact.getFullName()
            avatar.loadThumbnail(contact.avatar, analyticsTracker)
        }
    }

    private fun setupRecyclerView() {
        binding.shareMethods.adapter = adapter
        // The binding is reused across view recreation, so without this check each onViewCreated
        // would add another decoration and widen the gaps.
        if (binding.shareMethods.itemDecorationCount == 0) {
            // The dimension in pixels is truncated to Int, for example 16.5 becomes 16.
            val dividerSize = resources.getDimension(R.dimen.dimen_16).toInt()

            val itemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            // No color is set, so the drawable only reserves a dividerSize gap between horizontal
            // items.
            val itemDecorationDrawable = GradientDrawable().apply {
                setSize(dividerSize, dividerSize)
            }
            itemDecoration.setDrawable(itemDecorationDrawable)
            binding.shareMethods.addItemDecoration(itemDecoration)
        }
    }

    private fun bindTexts() {
        val translationsManager: TranslationsManager = translationsManager
        binding.run {
            cancel.text =
                translationsManager.getTranslationValueByKey(R.string.button_cancel)
            title.text =
                translationsManager.getTranslationValueByKey(R.string.label_send)
            contentTitle.text =
                translationsManager.getTranslationValueByKey(R.string.label_message_will_be_copied)
            contentMessage.text =
                translationsManager.getTranslationValueByKey(R.string.label_share_sheet_detail_description)
        }
    }

    private fun setupViews() {
        bindTexts()
        setupRecyclerView()
        binding.run {
            progressBar.indeterminateTintList = ColorStateList.valueOf(brandColor)
            // mutate keeps the color filter from affecting other views that share the same
            // drawable state.
            copyIcon.background.mutate()
                .colorFilter = ColorUtils.createColorFilter(secondary200Color)
            messageCard.setCardBackgroundColor(ColorStateList.valueOf(secondary100Color))
            contentTitle.setTextColor(secondary900Color)
            contentMessage.setTextColor(secondary800Color)
            copyIcon.setTint(secondary900Color)
            // The cancel button only dismisses and does not notify the view model.
            cancel.setOnClickListener { onCancelClicked(it) }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Returns this so it can be chained after newInstance. The callback is not stored in the
     * arguments, so a fragment recreated by the system starts with it null.
     */
    fun setCopyCallback(callback: (String) -> Unit): ShareSheetFragment {
        copyCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated and observed only once and reused when the view is recreated
        if (!::binding.isInitialized) {
            binding = ShareSheetBinding.inflate(inflater, container, false)
            observeViewModel()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // setupViews comes first, so texts, colors and the adapter are ready before the contact is
        // bound and loading starts.
        setupViews()
        loadShareMessage()
    }

    companion object Factory {
        /**
         * Shared by newInstance when writing the argument and by loadShareArgsInput when reading
         * it back.
         */
        private const val KEY_SHARE_MESSAGE = "SHARE_MESSAGE_EXTRA"

        fun newInstance(shareMessage: ShareMessageModel): ShareSheetFragment {
            return ShareSheetFragment().apply {
                // bundleOf stores the model as a Parcelable, which is what loadShareArgsInput
                // expects when reading it back.
                arguments = bundleOf(
                    KEY_SHARE_MESSAGE to shareMessage,
                )
            }
        }
    }
}
