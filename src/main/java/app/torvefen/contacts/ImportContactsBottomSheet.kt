/*
 * Shows a fully expanded bottom sheet where the user searches, selects and imports contacts, and
 * returns the chosen ones through a callback set by the caller. Loading, filtering and selection
 * tracking are handled by ImportContactsViewModel. onViewCreated sets up the views and then calls
 * importContacts. The selectableItems LiveData feeds applyState, which fills the ContactAdapter,
 * and selectedCount turns the import button on or off. Callers chain the two setters before
 * showing the sheet, and each callback is cleared once the sheet has used it.
 */
package app.torvefen.contacts

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import app.contactlist.SelectableItem
import com.evrinex.core.torvefen.model.CreateContactBody
import contactpicker.ContactAdapter
import app.deeplink.hideSoftInput
import app.deeplink.resolveColor
import app.deeplink.setEnabledWithAlpha
import app.deeplink.setSafeClickListener
import app.extensions.createDivider
import app.ui.binding.FragmentTorveFenImportContactBinding
import app.state.ContactsState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet for importing contacts into TorveFen.
 *
 * Shows a searchable list of contacts with selection support.
 * Callback pattern: [setOnContactsSelectedListener] and [setOnDismissListener].
 */
class ImportContactsBottomSheet : BottomSheetDialogFragment() {
    /**
     * The binding is kept across view recreation because onCreateView reuses it when it is already
     * set, so the observers and the divider are set up only once.
     */
    private lateinit var binding: FragmentTorveFenImportContactBinding

    private val viewModel: ImportContactsViewModel by viewModel()

    // ---- Callbacks --------------------------------------------------------

    private var contactsCallback: ((List<CreateContactBody>) -> Unit)? = null
    /**
     * The callbacks live only on this instance; they are not put into arguments or saved state.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Returns this, so a caller can chain the setters, e.g. sheet.setOnContactsSelectedListener {
     * ... }.setOnDismissListener { ... }.
     */
    fun setOnContactsSelectedListener(callback: (List<CreateContactBody>) -> Unit): ImportContactsBottomSheet {
        contactsCallback = callback
        return this
    }

    fun setOnDismissListener(callback: () -> Unit): ImportContactsBottomSheet {
        dismissCallback = callback
        return this
    }

    // ---- Dependency Injection ---------------------------------------------

    private val translationsManager by inject<TranslationsManager>()

    private val configurationsManager: ConfigurationsManager by inject()

    private val screenViewAnalytics: ScreenViewAnalytics by inject()

    // ---- Configurations ---------------------------------------------------

    private val parameters: Parameters? by lazy {
        // Null when either the configuration or its config is absent, which leaves secondaryColor
        // on its resource fallback.
        configurationsManager.configuration?.config?.parameters
    }

    // This color is used for changing the default color of ProgressBar.
    @get:ColorInt
    private val secondaryColor: Int by lazy {
        // Lazy and needs a context, so it is first read in setupViews, after the fragment is
        // attached; R.color.brand_secondary is passed as the fallback.
        parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }

    // ---- Adapter ----------------------------------------------------------

    private val adapter = ContactAdapter(
        onContactSelected = { onContactPicked(it) },
        onSelectAllButtonClicked = { onSelectionChanged() },
    )

    // ---- Lifecycle --------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
        // Logged in onCreate, so it runs once per fragment instance, not on each view recreation.
        viewModel.logImportStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The observers use the fragment, not viewLifecycleOwner, as owner, so this guard keeps
        // them from being registered a second time and firing twice.
        if (!::binding.isInitialized) {
            binding = FragmentTorveFenImportContactBinding.inflate(inflater, container, false)

            // Attach observers
            viewModel.selectableItems.observe(this) { applyState(it) }

            // A count of 0 disables the import button; any count of 1 or more enables it.
            viewModel.selectedCount.observe(this) { count ->
                updateImportButton(count)
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super, then clears the field so a later dismiss cannot call the listener
        // again.
        dismissCallback?.invoke()
        dismissCallback = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Open the sheet fully expanded.
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        setupViews()
        trackScreenView()
        // Called last, so the first state it emits finds the adapter and progress bar already
        // configured.
        viewModel.importContacts()
    }

    private fun trackScreenView() {
        // The screen view is tagged with its screen name, this class's simple name and the
        // contacts section.
        val data = bundleOf(
            "screen_name" to InteractionParamValue.SCREEN_NAME_IMPORT_CONTACTS.toAnalyticsParamValue(),
            "screen_class" to ImportContactsBottomSheet::class.java.simpleName,
            InteractionParam.SECTION.toAnalyticsParam() to InteractionParamValue.SECTION_TORVEFEN_CONTACTS.toAnalyticsParamValue(),
        )
        screenViewAnalytics.logScreenView(data)
    }

    // ---- Setup ------------------------------------------------------------

    private fun setupViews() = with(binding) {
        applyTranslations()

        // Apply secondary color to ProgressBar
        progressBar.indeterminateTintList = ColorStateList.valueOf(secondaryColor)

        // Make the list at least as tall as the screen.
        contactsList.minimumHeight = resources.displayMetrics.heightPixels

        contactsList.adapter = adapter

        // Skips adding a divider when the list already has a decoration, so setupViews can run
        // again on a reused binding without stacking dividers.
        if (contactsList.itemDecorationCount == 0) {
            ContextCompat
                .getDrawable(root.context, R.drawable.divider_gray)
                ?.let { drawable ->
                    val divider = resources
                        .getDimension(R.dimen.opp_man_selectable_contact_divider_offset)
                        .toInt()

                    // The dimension is truncated to whole pixels, so an offset of 16.7px becomes a
                    // start margin of 16.
                    contactsList.addItemDecoration(
                        drawable.createDivider(marginStart = divider),
                    )
                }
        }

        // Each text change refilters in the view model, and the result comes back through
        // selectableItems into applyState.
        searchView.setOnTextChangedListener { query ->
            onSearchTextChanged(query)
        }

        cancelButton.setOnClickListener { onCancelClick(it) }
        importButton.setSafeClickListener { onImportClick(it) }
    }

    private fun FragmentTorveFenImportContactBinding.applyTranslations() {
        // Every visible label comes from the translations manager, not from resources directly.
        cancelButton.text = translationsManager.getTranslationValueByKey(R.string.button_cancel)
        titleText.text = translationsManager.getTranslationValueByKey(R.string.label_import_contacts)
        importButton.text = translationsManager.getTranslationValueByKey(R.string.button_import)
        searchView.setHint(translationsManager.getTranslationValueByKey(R.string.label_search))
        noResultText.text = translationsManager.getTranslationValueByKey(R.string.search_no_results)
    }

    // ---- Search -----------------------------------------------------------

    private fun onSearchTextChanged(query: String) {
        viewModel.filterContacts(query)
    }

    // ---- Selection --------------------------------------------------------

    private fun onContactPicked(contact: SelectableItem.Contact) {
        // A single-contact tap is forwarded to the view model, which toggles that contact's
        // selection.
        selectContact(contact)
    }

    private fun onSelectionChanged() {
        syncSelection()
    }

    private fun selectContact(contact: SelectableItem.Contact) {
        viewModel.toggleContactSelection(contact)
    }

    /**
     * Syncs selection state from the adapter to the ViewModel.
     * Called when the adapter reports a selection change.
     */
    private fun syncSelection() {
        // Used for the select-all button: the adapter's current list is pushed to the view model,
        // which derives the selection from it.
        viewModel.updateSelectionStates(adapter.currentList)
    }

    private fun updateImportButton(selectedCount: Int) {
        binding.importButton.setEnabledWithAlpha(selectedCount > 0)
    }

    // ---- Import / Dismiss -------------------------------------------------

    private fun onCancelClick(view: View) {
        // The keyboard is hidden before dismissing, so it does not stay open over the underlying
        // screen.
        view.hideSoftInput()
        dismiss()
    }

    private fun onImportClick(view: View) {
        val selected = viewModel.getSelectedContactBodies()
        // With nothing selected, neither the completion event nor the callback fires; the sheet
        // just closes.
        if (selected.isNotEmpty()) {
            viewModel.logImportCompletion(selected.size)
            contactsCallback?.invoke(selected)
        }
        // Cleared even when it was not invoked, so a later import can never deliver contacts to
        // this caller.
        contactsCallback = null
        dismiss()
    }

    // ---- State ------------------------------------------------------------

    private fun applyState(state: ContactsState) {
        // Loading shows the spinner. Error only hides it and leaves the current list as it is.
        when (state) {
            is ContactsState.Success -> {
                binding.progressBar.isGone = true
                // Hiding or showing the no-result text uses the contacts captured from this state,
                // so an empty filter result shows it and a non-empty one hides it.
                adapter.submitList(state.contacts)

                // Checks the items state to set the visibility of the no result text view.
                binding.root.postDelayed(
                    { binding.noResultText.isVisible = state.contacts.isEmpty() },
                    100,
                )
            }

            is ContactsState.Loading -> binding.progressBar.isVisible = true

            is ContactsState.Error -> binding.progressBar.isGone = true
        }
    }
}
