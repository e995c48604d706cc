/*
 * Shows a bottom sheet for sharing one item in four ways: copying an internal link, copying a
 * public link, handing a public link to the system chooser, or sending it to a contact. The
 * arguments from newInstance go to the view model in onViewCreated. Button clicks set up in
 * bindTexts call view model actions, and observeViewState turns each ShareState the view model
 * emits into a clipboard copy, a toast, a chooser launch, a contact list or visibility changes.
 * Text given to the setCallback callback is reported after a copy, and the same callback is passed
 * on to the share sheet opened for a contact.
 */
package evvevex.share

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import app.contacts3.ContactsBottomSheet
import app.ui.binding.ShareDialogBinding
import app.deeplink.hideKeyboard
import app.deeplink.setSafeClickListener
import app.torvovia.ui.ShareState
import renranex.RenraNexFragment
import app.extensions.copyToClipboard
import app.extensions.showToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ixtenia.ShareMessages
import app.ixtenia.ShareSheetFragment
import thumbor.ThumborConfig

class EvveVexShareDialog : BottomSheetDialogFragment() {
    companion object Factory {
        /**
         * Both values may be null. They are stored in the fragment arguments so they survive
         * recreation, and the whole bundle is later passed to viewModel.loadArguments.
         */
        fun newInstance(item: TorvoViaItem?, folderName: String?): EvveVexShareDialog {
            val dialogInstance = EvveVexShareDialog()
            dialogInstance.arguments =
                bundleOf(
                    "dl_item_name_extra" to item,
                    "folder_name_extra" to folderName,
                )

            return dialogInstance
        }
    }

    private val viewModel: TorvoViaShareViewModel by viewModel()
    private val translations: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val tracker: ThumborConfig by inject()
    /**
     * Read once, on first use, which is when contactsAdapter is first built.
     */
    private val configuration: Configuration? by lazy {
        configurationsManager.configuration
    }
    /**
     * Lazy, so one adapter per fragment instance is reused even if the list is set up again.
     * Tapping a contact row leads to onContactSelected.
     */
    private val contactsAdapter: ShareContactAdapter by lazy {
        ShareContactAdapter(
            configuration,
            tracker,
            ::onContactSelected,
        )
    }
    /**
     * Assigned in onCreateView. Every helper below reads it, so none may run before the view
     * exists.
     */
    private lateinit var binding: ShareDialogBinding
    /**
     * Null means confirmation texts are dropped. As a plain field it is not restored after the
     * fragment is recreated.
     */
    private var onLinkReadyCallback: ((String) -> Unit)? = null

    /**
     * Opens a child dialog for the chosen contact and the current item. When that dialog reports a
     * link, showShareMessage replaces this sheet with a share sheet.
     */
    private fun onContactSelected(model: ContactUIModel) {
        val dialog = RenraNexFragment.createDefault(model, viewModel.dlItem)
        dialog
            .setOnSendCallback { link ->
                showShareMessage(model, link)
            }.show(childFragmentManager, RenraNexFragment::class.java.simpleName)
    }

    /**
     * Only called from the Error branch, so the user can retry after a failed share or copy.
     */
    private fun stopButtonLoaders() {
        binding.shareViaButton.hideProgress()
        binding.copyPublicButton.hideProgress()
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding accesses below only run while the layout exists.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // error handling
                is ShareState.Error -> {
                    showToast(context, state.message)
                    // Undoes the disabling done by the share-via and copy-public click handlers.
                    setButtonsEnabled(true)
                    stopButtonLoaders()
                }

                // initial state
                is ShareState.Initial -> updateLinkVisibility(state)

                // copy link state
                is ShareState.PublicLinkCopy -> {
                    requireContext().copyToClipboard(state.link)
                    // The callback receives translated confirmation text, not the link itself.
                    onLinkReadyCallback?.invoke(translations.getTranslatedValue(R.string.digital_library_public_link_copied_to_clipboard))
                    dismiss()
                }

                is ShareState.InternalLinkCopy -> {
                    requireContext().copyToClipboard(state.link)
                    onLinkReadyCallback?.invoke(translations.getTranslatedValue(R.string.digital_library_link_copied_to_clipboard))
                    dismiss()
                }

                // share state
                is ShareState.PublicLinkShare -> {
                    dismiss()
                    // A null title lets the system chooser use its default title.
                    requireContext().startActivity(Intent.createChooser(state.intent, null))
                }

                is ShareState.ContactsLoadError -> {
                    // Hides the whole contact section, including the loader, instead of leaving an
                    // empty list.
                    binding.sendToContactLayout.visibility = View.GONE
                    binding.contactsShimmer.stopShimmer()
                    showToast(context, state.message)
                }

                is ShareState.ContactsLoaded -> showContacts(state.contacts)
                // Leaves every layout as updateLinkVisibility set it and only hides the shimmer.
                ShareState.Idle -> binding.contactsShimmer.hideShimmer()
            }
        }
    }

    /**
     * The share sheet goes on the parent fragment manager because this dialog dismisses itself
     * right after. A child fragment would be removed together with it.
     */
    private fun showShareMessage(
        model: ContactUIModel,
        link: String,
    ) {
        val shareMessage = ShareMessages.shareDlItem(viewModel.dlItem, model, link)
        ShareSheetFragment
            .newInstance(shareMessage)
            .setCopyCallback {
                onLinkReadyCallback?.invoke(it)
            }.show(parentFragmentManager, ShareSheetFragment::class.java.simpleName)
        dismiss()
    }

    /**
     * Swaps the shimmer loader for the contact list.
     */
    private fun showContacts(contacts: List<ContactUIModel>) {
        binding.contactsShimmer.stopShimmer()
        binding.contactLoaderLayout.visibility = View.GONE
        binding.contactsLayout.visibility = View.VISIBLE
        contactsAdapter.submitList(contacts)
    }

    /**
     * Only the two rows that start link generation are toggled. The internal copy button stays
     * enabled.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.shareViaLayout.isEnabled = enabled
        binding.copyPublicLinkLayout.isEnabled = enabled
    }

    /**
     * Builds a horizontal contact strip. A GradientDrawable with no fill, margin_m square, serves
     * as the gap between items.
     */
    private fun setupContactList() {
        binding.contactsRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )

            val size =
                resources
                    .getDimensionPixelSize(R.dimen.margin_m)
            // empty drawable used only as horizontal spacing between contacts
            val itemDecoration =
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                )
            itemDecoration.setDrawable(
                GradientDrawable().apply {
                    setSize(size, size)
                },
            )
            // Guards against stacking a second decoration on the same RecyclerView, which would
            // double the gap.
            if (itemDecorationCount == 0) {
                addItemDecoration(itemDecoration)
            }

            adapter = contactsAdapter
        }
    }

    /**
     * The contact loader follows canSendToContact as well, so it stays visible until
     * ContactsLoaded or ContactsLoadError hides it.
     */
    private fun updateLinkVisibility(state: ShareState.Initial) {
        binding.internalLinkLayout.visibility =
            if (state.canCopyInternalLink) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.publicLinkLayout.visibility =
            if (state.canCopyPublicLink) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.sendToContactLayout.visibility =
            if (state.canSendToContact) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.contactLoaderLayout.visibility =
            if (state.canSendToContact) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Besides setting the translated texts, this sets up the contact list and every click handler,
     * so it must run once per created view.
     */
    private fun bindTexts() {
        setupContactList()
        binding.copyInternalButton.text =
            translations.getTranslatedValue(R.string.button_copy_internal_link)
        binding.shareViaText.text =
            translations.getTranslatedValue(R.string.button_share_via)
        binding.copyPublicLinkText.text =
            translations.getTranslatedValue(R.string.button_copy_public_link)
        binding.internalLinkDescriptionText.text =
            translations.getTranslatedValue(R.string.label_only_logged_in_can_copy_link)
        binding.copyLinkDescriptionText.text =
            translations.getTranslatedValue(R.string.label_anyone_can_copy_link)
        binding.publicLinkText.text =
            translations.getTranslatedValue(R.string.button_public_link)
        binding.internalLinkText.text =
            translations.getTranslatedValue(R.string.button_internal_link)
        binding.contactTitleText.text =
            translations.getTranslatedValue(R.string.button_send_to_contact)
        binding.cancelText.text =
            translations.getTranslatedValue(R.string.button_cancel)
        binding.contactEmptyText.text =
            translations.getTranslatedValue(R.string.label_your_contacts_will_appear_here)
        binding.contactSearchView.setHint(
            translations.getTranslatedValue(R.string.label_search_contacts),
        )
        // The search field cannot be typed into. Tapping it opens the full contacts sheet.
        binding.contactSearchView.disableTextInput()

        binding.contactSearchView.setSafeClickListener {
            showSendToContactDialog()
        }
        binding.cancelText.setSafeClickListener {
            activity?.hideKeyboard()
            dismiss()
        }

        binding.titleText.text =
            translations.getTranslatedValue(R.string.label_share)

        // Unlike the two rows below, this shows no progress and disables nothing.
        binding.copyInternalButton.setSafeClickListener {
            viewModel.copyInternalLink()
        }
        binding.shareViaLayout.setSafeClickListener {
            setButtonsEnabled(false)
            binding.shareViaButton.showProgress()
            viewModel.shareExternally()
        }
        binding.copyPublicLinkLayout.setSafeClickListener {
            setButtonsEnabled(false)
            binding.copyPublicButton.showProgress()
            // The copy-public-link row triggers shareInternally. Its progress indicator is cleared
            // in the Error branch.
            viewModel.shareInternally()
        }
    }

    /**
     * The full contact picker shares onContactSelected with the inline list. Its load-more action
     * dismisses this sheet.
     */
    private fun showSendToContactDialog() {
        ContactsBottomSheet
            .newInstance(
                translations.getTranslatedValue(R.string.button_send_to_contact),
                showBackButton = true,
            ).setOnContactSelectedListener(::onContactSelected)
            .setOnLoadMoreListener {
                dismiss()
            }.show(childFragmentManager, ContactsBottomSheet::class.java.simpleName)
    }

    /**
     * Returns this so it can be chained after newInstance. It must be called before the sheet is
     * shown to have any effect.
     */
    fun setCallback(callback: (String) -> Unit): EvveVexShareDialog {
        onLinkReadyCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because it is read when the dialog is created, which
        // happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        binding = ShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments reach the view model before the observer is attached in the last step of
        // this method.
        viewModel.loadArguments(arguments)
        bindTexts()

        val sheetDialog = dialog as? BottomSheetDialog
        val behavior = sheetDialog?.behavior

        // Opens the sheet fully expanded.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Posting waits for a layout pass, so measuredHeight is the real height rather than zero.
        // With peek height equal to the full height, the collapsed state shows the whole sheet.
        view.post {
            behavior?.peekHeight = view.measuredHeight
        }

        observeViewState()
    }
}
