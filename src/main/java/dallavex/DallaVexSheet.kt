/*
 * Shows a bottom sheet with a contact's name and avatar and the communication methods that can
 * carry an invitation, then carries out whatever share action the view model emits. newInstance
 * packs the contact, invite link and resend flag into arguments. onViewCreated binds the contact
 * from those arguments and hands the whole bundle to the view model. The view model's contact
 * state then drives the progress bar, the contact header and the method list. A tapped method goes
 * to the optional external callback and to the view model, whose share event copies text, opens a
 * chooser or launches an app, and then dismisses the sheet.
 */
package dallavex

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import app.deeplink.resolveColor
import app.extensions.copyToClipboard
import app.extensions.loadThumbnail
import app.extensions.setTint
import app.extensions.showToast
import app.ixtenia.ShareAction
import app.ui.binding.DialogInviteSharesheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import nav.toolbar.ContactsState
import communication.CommunicationMethodAdapter
import thumbor.ThumborConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DallaVexSheet : BottomSheetDialogFragment() {

    private lateinit var binding: DialogInviteSharesheetBinding

    private val viewModel: ShareEnrollmentViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val imageLoader: ThumborConfig by inject()
    /**
     * Lazy, so the configuration is read from the manager once, on first use, and later changes in
     * the manager are not picked up here.
     */
    private val configuration by lazy { configurationsManager.configuration }
    private val parameters by lazy { configuration?.config?.parameters }
    /**
     * Each color is resolved lazily because the resolvers call requireContext, which throws until
     * the fragment is attached; the first reads happen in the adapter and in setupViews.
     */
    private val brandSecondaryColor by lazy { resolveBrandSecondary() }
    private val secondary100Color by lazy { resolveSecondary100() }
    private val secondary200Color by lazy { resolveSecondary200() }
    private val secondary800Color by lazy { resolveSecondary800() }
    private val secondary900Color by lazy { resolveSecondary900() }

    /**
     * Each resolver passes resolveColor the configured value, which is null when the configuration
     * or parameters are missing, together with the app's default color resource.
     */
    private fun resolveSecondary100() = parameters?.colorSecondaryP100.resolveColor(
        requireContext(), R.color.secondary100
    )

    private fun resolveSecondary200() = parameters?.colorSecondaryP200.resolveColor(
        requireContext(), R.color.secondary200
    )

    private fun resolveSecondary800() = parameters?.colorSecondaryP800.resolveColor(
        requireContext(), R.color.secondary800
    )

    private fun resolveSecondary900() = parameters?.colorSecondaryP900.resolveColor(
        requireContext(), R.color.secondary900
    )

    private fun resolveBrandSecondary() = parameters?.colorSecondary.resolveColor(
        requireContext(), R.color.brand_secondary
    )

    /**
     * Both callbacks live only in fields, so a sheet recreated by the system starts with them
     * null, and the safe calls then skip them.
     */
    private var selectCallback: ((CommunicationMethodUI) -> Unit)? = null
    private var copiedCallback: ((String) -> Unit)? = null

    /**
     * Returns the sheet so a caller can chain setup, for example
     * newInstance(...).setOnMethodSelected { }.setOnLinkCopied { }.
     */
    fun setOnMethodSelected(callback: (CommunicationMethodUI) -> Unit): DallaVexSheet {
        selectCallback = callback
        return this
    }

    fun setOnLinkCopied(callback: (String) -> Unit): DallaVexSheet {
        copiedCallback = callback
        return this
    }

    /**
     * Created on first access in setupRecycler, so the selection color is fixed then. A tap
     * notifies the external callback before the view model.
     */
    private val adapter by lazy {
        CommunicationMethodAdapter(
            translationsManager = translationsManager,
            selectedColor = brandSecondaryColor
        ) { method ->
            selectCallback?.invoke(method)
            viewModel.onMethodSelected(method)
        }
    }

    /**
     * Uses the fragment itself as lifecycle owner. onCreateView calls this only when the binding
     * is first created, so each instance registers its observers once.
     */
    private fun observeViewModel() {
        viewModel.contactState.observe(this) { state -> handleContactState(state) }
        viewModel.shareEvents.observe(this) { action -> handleShareResult(action) }
    }

    /**
     * Every branch falls through to dismiss, so any share event closes the sheet, even when no app
     * could be launched.
     */
    private fun handleShareResult(action: ShareAction){
        when(action){
            is ShareAction.CopyAction ->{
                requireContext().copyToClipboard(action.message)
                // The callback receives the translated confirmation text, not the copied link.
                copiedCallback?.invoke(translationsManager.getTranslatedValue(R.string.label_invitation_link_copied))
            }
            is ShareAction.DefaultShareAction -> this.startActivity(Intent.createChooser(action.intent, translationsManager.getTranslationValueByKey(R.string.label_send)))
            is ShareAction.ShareWithClipboardAction ->{
                requireContext().copyToClipboard(action.message)
                // The message is copied to the clipboard before any app is searched for. The first
                // intent that an installed activity can handle is started in a new, cleared task;
                // if none resolves, an error toast is shown instead.
                action.intents.firstOrNull { it.resolveActivity(requireContext().packageManager) != null }
                    ?.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                    ?.let { resolvedIntent ->
                        startActivity(resolvedIntent)
                    } ?: run {
                    // Skips the toast when the fragment is no longer attached to a context.
                    context?.let { ctx ->
                        showToast(
                            ctx,
                            translationsManager.getTranslationValueByKey(R.string.error_something_went_wrong)
                        )
                    }
                }
            }
        }
        dismiss()
    }

    private fun handleContactState(state: ContactsState) {
        // The progress bar is visible only while loading and is hidden for both success and error.
        binding.progressBar.isVisible = state is ContactsState.Loading
        when (state) {
            is ContactsState.Success -> {
                // The unchecked cast throws ClassCastException if the state carries any other data
                // type.
                val contact = state.data as ContactUIModel
                bindContact(contact)
                // A successful load rebinds the header, which may replace what was bound from the
                // arguments.
                adapter.submitMethods(contact.communicationMethods)
            }

            is ContactsState.Error -> context?.let { ctx ->
                showToast(
                    ctx,
                    state.message
                )
            }

            is ContactsState.Loading -> Unit
        }
    }



    /**
     * On API 33 and above the typed getParcelable is used; older versions use the deprecated
     * untyped call with a safe cast. Missing arguments or a missing contact throw
     * UnsupportedOperationException.
     */
    private fun loadContactArgument() {

        val contact = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("contact_extra", ContactUIModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("contact_extra") as? ContactUIModel
            }
        } ?: throw UnsupportedOperationException("Should pass contact data")

        bindContact(contact)
        // The view model gets the full bundle, including the invite link and resend flag that this
        // sheet never reads itself.
        viewModel.start(arguments)
    }

    private fun bindContact(contact: ContactUIModel) {
        binding.contactNameText.text = contact.getFullName()
        binding.avatarImage.loadThumbnail(
            rawUrl = contact.avatar,
            thumbor = imageLoader
        )
    }

    private fun setupRecycler() {
        binding.shareMethodsList.adapter = adapter
        // onCreateView reuses the same binding when the view is recreated, so this guard stops the
        // spacing from stacking on the same RecyclerView.
        if (binding.shareMethodsList.itemDecorationCount == 0) {
            // The dimension is truncated to whole pixels. The GradientDrawable has only a size and
            // no fill, so the divider acts as a blank horizontal gap of that width.
            val spaceInPx = resources.getDimension(R.dimen.dimen_16).toInt()
            val decoration =
                DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
                    setDrawable(GradientDrawable().apply { setSize(spaceInPx, spaceInPx) })
                }
            binding.shareMethodsList.addItemDecoration(decoration)
        }
    }

    private fun bindTexts() {
        binding.closeText.text =
            translationsManager.getTranslationValueByKey(R.string.button_close)
        binding.titleText.text =
            translationsManager.getTranslationValueByKey(R.string.label_invite_to_app)
        binding.contentTitleText.text =
            translationsManager.getTranslationValueByKey(R.string.label_enrollment_link_will_be_copied)
        binding.contentMessageText.text =
            translationsManager.getTranslationValueByKey(R.string.label_share_sheet_detail_description)
    }

    private fun setupViews() {
        bindTexts()
        setupRecycler()
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(brandSecondaryColor)
        binding.copyImage.backgroundTintList = ColorStateList.valueOf(secondary200Color)
        binding.messageCard.setCardBackgroundColor(ColorStateList.valueOf(secondary100Color))
        binding.contentTitleText.setTextColor(secondary900Color)
        binding.contentMessageText.setTextColor(secondary800Color)
        binding.copyImage.setTint(secondary900Color)
        binding.closeText.setOnClickListener { dismiss() }
    }

    /**
     * setStyle has to run here, before the dialog is created, or the style is not applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.TorveFenBottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding that already exists is returned again, keeping its views and the observers
        // that were registered only once.
        if (!this::binding.isInitialized) {
            binding = DialogInviteSharesheetBinding.inflate(inflater, container, false)
            observeViewModel()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Views and the recycler are set up first, so the adapter is attached before the contact
        // is bound and the view model is started.
        setupViews()
        loadContactArgument()
    }

    companion object {
        /**
         * The keys must match the ones read in loadContactArgument. bundleOf rejects values whose
         * types a Bundle cannot hold.
         */
        fun newInstance(
            contact: ContactUIModel,
            inviteLink: InviteLink,
            isResend: Boolean
        ): DallaVexSheet {
            return DallaVexSheet().apply {
                arguments = bundleOf(
                    "contact_extra" to contact,
                    "invite_link_extra" to inviteLink,
                    "IS_RESEND" to isResend
                )
            }
        }
    }
}
