/*
 * Shows the user's contacts as a paged, searchable list that can be filtered by type and label,
 * and offers adding and importing contacts. The view model pushes filter and contact states into
 * the fragment, which maps each state onto chip text and the visibility of the shimmer, list,
 * import-progress and empty panels. A non-exported broadcast receiver, registered in onCreate and
 * removed in onDestroy, asks for a reload. While resumed it refreshes at once; otherwise it sets
 * pendingUpdate, which onResume consumes. Adding a contact through the sheet sends that same
 * broadcast, so this fragment's own receiver reloads the list.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts.list

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import app.contacts.create.BaseContactFragment
import app.torvefen.contacts.ImportContactsBottomSheet
import app.contacts5.ContactsAdapter
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.extensions.createDivider
import app.extensions.showToast
import app.filterselector.FilterSelectorDialog
import app.permission.PermissionGroup
import app.permission.PermissionRequester
import app.ui.binding.TorveFenContactListFragmentBinding
import contactactions.ContactActionsDialog
import thumbor.ThumborConfig
import contacts.list.ContactListViewModel
import torvefen.state.Selectable
import app.contacts.filter.ContactsState
import app.contacts.filter.FilterEvent
import com.evrinex.core.torvefen.model.CreateContactBody
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactsFragment : Fragment(R.layout.fragment_opp_man_contact_list) {

    /**
     * Inflated only once per fragment instance and reused when the view is recreated, so its views
     * outlive a single view lifecycle.
     */
    private lateinit var binding: TorveFenContactListFragmentBinding

    private val viewModel: ContactListViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val screenViewAnalytics: ScreenViewAnalytics by inject()
    private val contactsRepository: ThumborConfig by inject()
    private val permissionRequester = PermissionRequester(this)
    /**
     * Read from configurationsManager once, on first access; parameters is null whenever this is
     * null.
     */
    private val configuration: Configuration? by lazy { fetchConfiguration() }
    private val parameters: Parameters? by lazy {
        configuration?.config?.parameters
    }
    /**
     * Both colours call requireContext, so they must first be read after the fragment is attached;
     * setupViews is where that first happens.
     */
    private val colorSecondary: Int by lazy { resolveSecondaryColor() }
    private val onSecondaryColor: Int by lazy { resolveOnSecondaryColor() }
    private val allTypesText: String by lazy { buildAllTypesText() }
    private val allLabelsText: String by lazy { buildAllLabelsText() }

    // Set when an update broadcast arrives while the fragment is not resumed
    private val pendingUpdate = AtomicBoolean(false)
    /**
     * Read once from the arguments; a missing bundle or key gives false.
     */
    private val arrowUpEnabled: Boolean by lazy { resolveArrowUpEnabled() }
    /**
     * Created on first access in setupRecyclerView and reused for the fragment's lifetime,
     * together with the binding that holds its RecyclerView.
     */
    private val adapter: ContactsAdapter by lazy { createPresenter() }

    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Refreshing only while resumed keeps chip resets and reloads from running against a
            // view that is not in front; later updates are deferred to onResume.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                refreshContacts()
            } else {
                pendingUpdate.set(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as the one
            // built in sendContactsUpdateBroadcast.
            it.registerReceiver(
                updateReceiver,
                IntentFilter(UPDATE_CONTACTS_KEY),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept and reused when the view is recreated
        if (!::binding.isInitialized) {
            binding = TorveFenContactListFragmentBinding.inflate(inflater, container, false)
            // These set-up calls and the first load run only when the binding is first inflated,
            // not on every view recreation.
            setupRecyclerView()
            setupFilterChips()
            viewModel.refreshContacts()
        }
        return binding.root
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        context?.unregisterReceiver(updateReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // compareAndSet reads and clears the flag in one step, so several broadcasts received
        // while paused cause a single full refresh here.
        if (pendingUpdate.compareAndSet(true, false)) {
            refreshOnResume()
        } else {
            // Without a pending broadcast, the lighter retry-or-refresh path of the view model is
            // used instead.
            viewModel.retryOrRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are registered again on each new view
        // and removed when it is destroyed.
        observeViewModel()
        // Posting delays the analytics event until the view's message queue runs, after the
        // current layout pass.
        view.post { logScreenViewOnStart() }
        setupViews()
    }

    private fun sendUpdateBroadcastFromSheet() {
        sendContactsUpdateBroadcast()
    }

    private fun showImportContactsDialog() {
        // Dismissing the sheet logs the list screen again; picking contacts hands them to
        // onContactsImported.
        ImportContactsBottomSheet()
            .setOnDismissListener { logScreenViewAfterImport() }
            .setOnContactsSelectedListener { contactsBody -> onContactsImported(contactsBody) }
            .show(childFragmentManager, ImportContactsBottomSheet::class.java.simpleName)
    }

    private fun logScreenViewAfterImport() {
        logScreenView()
    }

    private fun onContactsImported(contactsBody: List<CreateContactBody>) {
        // Search text and chip selections are cleared before the import starts, so the visible
        // filters match the unfiltered list the view model reloads.
        resetFilterChips()
        viewModel.importContacts(contactsBody)
    }

    private fun observeViewModel() {
        viewModel.filtersFlow.observe(viewLifecycleOwner, ::onFilterStateChanged)
        viewModel.contactsFlow.observe(viewLifecycleOwner, ::onContactsStateChanged)
    }

    private fun onFilterStateChanged(state: FilterEvent) {
        applyFilterState(state)
    }

    private fun onContactsStateChanged(state: ContactsState) {
        applyContactsState(state)
        // applyContactsState runs first for every state; the branches then add list updates, an
        // error toast, or clear the adapter on Refreshing. Other states only change visibility.
        when (state) {
            is ContactsState.ContactsFetched -> updateContactsList(state)
            is ContactsState.Error -> context?.let { ctx -> showToast(ctx, state.message) }
            is ContactsState.Loading -> applyContactsState(state)
            is ContactsState.Refreshing -> adapter.submitList(emptyList())
            else -> Unit
        }
    }

    private fun onContactClicked(contactUIModel: ContactUIModel) {
        // bundleOf accepts the model only if it is Parcelable or Serializable, otherwise it throws
        // IllegalArgumentException.
        val arguments = bundleOf(CONTACT_EXTRA to contactUIModel)
        findNavController().navigate(
            R.id.navigateToContactDetails,
            arguments
        )
    }

    private fun onLoadMoreContacts() {
        viewModel.loadNextPage()
    }

    private fun logScreenViewOnStart() {
        logScreenView()
    }

    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI opens this app's detail settings page, where a denied contacts
            // permission can be granted by hand.
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }

    private fun refreshContacts() {
        refreshOnResume()
    }

    /**
     * Reloads contacts and filter options, then clears the chips, because options loaded earlier
     * may no longer exist.
     */
    private fun refreshOnResume() {
        viewModel.refreshContacts()
        viewModel.loadFilterOptions(refresh = true)
        resetFilterChips()
    }

    private fun resetFilterChips() {
        // This can run before onCreateView has inflated the binding, for example from the onResume
        // path, so it does nothing until then.
        if (::binding.isInitialized) {
            binding.contactList.apply {
                searchView.clearSearch()
                typeChip.isChecked = false
                labelChip.isChecked = false
                typeChip.text = allTypesText
                labelChip.text = allLabelsText
            }
        }
    }

    private fun sendContactsUpdateBroadcast() {
        context?.let { ctx ->
            val intent = Intent(UPDATE_CONTACTS_KEY).apply {
                // setPackage keeps the broadcast inside this app, matching the non-exported
                // receiver.
                setPackage(ctx.packageName)
            }
            ctx.sendBroadcast(intent)
        }
    }


    private fun setupRecyclerView() {
        binding.contactList.contactsList.adapter = adapter
        // The divider is added only if none exists, so running this again on the same RecyclerView
        // never stacks decorations.
        if (binding.contactList.contactsList.itemDecorationCount == 0) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.divider_gray)?.let {
                val offset =
                    resources.getDimension(R.dimen.opp_man_contact_divider_offset).toInt()
                val divider = it.createDivider(offset)
                binding.contactList.contactsList.addItemDecoration(divider)
            }
        }
    }

    private fun setupFilterChips() {
        val typesString = translationsManager.getTranslatedValue(R.string.label_types)
        val labelsString = translationsManager.getTranslatedValue(R.string.label_labels)

        binding.contactList.apply {
            typeChip.text = allTypesText
            labelChip.text = allLabelsText
            typeChip.setOnClickListener {
                // The checked state is toggled on click; when the selection arrives, setChipCount
                // sets the final value from the chosen items.
                typeChip.isChecked = !typeChip.isChecked
                showFilterSheet(
                    typesString,
                    viewModel.typeFilters
                ) { types -> viewModel.onTypesSelected(types) }
            }
            labelChip.setOnClickListener {
                labelChip.isChecked = !labelChip.isChecked
                showFilterSheet(
                    labelsString,
                    viewModel.labelFilters
                ) { labels -> viewModel.onLabelsSelected(labels) }
            }
        }
    }

    /**
     * Only the chip whose selection changed is updated; InitialState resets both chips' visibility
     * from the available options.
     */
    private fun applyFilterState(state: FilterEvent) {
        when (state) {
            is FilterEvent.InitialState -> updateFilterChips(state)
            is FilterEvent.LabelsChecked -> setChipCount(
                binding.contactList.labelChip,
                allLabelsText,
                R.string.label_n_labels,
                state.labels
            )

            is FilterEvent.TypesChecked -> setChipCount(
                binding.contactList.typeChip,
                allTypesText,
                R.string.label_n_types,
                state.types
            )
        }
    }

    private fun updateFilterChips(state: FilterEvent.InitialState) {
        val labelsEmpty = state.labels.isEmpty()
        val typesEmpty = state.types.isEmpty()
        binding.contactList.apply {
            typeChip.isChecked = false
            labelChip.isChecked = false
            // A chip is hidden when it has no options. Example: labels empty and types non-empty
            // hides labelChip, but filtersGroup stays visible.
            typeChip.isVisible = !typesEmpty
            labelChip.isVisible = !labelsEmpty
            // The whole group is hidden only when both option lists are empty.
            filtersGroup.isVisible = !(labelsEmpty && typesEmpty)
        }
    }

    private fun bindTranslatedTexts() {
        with(translationsManager) {
            binding.toolbar.title = getTranslatedValue(R.string.title_contacts)
            binding.contactsEmpty.importContactsButton.text =
                getTranslatedValue(R.string.button_import_phone_contacts)
            binding.contactsEmpty.addContactButton.text =
                getTranslatedValue(R.string.label_add_contact)
            binding.contactsEmpty.noContactsTitle.text =
                getTranslatedValue(R.string.label_no_contacts)
            binding.contactsEmpty.noContactsMessage.text =
                getTranslatedValue(R.string.label_no_contacts_message)
            binding.contactList.searchView.setHint(
                getTranslatedValue(R.string.label_search)
            )
            binding.contactsImport.importText.text =
                getTranslationValueByKey(R.string.label_importing_contacts)
        }
    }


    private fun setupViews() {
        bindTranslatedTexts()
        // Progress 1 draws DrawerArrowDrawable fully as a back arrow rather than a menu icon; the
        // click hands back navigation to the activity's dispatcher.
        if (arrowUpEnabled) {
            with(binding.toolbar) {
                val drawerArrowDrawable =
                    DrawerArrowDrawable(binding.root.context).apply {
                        progress = 1f
                        color = colorSecondary
                    }
                navigationIcon = drawerArrowDrawable
                setNavigationOnClickListener {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }

        binding.contactsEmpty.importContactsButton.setSafeClickListener {
            requestContactsPermission()
        }
        binding.contactsEmpty.addContactButton.setSafeClickListener {
            showImportOptionsDialog()
        }
        // Text is trimmed before searching, so "  Ann " is sent as "Ann".
        binding.contactList.searchView.setOnTextChangedListener { text ->
            viewModel.searchContacts(text.trim().toString())
        }

        binding.addContactButton.setSafeClickListener {
            showAddContactDialog()
        }
        // The floating button and import spinner use the configured colours, or the fallback
        // resources when the configuration has none.
        binding.addContactButton.backgroundTintList = ColorStateList.valueOf(colorSecondary)
        binding.addContactButton.imageTintList = ColorStateList.valueOf(onSecondaryColor)
        binding.contactsImport.progressBar.indeterminateTintList =
            ColorStateList.valueOf(colorSecondary)
    }

    private fun showImportOptionsDialog() {
        // A successful save broadcasts UPDATE_CONTACTS_KEY instead of reloading directly, so the
        // receiver refreshes the list the same way as for other updates.
        BaseContactFragment()
            .setOnDismissCallback { logScreenViewFromDialog() }
            .setOnSuccessCallback { sendUpdateBroadcastFromSheet() }
            .show(childFragmentManager, BaseContactFragment::class.java.simpleName)
    }

    private fun logScreenViewFromDialog() {
        logScreenView()
    }

    private fun buildAllTypesText(): String {
        return translationsManager.getTranslatedValue(R.string.label_all_types)
    }

    private fun buildAllLabelsText(): String {
        return translationsManager.getTranslatedValue(R.string.label_all_labels)
    }

    /**
     * Passes the hex string from the configuration parameters, or null when there are none, along
     * with R.color.brand_secondary as the fallback.
     */
    private fun resolveSecondaryColor(): Int {
        return resolveColor(
            colorHex = parameters?.colorSecondary,
            context = requireContext(),
            fallbackColorId = R.color.brand_secondary
        )
    }

    private fun resolveOnSecondaryColor(): Int {
        return resolveColor(
            colorHex = parameters?.onSecondaryColor,
            context = requireContext(),
            fallbackColorId = R.color.on_secondary
        )
    }

    private fun fetchConfiguration(): Configuration? = configurationsManager.configuration

    private fun resolveArrowUpEnabled(): Boolean {
        return arguments?.getBoolean(ARROW_UP_ENABLED, false) ?: false
    }

    /**
     * Row taps open contact details, and onLoadMore asks the view model for the next page.
     */
    private fun createPresenter() = ContactsAdapter(
        configuration = configuration,
        thumbor = contactsRepository,
        onItemClick = ::onContactClicked,
        onLoadMore = ::onLoadMoreContacts
    )

    private fun onAddFromPhone() {
        showImportOptionsDialog()
    }

    private fun onImportFromPhone() {
        requestContactsPermission()
    }

    private fun showAddContactDialog() {
        ContactActionsDialog()
            .setOnAddFromPhoneListener { onAddFromPhone() }
            .setOnImportFromPhoneListener { onImportFromPhone() }
            .show(childFragmentManager, ContactActionsDialog::class.java.simpleName)
    }

    /**
     * Example: no values leaves the chip unchecked with defaultTitle; one value shows that item's
     * title; three values show the translated string for singularStringRes with count 3.
     */
    private fun setChipCount(
        chip: Chip,
        defaultTitle: String,
        singularStringRes: Int,
        values: List<Selectable>
    ) {
        chip.isChecked = values.isNotEmpty()
        chip.text = when {
            values.isEmpty() -> defaultTitle
            values.size == 1 -> values.first().title
            else -> translationsManager.getTranslatedValue(singularStringRes, values.size)
        }
    }

    private fun showFilterSheet(
        title: String,
        values: List<Selectable>?,
        onFilterSelected: (List<String>) -> Unit,
    ) {
        // When the options are null, no sheet is shown.
        values?.let {
            FilterSelectorDialog.newInstance(title)
                .withListener(onFilterSelected)
                .withValues(it)
                .show(
                    childFragmentManager,
                    FilterSelectorDialog::class.java.simpleName
                )
        }
    }

    private fun requestContactsPermission() {
        // Granting the permission opens the import sheet; denying it offers a dialog that leads to
        // the app settings.
        permissionRequester
            .withPermissions(PermissionGroup.ReadContactsPermission)
            .launch { isGranted ->
                handlePermissionResult(isGranted)
            }
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            showImportContactsDialog()
        } else {
            showOpenSettingsDialog()
        }
    }

    private fun showOpenSettingsDialog() {
        // The positive button opens app settings; the negative button only dismisses.
        AlertDialog.Builder(context).apply {
            setMessage(R.string.label_open_settings_message)
            setPositiveButton(R.string.button_go_to_setting) { dialog, _ ->
                onOpenSettingsClicked(dialog)
            }
            setNegativeButton(R.string.button_close) { dialog, _ ->
                onCancelClicked(dialog)
            }
        }.create().show()
    }

    private fun onOpenSettingsClicked(dialog: DialogInterface) {
        openAppSettings()
    }

    private fun onCancelClicked(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun updateContactsList(state: ContactsState.ContactsFetched) {
        val target = binding.contactList.contactsList
        // The callback runs after the adapter has committed the new list, so the scroll applies to
        // the updated rows.
        adapter.submitList(state.contacts) {
            scrollToTopIfNeeded(state, target)
        }
    }

    private fun scrollToTopIfNeeded(
        state: ContactsState.ContactsFetched,
        target: RecyclerView,
    ) {
        // The scroll happens only when the state asks for it, so loading more pages keeps the
        // current position.
        if (state.shouldScrollToTop) {
            target.scrollToPosition(START_POSITION)
        }
    }

    private fun applyContactsState(state: ContactsState) {
        // Maps states to panels: Empty turns on both shimmers, hides the tags and disables search;
        // Idle turns on only the contacts shimmer; ContactsFetched shows the list; Refreshing
        // shows the empty panel; Loading shows import progress.
        val isLoading = state is ContactsState.Empty
        val isLoaded = state is ContactsState.ContactsFetched
        val isEmpty = state is ContactsState.Refreshing
        val isLoadingMore = state is ContactsState.Idle
        val isImporting = state is ContactsState.Loading
        binding.contactList.apply {
            // The list area is hidden for Refreshing and Loading, leaving the empty or import
            // panel on screen alone.
            contactsLoading.root.setShimmerActive(isLoading || isLoadingMore)
            filtersLoading.root.setShimmerActive(isLoading)
            tagsContainer.isVisible = !isLoading
            contactsList.isInvisible = !isLoaded
            searchView.isEnabled = !isLoading && !isImporting
            root.isVisible = !isEmpty && !isImporting
        }
        binding.contactsImport.root.isVisible = isImporting
        binding.contactsEmpty.root.isVisible = isEmpty
    }


    companion object {
        const val START_POSITION = 0
        /**
         * Used both as the broadcast action and in the receiver's IntentFilter, so sender and
         * receiver must share this value.
         */
        private const val UPDATE_CONTACTS_KEY = "UPDATE_CONTACTS_KEY"
        private const val CONTACT_EXTRA = "contact_extra"
        private const val ARROW_UP_ENABLED = "arrow_up_enabled_extra"
    }

    /**
     * Sends the contact-list screen name, this class name and the contacts section to screen-view
     * analytics; it runs when the view is created and after the import or add sheets are
     * dismissed.
     */
    private fun logScreenView() {
        screenViewAnalytics.logScreenView(
            bundleOf(
                "screen_name" to
                        InteractionParamValue.SCREEN_NAME_CONTACT_LIST.toAnalyticsParamValue(),
                "screen_class" to ContactsFragment::class.java.simpleName,
                InteractionParam.SECTION.toAnalyticsParam() to
                        InteractionParamValue.SECTION_TORVEFEN_CONTACTS.toAnalyticsParamValue()
            )
        )
    }
}
