/*
 * Shows one contact's details as a list driven by ContactDetailViewModel and turns list item
 * events into calls, messages, dialogs and sheets. Data flows from the view model's contactState
 * into ContactDetailsAdapter, and adapter events come back through handleDetailsEvent, which
 * dispatches to the show and open helpers. Those helpers set callbacks on child dialogs that
 * update the view model and then tell other screens about the change, either with package-scoped
 * broadcasts or by setting the host activity's result. Two broadcast receivers, registered in
 * onCreate and unregistered in onDestroy, either reload the contact at once or set pendingUpdate
 * and pendingRefresh, which onResume consumes. The binding is inflated once per fragment instance,
 * so list setup and view model initialization run only once even when the view is recreated.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts.details

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.isVisible
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import org.ocpsoft.prettytime.PrettyTime
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.contacts.details.insets.TranslateInsetsAnimationCallback
import com.evrinex.evrinex.bundleTorveFen.contacts.enrollment.confirmation.InviteToAppConfirmationDialog
import com.evrinex.evrinex.bundleTorveFen.contacts.enrollment.createlink.InviteToAppDialog
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import com.evrinex.evrinex.bundleTorveFen.model.TodoStatus
import com.evrinex.evrinex.bundleTorveFen.senddl.confirmation.SendDLConfirmationDialog
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import db.CommunicationChannel
import db.toContactUiModel
import app.contact.edit.EditContactFragment
import renranex.RenraNexFragment
import app.ui.binding.ContactDetailsBinding
import app.ixtenia.ShareSheetFragment as ShareMessageSheetFragment
import app.ixtenia.ShareMessages
import remindertime.DueTimeFormatter
import app.contacts.detail.ContactDetailViewModel
import app.contacts.detail.HistoryDividerDecoration
import thumbor.ThumborConfig
import contactdetails.adapter.ContactDetailsAdapter
import contactdetails.adapter.DetailsItemEvent
import app.deeplink.focusAndShowKeyboard
import app.deeplink.setSafeClickListener
import app.dialogs.UnlinkContactDialog
import app.evvevex.sheet.EvveVexSheet
import app.util.FileIntents
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import contactprofile.ProfileResult
import invitation.delete.DeleteInviteSheet
import app.config.ColorScheme
import dallavex.DallaVexSheet as ShareSheetFragment
import app.extensions.copyToClipboard
import app.extensions.showToast
import app.extensions.showToaster
import app.torvovia.ui3.DlCoverLoader
import contact.linking.LinkContactFragment
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the binding across view recreation, so the adapter, its item decoration and the view
 * model's initial load belong to the fragment instance, not to each view.
 */
class ContactDetailsFragment : Fragment(R.layout.fragment_contact_details) {
    private lateinit var binding: ContactDetailsBinding
    private val viewModel: ContactDetailViewModel by viewModel()
    private val translationsManager by inject<TranslationsManager>()
    private val configurationsManager by inject<ConfigurationsManager>()
    private val dlCoverLoader by inject<DlCoverLoader>()
    private val dueTimeFormatter by inject<DueTimeFormatter>()
    private val screenViewAnalytics by inject<ScreenViewAnalytics>()
    private val linkProvider by inject<ThumborConfig>()
    private val themeProvider by inject<ColorScheme>()

    /**
     * Kept so showAddNote can call resetFirstFrame on the same callback that setupInsetsAnimation
     * installed on the window's root view.
     */
    private var insetsCallback: TranslateInsetsAnimationCallback? = null
    private val pendingUpdate = AtomicBoolean(false)
    /**
     * Set when a contact broadcast for this contact's id arrives while the fragment is below
     * RESUMED; onResume uses it to choose the argument of loadContact.
     */
    private val pendingRefresh = AtomicBoolean(false)

    /**
     * A missing argument and the sentinel -1 both become null, so a null userId means no profile
     * id was passed; openProfile and notifyProfileUpdated branch on it.
     */
    private val userId: Long? by lazy {
        arguments?.getLong("user_id_extra", -1L)?.takeIf { it != -1L }
    }

    /**
     * Lazy, so the adapter and its PrettyTime are built on first use in initDetailsList; the
     * PrettyTime is fixed to the locale that translationsManager reports at that moment.
     */
    private val detailsAdapter by lazy {
        ContactDetailsAdapter(
            configurationsManager,
            translationsManager,
            linkProvider,
            dlCoverLoader,
            themeProvider,
            dueTimeFormatter,
            PrettyTime(translationsManager.getParsedLocale()),
            ::handleDetailsEvent,
        )
    }

    /**
     * Reacts to ACTION_UPDATE_TODOS from anywhere in the app package while the fragment exists,
     * which can be while its view is gone.
     */
    private val todosReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // A reload is only started while resumed; otherwise the request is kept in
                // pendingUpdate, so several broadcasts in the background cause a single reload in
                // onResume.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    viewModel.loadContact(isFullLoad = true)
                } else {
                    pendingUpdate.set(true)
                }
            }
        }

    private val contactReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                val contactId = intent.getStringExtra("contact_id_extra")
                // Broadcasts for other contacts are ignored. This fragment's own
                // notifyContactUpdated broadcast also arrives here, but it only sets the flag when
                // the fragment is not resumed.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                    viewModel.contactData.id == contactId
                ) {
                    pendingRefresh.set(true)
                }
            }
        }

    /**
     * Receivers are registered with the fragment's lifetime instead of the view's, so updates that
     * happen while the view is destroyed on the back stack are still recorded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { ctx ->
            ctx.registerReceiver(
                todosReceiver,
                IntentFilter("ACTION_UPDATE_TODOS"),
                Context.RECEIVER_NOT_EXPORTED,
            )
            ctx.registerReceiver(
                contactReceiver,
                IntentFilter("ACTION_UPDATE_CONTACT"),
                Context.RECEIVER_NOT_EXPORTED,
            )
        }
    }

    /**
     * On later calls the same root view is returned, and onViewCreated then attaches new observers
     * to the new viewLifecycleOwner. On the first call the adapter is attached before initContact,
     * so the first emitted state has a list to land in.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        if (::binding.isInitialized) {
            binding.root
        } else {
            binding = ContactDetailsBinding.inflate(inflater, container, false)
            initDetailsList()
            logContactScreenView()
            viewModel.initContact(arguments)
            binding.root
        }

    /**
     * Pairs with onCreate; both receivers are unregistered through the same context lookup used to
     * register them.
     */
    override fun onDestroy() {
        context?.unregisterReceiver(todosReceiver)
        context?.unregisterReceiver(contactReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Items are refreshed only when no child dialog or sheet is attached, so returning from
        // one of them does not trigger this refresh.
        childFragmentManager.fragments.let {
            if (it.isEmpty()) {
                viewModel.refreshItems()
            }
        }
        // Short-circuit order matters. With both flags set, pendingUpdate is cleared, then
        // pendingRefresh's compareAndSet returns true, so loadContact(true) runs. With only
        // pendingUpdate set it is loadContact(false); with only pendingRefresh it is
        // loadContact(true). In every case both flags end up false.
        if (pendingUpdate.compareAndSet(true, false) || pendingRefresh.get()) {
            viewModel.loadContact(pendingRefresh.compareAndSet(true, false))
        }
    }

    /**
     * Runs on every view creation, unlike the setup in onCreateView, so observers, click listeners
     * and the insets callback are bound to the current view.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
        setupInsetsAnimation()
    }

    private fun initDetailsList() {
        binding.rvContactDetails.adapter = detailsAdapter
        binding.rvContactDetails.addItemDecoration(
            HistoryDividerDecoration(binding.root.context),
        )
    }

    /**
     * Chains to any callback that an outer screen stored in the root view's tag, so the outer
     * behavior still gets inset animation events while this screen's callback is installed.
     */
    private fun setupInsetsAnimation() {
        val parentCallback =
            binding.root.rootView.getTag(R.id.tag_insets_callback) as?
                WindowInsetsAnimationCompat.Callback

        val callback = TranslateInsetsAnimationCallback(
            binding.root.rootView,
            binding.rvContactDetails,
            binding.rootAddNote,
            WindowInsetsCompat.Type.systemBars(),
            WindowInsetsCompat.Type.ime(),
            parentCallback,
        )

        // The callback is installed on the window's root view, not on this fragment's root,
        // because the system delivers insets animations from the top of the hierarchy.
        ViewCompat.setWindowInsetsAnimationCallback(binding.root.rootView, callback)

        // Restore the previous callback once the view is detached
        view?.let { v ->
            run {
                v.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(vPar: View) {
                        }

                        // The listener removes itself, so the parent callback is restored once per
                        // attach; setupInsetsAnimation adds a new listener each time the view is
                        // created.
                        override fun onViewDetachedFromWindow(vPar: View) {
                            v.removeOnAttachStateChangeListener(this)
                            ViewCompat.setWindowInsetsAnimationCallback(
                                binding.root.rootView,
                                parentCallback,
                            )
                        }
                    },
                )
            }
        }
        // Stored only after installation, so insetsCallback always refers to the callback
        // currently set for this view.
        insetsCallback = callback
    }

    private fun setupViews() {
        binding.tvEdit.text = translationsManager.getTranslatedValue(R.string.button_edit)
        binding.tvEdit.isVisible = viewModel.contactData.editable
        binding.tvEdit.setSafeClickListener { showEditContactDialog(viewModel.contactData) }
        val navigationIcon = DrawerArrowDrawable(binding.root.context)
        // Progress 1 draws the DrawerArrowDrawable fully as an arrow, used here as a back icon.
        navigationIcon.setProgress(1.0f)
        navigationIcon.color = themeProvider.iconColor
        binding.toolbar.navigationIcon = navigationIcon
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.ivSend.setSafeClickListener { submitNote() }
        // Tapping outside the note area first only drops focus when a draft exists, keeping the
        // text; a second tap, or a tap with an empty note, clears and hides the input.
        binding.stubView.setSafeClickListener {
            if (binding.etNote.hasFocus() &&
                !binding.etNote.text.isNullOrBlank()
            ) {
                binding.etNote.clearFocus()
            } else {
                hideNoteInput()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.contactState.observe(
            viewLifecycleOwner,
        ) {
            handleEvents(it)
        }
        viewModel.events.observe(viewLifecycleOwner, ::showSendConfirmationDialog)
        viewModel.inviteLinkState.observe(viewLifecycleOwner, ::showInviteConfirmationDialog)
    }

    /**
     * Both branches replace the whole list through submitList; an Error with no data leaves the
     * current list and may only show a toast.
     */
    private fun handleEvents(state: ProfileResult) {
        when (state) {
            is ProfileResult.Error -> {
                state.data?.let { detailsAdapter.submitList(it) }
                state.message?.let { message -> context?.showToast(message) }
            }
            is ProfileResult.Success ->
                detailsAdapter.submitList(state.details) {
                    // Runs in submitList's commit callback, after the new list is applied, so the
                    // position refers to the new items.
                    state.scrollPosition?.let { position ->
                        binding.rvContactDetails.scrollToPosition(position)
                    }
                }
        }
    }

    /**
     * Single entry point for all adapter events; most cases read viewModel.contactData at event
     * time instead of data carried by the event.
     */
    private fun handleDetailsEvent(it: DetailsItemEvent) {
        when (it) {
            DetailsItemEvent.AddNote -> showAddNote()
            is DetailsItemEvent.Communication -> actionCommunication(it.value)
            is DetailsItemEvent.EditContact -> showEditContactDialog(viewModel.contactData)
            is DetailsItemEvent.SendDl -> showEventDialog(it.value)
            DetailsItemEvent.LoadActivity -> viewModel.loadActivity()
            is DetailsItemEvent.InviteToApp -> showInviteToAppDialog(viewModel.contactData)
            is DetailsItemEvent.CopyInvite -> copyInviteLink(viewModel.contactData)
            is DetailsItemEvent.Profile -> openProfile()
            is DetailsItemEvent.LinkProfile -> showLinkProfileDialog()
            DetailsItemEvent.Todos -> openTodos()
            DetailsItemEvent.DeleteInvitation -> deleteInvitation()
            is DetailsItemEvent.ShareInvite -> {
                viewModel.contactData.inviteLink?.let { link ->
                    showSharingDialog(viewModel.contactData, link, true)
                }
            }
        }
    }

    /**
     * Picks the app to open by channel; any channel not matched here is treated as a deep link.
     */
    private fun actionCommunication(it: CommunicationMethodUI) {
        val channel = it.type
        when (channel) {
            CommunicationChannel.FROM_DIGITAL_LIBRARY -> showEvveVexPicker()
            CommunicationChannel.PHONE -> openSmsApp(it)
            CommunicationChannel.CALL -> dialPhone(it)
            CommunicationChannel.EMAIL -> sendEmail(it)
            else -> openExternalLink(it)
        }
        // Reported for every channel after the action is attempted, even when no app could handle
        // the intent.
        viewModel.openContactChannel(channel)
    }

    /**
     * The picker gets the current contact as an argument; choosing an item hands the picker dialog
     * to showEvveVexSend so it can be dismissed after sending.
     */
    private fun showEvveVexPicker() {
        val contactTorvoViaSheet = EvveVexSheet()
        contactTorvoViaSheet.setArguments(bundleOf("contact_extra" to viewModel.contactData))
        contactTorvoViaSheet
            .setCallback { dlItem, dialog -> showEvveVexSend(dlItem, dialog) }
            .show(childFragmentManager, EvveVexSheet::class.java.simpleName)
    }

    /**
     * On success the linked contact replaces the view model's contact, and other screens are
     * notified with the newly related user id.
     */
    private fun showLinkProfileDialog() {
        LinkContactFragment
            .newInstance(viewModel.contactData)
            .setEventCallback {
                val message = translationsManager.getTranslatedValue(R.string.label_profile_linked_to_contact)
                activity?.showToaster(message, R.drawable.ic_check_white_24dp)
                // Converted to a ContactUIModel before being stored in the view model.
                viewModel.updateContact(it.toContactUiModel())
                notifyProfileUpdated(it.relatedUserId, it)
            }
            .show(childFragmentManager, LinkContactFragment::class.java.simpleName)
    }

    /**
     * Called for each event the view model emits. Cancelling deletes that activity; completing
     * lets the view model drain its pending event.
     */
    private fun showSendConfirmationDialog(event: EventUI) {
        SendDLConfirmationDialog
            .newInstance(event)
            .setOnCancelCallback {
                viewModel.deleteActivity(event.id)
            }.setOnCompleteCallback {
                viewModel.drainPendingEvent()
            }.show(childFragmentManager, SendDLConfirmationDialog::class.java.simpleName)
    }

    /**
     * Visibility and the first-frame reset only happen when the input is hidden, so repeated
     * AddNote events just refocus the field and show the keyboard.
     */
    private fun showAddNote() {
        if (!binding.rootAddNote.isVisible) {
            // Reset before the views become visible so the next keyboard animation starts from the
            // new layout.
            insetsCallback?.resetFirstFrame()
            binding.stubView.visibility = View.VISIBLE
            binding.rootAddNote.visibility = View.VISIBLE
        }
        binding.etNote.focusAndShowKeyboard()
    }

    /**
     * Clears the text as well, so a hidden note is discarded rather than kept as a draft.
     */
    private fun hideNoteInput() {
        binding.etNote.text?.clear()
        binding.etNote.clearFocus()
        binding.stubView.visibility = View.GONE
        binding.rootAddNote.visibility = View.GONE
    }

    /**
     * The text is read before hideNoteInput clears it; blank text is sent as it is.
     */
    private fun submitNote() {
        viewModel.sendMessage(binding.etNote.text.toString())
        hideNoteInput()
    }

    /**
     * Also called when the edit dialog is dismissed, so returning to this screen is logged again.
     */
    private fun logContactScreenView() {
        screenViewAnalytics.logScreenView(
            bundleOf(
                "screen_name" to InteractionParamValue.SCREEN_NAME_CONTACT_CARD.toAnalyticsParamValue(),
                "screen_class" to ContactDetailsFragment::class.java.simpleName,
                InteractionParam.SECTION.toAnalyticsParam() to
                    InteractionParamValue.SECTION_TORVEFEN_CONTACTS.toAnalyticsParamValue(),
            ),
        )
    }

    /**
     * Tries the intents in order and starts the first one the package manager can resolve; when
     * none resolves, a generic error toast is shown instead.
     */
    private fun startFirstResolvableActivity(intents: List<Intent>) {
        intents
            .firstOrNull { it.resolveActivity(requireContext().packageManager) != null }
            ?.let {
                // Assigning flags replaces any flags the intent already had with NEW_TASK and
                // CLEAR_TASK.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(it)
            } ?: context?.showToast(translationsManager.getTranslationValueByKey(R.string.error_something_went_wrong))
    }

    private fun openSmsApp(ui: CommunicationMethodUI) {
        startFirstResolvableActivity(
            FileIntents.createSmsIntents(ui.data ?: "", null),
        )
    }

    // Falls back to the raw number when it cannot be formatted
    private fun toE164(number: String): String {
        // Country comes from the SIM, then the network, then the default locale, and is
        // upper-cased because formatNumberToE164 expects an ISO code such as "GB". Exceptions
        // thrown by these lookups are caught too.
        val formatted =
            runCatching {
                val telephonyManager =
                    requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val countryIso =
                    telephonyManager.simCountryIso.takeIf { it.isNotEmpty() }
                        ?: telephonyManager.networkCountryIso.takeIf { it.isNotEmpty() }
                        ?: Locale.getDefault().country
                PhoneNumberUtils.formatNumberToE164(number, countryIso.uppercase(Locale.ROOT))
            }.getOrNull()
        return formatted ?: number
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    private fun dialPhone(ui: CommunicationMethodUI) {
        startFirstResolvableActivity(
            listOf(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + toE164(ui.data ?: ""))),
            ),
        )
    }

    private fun sendEmail(ui: CommunicationMethodUI) {
        startFirstResolvableActivity(
            FileIntents.createEmailIntents(ui.data ?: "", null),
        )
    }

    private fun openExternalLink(ui: CommunicationMethodUI) {
        // Only the exact text "?text={text}" is removed, so a link ending in it loses that suffix
        // while "&text={text}" stays. A null deep link returns without starting anything and
        // without a toast.
        val url = ui.deepLink?.replace("?text={text}", "") ?: return
        startFirstResolvableActivity(
            listOf(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ),
        )
    }

    /**
     * The contact is read once, so the message sheet uses the same contact that the send screen
     * was opened with.
     */
    private fun showEvveVexSend(
        item: TorvoViaItem,
        dialog: DialogFragment,
    ) {
        val contact = viewModel.contactData
        RenraNexFragment.newInstance(contact, item, false)
            .setOnSendCallback { message ->
                dialog.dismiss()
                showShareMessageDialog(contact, item, message)
            }
            .show(childFragmentManager, RenraNexFragment::class.java.simpleName)
    }

    private fun showShareMessageDialog(contact: ContactUIModel, item: TorvoViaItem, message: String) {
        val messageModel = ShareMessages.shareDlItem(item, contact, message)
        ShareMessageSheetFragment.newInstance(messageModel)
            .setCopyCallback {
                showCopyToast(it)
            }
            .show(childFragmentManager, ShareMessageSheetFragment::class.java.simpleName)
    }

    private fun showCopyToast(text: String) {
        activity?.showToaster(text, R.drawable.ic_copy_24dp)
    }

    /**
     * A null related user id does nothing. If the related id equals the userId this screen was
     * opened with (for example both 42), it goes back instead of opening ProfileScreen again; for
     * a related id of 7 it opens a new ProfileScreen.
     */
    private fun openProfile() {
        val profileId = viewModel.contactData.relatedUserId ?: return
        if (userId == null || userId != profileId) {
            val intent =
                Intent(context, ProfileScreen::class.java).apply {
                    putExtra("user_id_extra", profileId)
                    putExtra("contact_id_extra", viewModel.contactData.id)

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            startActivity(intent)
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Does nothing when there is no invite link or it has no uri.
     */
    private fun copyInviteLink(model: ContactUIModel) {
        model.inviteLink?.uri?.let { uri ->
            context?.copyToClipboard(uri)

            activity?.showToaster(
                translationsManager.getTranslatedValue(R.string.label_invitation_link_copied),
                R.drawable.ic_copy_24dp,
            )
        }
    }

    /**
     * The ShareInvite path passes true for forceActiveStatus; the path after creating an invite
     * uses the default false.
     */
    private fun showSharingDialog(
        model: ContactUIModel,
        link: InviteLink,
        forceActiveStatus: Boolean = false,
    ) {
        ShareSheetFragment
            .newInstance(model, link, forceActiveStatus)
            .setOnLinkCopied { showCopyToast(it) }
            .setOnMethodSelected { onInviteStatusChanged(link) }
            .show(childFragmentManager, ShareSheetFragment::class.java.simpleName)
    }

    /**
     * When the shared link still has the NEW status, the contact is reloaded on the next onResume
     * so the list picks up the change.
     */
    private fun onInviteStatusChanged(link: InviteLink) {
        if (link.status == TodoStatus.NEW.value) {
            pendingUpdate.set(true)
        }
    }

    /**
     * After creation, the contact broadcast is sent before the link is applied, and the sharing
     * sheet opens for the new link. Enrollment instead triggers a full reload.
     */
    private fun showInviteToAppDialog(model: ContactUIModel) {
        InviteToAppDialog
            .newInstance(model)
            .setOnCompleteCallback { inviteLink ->
                notifyContactUpdated()
                viewModel.applyInviteLink(inviteLink)
                showSharingDialog(model, inviteLink)
            }.setOnContactEnrolledCallback {
                viewModel.loadContact(isFullLoad = true)
            }.show(childFragmentManager, InviteToAppDialog::class.java.simpleName)
    }

    /**
     * Opened for each invite link the view model emits; a sent link is broadcast, then applied and
     * reloaded through the view model.
     */
    private fun showInviteConfirmationDialog(it: InviteLink) {
        InviteToAppConfirmationDialog
            .newInstance(it, viewModel.contactData)
            .setOnSentCallback { sentLink ->
                notifyContactUpdated()
                viewModel.applyInviteLinkAndLoad(sentLink)
            }.show(childFragmentManager, InviteToAppConfirmationDialog::class.java.simpleName)
    }

    /**
     * setPackage limits delivery to this app's receivers.
     */
    private fun sendContactsUpdateBroadcast() {
        context?.run {
            val intent =
                Intent("UPDATE_CONTACTS_KEY").apply {
                    setPackage(packageName)
                }
            sendBroadcast(intent)
        }
    }

    /**
     * The id is read before the context check; receivers, including this fragment's
     * contactReceiver, match on "contact_id_extra".
     */
    private fun notifyContactUpdated() {
        val contactId = viewModel.contactData.id
        context?.run {
            val intent =
                Intent("ACTION_UPDATE_CONTACT").apply {
                    putExtra("contact_id_extra", contactId)
                    setPackage(packageName)
                }
            sendBroadcast(intent)
        }
    }

    /**
     * Used for SendDl events; confirming deletes the activity with the event's id.
     */
    private fun showEventDialog(event: EventUI) {
        UnlinkContactDialog()
            .setOnConfirmListener {
                viewModel.deleteActivity(event.id)
            }.show(childFragmentManager, UnlinkContactDialog::class.java.simpleName)
    }

    /**
     * Each outcome updates the view model and notifies other screens using the related user id
     * from before the edit. Unlinking passes a null contact, and deleting also goes back.
     */
    private fun showEditContactDialog(model: ContactUIModel) {
        EditContactFragment()
            .apply {
                arguments = bundleOf("contact_extra" to model)
            }.setOnContactLinked { editedContact ->
                viewModel.updateContact(editedContact.toContactUiModel())
                notifyProfileUpdated(model.relatedUserId, editedContact)
            }.setOnUpdated { unlinkedContact ->
                viewModel.updateContact(unlinkedContact)
                notifyProfileUpdated(model.relatedUserId, null)
                activity?.showToaster(
                    translationsManager.getTranslatedValue(R.string.label_profile_unlinked_successfully),
                    R.drawable.ic_check_white_24dp,
                )
            }.setOnDeleted {
                notifyProfileUpdated(model.relatedUserId, null)
                activity?.onBackPressedDispatcher?.onBackPressed()
            }.setOnDismissCallback {
                logContactScreenView()
            }.show(childFragmentManager, EditContactFragment::class.java.simpleName)
    }

    /**
     * Only opens when the invite has a uuid. On success it broadcasts, shows a toast and refreshes
     * the list items.
     */
    private fun deleteInvitation() {
        viewModel.contactData.inviteLink?.uuid?.let { uuid ->
            DeleteInviteSheet
                .newInstance(uuid)
                .setOnSuccess {
                    notifyContactUpdated()
                    activity?.showToaster(
                        translationsManager.getTranslatedValue(R.string.label_delete_invitation_success),
                        R.drawable.ic_done_white_24dp,
                    )
                    viewModel.refreshItems()
                }.show(childFragmentManager, DeleteInviteSheet::class.java.simpleName)
        }
    }

    /**
     * With no userId the whole contacts list is told to update by broadcast. With a userId the
     * host activity's result carries the contact, possibly null, and the profile id for the screen
     * that started it.
     */
    private fun notifyProfileUpdated(
        profileId: Long?,
        contact: Contact?,
    ) {
        if (userId == null) {
            sendContactsUpdateBroadcast()
        } else {
            activity?.let {
                val intent =
                    Intent("ACTION_UPDATE_PROFILE").apply {
                        putExtra("contact_extra", contact)
                        putExtra("profile_id_extra", profileId)
                        setPackage(it.packageName)
                    }
                it.setResult(Activity.RESULT_OK, intent)
            }
        }
    }

    /**
     * The destination receives the current contact under "contact_extra".
     */
    private fun openTodos() {
        val bundle = bundleOf("contact_extra" to viewModel.contactData)

        findNavController().navigate(R.id.velteRelFragment, bundle)
    }
}
