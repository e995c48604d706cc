/*
 * A bottom-sheet form for creating a contact. It gathers names, contact type, preferred language,
 * labels, description, address, birthday, avatar and communication methods, and passes them to
 * CreateContactViewModel. The view model drives the screen through LiveData: initial parameters
 * build the chips and store the labels, state events toggle the progress overlay or show errors,
 * and success closes the sheet. The order of setup matters: onCreate sets the style and calls
 * loadInitialData, onCreateView inflates and observes, and onViewCreated expands the sheet and
 * wires the views. Subclasses can override the title, chip builders, initial loading and
 * screen-view logging.
 */
package app.contacts.create

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import app.config.ColorScheme
import app.deeplink.hideSoftInput
import app.deeplink.setEnabledWithAlpha
import app.deeplink.setSafeClickListener
import app.extensions.loadFile
import app.extensions.loadThumbnail
import app.extensions.showToast
import app.imagepicker.ImagePickerDialog
import thumbor.ThumborConfig
import app.labelselector.LabelSelectorDialog
import contactform.AvatarResult as AvatarEvent
import app.settings.model.ContactSearchState
import contactform.ContactValidationError
import app.settings.model.PreferredLanguageUI as PreferredLanguage
import app.ui.binding.AddContactBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import labelmodel.ContactLabelItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.config.model.ConfigData
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.model.ContactBirthday
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactTypeUIModel
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenChip
import com.evrinex.evrinex.core.common.view.ui.datepicker.BirthdayPickerDialog
import com.evrinex.evrinex.core.common.view.ui.datepicker.DatePicker
import com.theartofdev.edmodo.cropper.CropImageView
import communication.ui.CommunicationMethodAdapter
import db.formatBirthday
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BaseContactFragment : BottomSheetDialogFragment() {

    /**
     * Open, so a subclass can supply its own instance.
     */
    protected open val viewModel: CreateContactViewModel by viewModel()
    /**
     * Read once on first access and then cached by lazy, so if the configuration is still null at
     * that moment this stays null for the life of the fragment.
     */
    private val configData: ConfigData? by lazy {
        configurationsManager.configuration?.config
    }
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * The adapter reports a row position and the entered value, which onCommunicationMethodChosen
     * maps back to a method.
     */
    private val adapter by lazy {
        CommunicationMethodAdapter(translations, ::onCommunicationMethodChosen)
    }
    protected val imageConfig: ThumborConfig by inject()
    protected val translations: TranslationsManager by inject()
    private val analytics: ScreenViewAnalytics by inject()
    protected val colorProvider: ColorScheme by inject()

    /**
     * Used to format the birthday text shown in the field.
     */
    protected val locale: Locale by lazy {
        translations.getParsedLocale()
    }

    /**
     * Replaced on every onCreateView; whether it is already initialized is how the first creation
     * is detected.
     */
    protected lateinit var binding: AddContactBinding

    /**
     * Stays null until an InitialParams event arrives, and the label picker does not open before
     * then.
     */
    private var selectedItems: List<ContactLabelItem>? = null
    /**
     * Both callbacks are cleared after they fire, so each runs at most once.
     */
    private var onSuccessCallback: (() -> Unit)? = null

    private var onDismissCallback: (() -> Unit)? = null
    /**
     * The birthday is kept here rather than read from a text field: the picker sets it, the clear
     * icon resets it, and submitContact passes it to the view model.
     */
    private var birthday: ContactBirthday? = null

    protected fun setContactBirthday(value: ContactBirthday?) {
        birthday = value
    }

    /**
     * Returns this so that callers can chain both setters on a new instance.
     */
    fun setOnSuccessCallback(callback: () -> Unit): BaseContactFragment {
        onSuccessCallback = callback
        return this
    }

    fun setOnDismissCallback(callback: () -> Unit): BaseContactFragment {
        onDismissCallback = callback
        return this
    }

    // === Lifecycle ===

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why it is done in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
        // Runs on every onCreate; the default implementation logs a start event through the view
        // model.
        loadInitialData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The filter load and the screen-view log run only on the first onCreateView. Each call
        // inflates a new binding and observes with the current view lifecycle.
        val firstCreate = !::binding.isInitialized
        binding = AddContactBinding.inflateAndAttach(inflater, container, false)
        if (firstCreate) {
            viewModel.loadFilters()
            logScreenView()
        }
        // Observers are bound to the view lifecycle, so those from an earlier view are removed
        // along with it and are not doubled.
        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = false
        }
        setupViews()
    }

    /**
     * The callback is invoked and then dropped before super runs, so it fires once for each
     * callback that was set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        onDismissCallback = null
        super.onDismiss(dialog)
    }

    // === UI Initialization ===

    private fun setupViews() {
        applyTitle()
        updateSaveButton()

        binding.pbProgress.indeterminateTintList = ColorStateList.valueOf(colorProvider.primaryColor())

        applyTranslations()

        // Label view
        binding.labelsContainer.setOnEditLabelsClickListener { showSelectedItemsPicker() }

        // Method list
        binding.rvMethods.adapter = adapter
        // With no item animator, resubmitted method lists redraw without change animations.
        binding.rvMethods.itemAnimator = null

        // Text listeners
        binding.etFirstName.addTextChangedListener(FirstNameWatcher(binding, this))
        // The last name uses a simple after-change hook. The first name uses its own watcher,
        // which is given the binding and this fragment.
        binding.etLastName.doAfterTextChanged { updateSaveButton() }

        // Clicks
        binding.tvCancel.setSafeClickListener {
            // The keyboard is hidden before the sheet closes or the form is submitted.
            view?.hideSoftInput()
            dismiss()
        }

        binding.tvSave.setSafeClickListener {
            view?.hideSoftInput()
            submitContact()
        }

        // Tapping the avatar opens the picker. Until an image is picked, the configured default
        // avatar URL is shown as a thumbnail.
        binding.ivAvatar.setSafeClickListener { openAvatarPicker() }

        // Avatar preview
        binding.ivAvatar.loadThumbnail(
            rawUrl = getDefaultAvatarUrl(),
            thumbor = imageConfig,
        )

        // Birthday
        setupBirthdayField()
    }

    /**
     * Every label is looked up through TranslationsManager, with the string resource ids used as
     * keys.
     */
    private fun applyTranslations() {
        binding.apply {
            tvSave.text = translations.getTranslatedValue(R.string.label_save)
            tvFirstNameHint.text = translations.getTranslatedValue(R.string.label_first_name)
            tilFirstName.showHelperKey(R.string.message_required_first_last_name_helper_text)
            tvCancel.text = translations.getTranslatedValue(R.string.button_cancel)
            tvLastNameHint.text = translations.getTranslatedValue(R.string.label_last_name)
            tvContactTypeHint.text = translations.getTranslatedValue(R.string.label_contact_type)
            tvLanguageHint.text = translations.getTranslatedValue(R.string.label_preferred_language)
            tvAboutTitle.text = translations.getTranslatedValue(R.string.label_about)
            tvDescriptionHint.text = translations.getTranslatedValue(R.string.label_description)
            tvAddressHint.text = translations.getTranslatedValue(R.string.label_address)
            tvBirthdayHint.text = translations.getTranslatedValue(R.string.label_birthday)
            tvContactMethodsTitle.text =
                translations.getTranslatedValue(R.string.title_contact_methods)
        }
    }

    // === ViewModel Events ===

    private fun observeViewModel() {
        viewModel.events.observe(viewLifecycleOwner, ::handleUiEvent)
        // Null avatar values are ignored, so a cleared value leaves the current image in place.
        viewModel.avatarUri.observe(viewLifecycleOwner) { it?.let(::handleAvatarEvent) }
        viewModel.selectedLabels.observe(viewLifecycleOwner, ::updateLabels)
        // submitList hands the new list to the adapter, which is also what submitContact later
        // reads as currentList.
        viewModel.methods.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    private fun handleUiEvent(event: ContactSearchState) {
        when (event) {
            is ContactSearchState.InitialParams -> {
                // Generic element types are erased at runtime, so these casts are not checked
                // here; the event lists must already hold these types.
                @Suppress("UNCHECKED_CAST")
                applyContactData(event.labels as List<ContactLabelItem>, event.types as List<ContactTypeUIModel>, event.languages as List<PreferredLanguage>)
            }

            is ContactSearchState.IdleState -> {
                // This state shows the progress overlay. It is hidden again only by a validation
                // error or an error, and success dismisses the whole sheet.
                binding.flProgress.visibility = View.VISIBLE
            }

            is ContactSearchState.ValidationError -> {
                showValidationErrors(event)
            }

            is ContactSearchState.Error -> {
                binding.flProgress.visibility = View.GONE
                context?.showToast(event.message)
            }

            is ContactSearchState.Success -> {
                onContactSaved(event.contact)
            }
        }
    }

    private fun handleAvatarEvent(event: AvatarEvent) {
        when (event) {
            is AvatarEvent.Success -> {
                // Shows the picked file once the view model reports success.
                binding.ivAvatar.loadFile(event.file)
            }

            is AvatarEvent.Error -> {
                context?.showToast(event.message)
            }
        }
    }

    /**
     * The overlay is hidden first so the user can fix the fields. Each error is mapped to its
     * field, other error values are ignored, and a repeated error only sets the same message
     * again.
     */
    private fun showValidationErrors(event: ContactSearchState.ValidationError) {
        binding.flProgress.visibility = View.GONE
        event.errors.forEach { error ->
            when (error) {
                ContactValidationError.NAME_REQUIRED -> {
                    binding.tilFirstName.showErrorKey(R.string.violation_first_name_or_last_name_must_be_provided)
                }

                ContactValidationError.BIRTHDAY_INVALID -> {
                    binding.tilBirthday.showErrorKey(R.string.error_field_is_invalid)
                }

                else -> {
                }
            }
        }
    }

    // === Data Binding ===

    private fun applyContactData(
        labels: List<ContactLabelItem>,
        methods: List<ContactTypeUIModel>,
        languages: List<PreferredLanguage>,
    ) {
        // Labels are only stored here for the picker; the label view itself is filled by the
        // selectedLabels observer.
        selectedItems = labels
        showContactTypes(methods)
        showLanguages(languages)
    }

    private fun updateLabels(labels: List<ContactLabelItem>) {
        binding.labelsContainer.setLabels(labels)
    }

    // === Label Picker ===

    private fun showSelectedItemsPicker() {
        // The picker opens with the current selection. On confirm, the selection is stored locally
        // and sent to the view model as a mutable copy, whose selectedLabels update then redraws
        // the label view.
        selectedItems?.let { items ->
            LabelSelectorDialog.newInstance()
                .withValues(items)
                .withListener { selected ->
                    selectedItems = selected
                    viewModel.onLabelsSelected(selected.toMutableList())
                }
                .show(childFragmentManager, LabelSelectorDialog::class.java.simpleName)
        }
    }

    // === Avatar Picker ===

    private fun openAvatarPicker() {
        // Gallery only, with an oval crop. The view model receives the URI, and the result comes
        // back through avatarUri as an AvatarEvent.
        ImagePickerDialog()
            .setCropEnabled(true)
            .setSources(ImagePickerDialog.ImageSource.GALLERY)
            .setCropShape(CropImageView.CropShape.OVAL)
            .setResultCallback { uri -> viewModel.onAvatarSelected(uri) }
            .show(childFragmentManager, ImagePickerDialog::class.java.simpleName)
    }

    // === Save Contact ===

    private fun submitContact() {
        // ChipGroup returns View.NO_ID when no chip is checked; findViewById then returns null, so
        // the contact type or language is sent as null.
        val checkedContactTypeChip = binding.cgContactType.checkedChipId
        val checkedLanguageChip = binding.cgLanguage.checkedChipId
        val firstName = binding.etFirstName.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        // The chip's tag holds the type id or language tag set in createChip, and toString turns
        // it back into a string.
        val contactType =
            binding.cgContactType.findViewById<View>(checkedContactTypeChip)?.tag?.toString()
        val description = binding.etDescription.text.toString().trim()
        val address = binding.etAddress.text.toString().trim()
        // The methods are the last list submitted from viewModel.methods, including values applied
        // through applyMethodValue.
        val methods = adapter.currentList
        val preferredLanguage =
            binding.cgLanguage.findViewById<View>(checkedLanguageChip)?.tag?.toString()

        // Validation is left to the view model. Its result comes back as a ValidationError, Error
        // or Success event.
        viewModel.createContact(
            firstName,
            lastName,
            contactType,
            description,
            address,
            methods,
            preferredLanguage,
            birthday,
        )
    }

    /**
     * The success callback runs first. dismiss() then leads to onDismiss, so the dismiss callback
     * also runs after a successful save.
     */
    private fun onContactSaved(contact: Contact) {
        onSuccessCallback?.invoke()
        onSuccessCallback = null
        dismiss()
    }

    // === Communication Methods ===

    private fun onCommunicationMethodChosen(position: Int, value: String) {
        // getOrNull ignores a position that is no longer in the adapter's current list.
        adapter.currentList.getOrNull(position)?.let { method ->
            viewModel.applyMethodValue(value, method)
        }
    }

    // === UI Builders ===

    protected open fun applyTitle() {
        // Open, so a subclass can show a different title.
        binding.tvTitle.setText(translations.getTranslatedValue(R.string.title_create_contact))
    }

    private fun setupBirthdayField() {
        binding.etBirthday.apply {
            // With no key listener the text can't be typed, and a field that can't take focus on
            // touch turns the first tap into a click, which opens the picker.
            keyListener = null
            isFocusableInTouchMode = false
        }
        // The clear icon stays hidden until the field has text.
        binding.tilBirthday.setEndIconVisible(false)

        binding.etBirthday.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Any change clears the error. The clear icon is shown only for non-blank text, so
                // it appears after a pick and disappears after a clear.
                override fun afterTextChanged(s: Editable?) {
                    binding.tilBirthday.clearError()
                    binding.tilBirthday.setEndIconVisible(!s.isNullOrBlank())
                }
            },
        )

        // Clears both the stored value and the text; the text change then hides the icon through
        // the watcher.
        binding.tilBirthday.setEndIconOnClickListener {
            birthday = null
            binding.etBirthday.text?.clear()
        }

        binding.etBirthday.setSafeClickListener {
            binding.etBirthday.isFocusableInTouchMode = true
            binding.etBirthday.requestFocus()
            // The picker's months are zero-based, the stored birthday's are one-based
            BirthdayPickerDialog.newInstance(
                birthday?.year,
                birthday?.month?.let { it - 1 },
                birthday?.day,
            )
                .setOnDatePickedCallback { pickedYear, pickedMonth, pickedDay ->
                    val b = ContactBirthday(
                        if (pickedYear == DatePicker.defaultYear) null else pickedYear,
                        pickedMonth + 1,
                        pickedDay,
                    )
                    birthday = b
                    // setText fires the watcher, which clears any birthday error and shows the
                    // clear icon.
                    binding.etBirthday.setText(
                        b.formatBirthday(locale),
                    )
                }
                .show(childFragmentManager, BirthdayPickerDialog::class.java.simpleName)
        }
    }

    /**
     * An empty list hides the hint and the container. The chips are rebuilt from scratch on each
     * call, so a repeated InitialParams event does not duplicate them.
     */
    protected open fun showLanguages(languages: List<PreferredLanguage>) {
        val empty = languages.isEmpty()
        binding.tvLanguageHint.visibility = if (empty) View.GONE else View.VISIBLE
        binding.svLanguageContainer.visibility = if (empty) View.GONE else View.VISIBLE
        binding.cgLanguage.removeAllViews()
        val context = binding.root.context
        languages.forEach { lang ->
            val chip = createChip(
                context = context,
                text = lang.language,
                tag = lang.tag,
                isSelected = lang.isChecked,
            )
            binding.cgLanguage.addView(chip)
        }
    }

    /**
     * Same layout rules as showLanguages, but the chip tags are contact type ids.
     */
    protected open fun showContactTypes(methods: List<ContactTypeUIModel>) {
        val empty = methods.isEmpty()
        binding.tvContactTypeHint.visibility = if (empty) View.GONE else View.VISIBLE
        binding.svTypeContainer.visibility = if (empty) View.GONE else View.VISIBLE

        binding.cgContactType.removeAllViews()
        val context = binding.root.context
        methods.forEach { method ->
            val chip = createChip(
                context = context,
                text = method.title,
                tag = method.id,
                isSelected = method.isSelected,
            )
            binding.cgContactType.addView(chip)
        }
    }

    private fun createChip(
        context: Context,
        text: String,
        tag: String?,
        isSelected: Boolean,
    ) = TorveFenChip(context).apply {
        // Each chip gets a unique id so the ChipGroup can track which one is checked and
        // submitContact can find it with findViewById.
        id = View.generateViewId()
        isCheckedIconVisible = false
        isCheckable = true
        isChecked = isSelected
        this.text = text
        this.tag = tag
    }

    // === Helpers ===

    internal fun updateSaveButton() {
        // Enabled when either name has non-whitespace text. For example, a first name of "  " with
        // a last name of "Lee" enables Save; two blank names disable it.
        val enable = binding.etFirstName.text.toString().isBlank().not() ||
            binding.etLastName.text.toString().isBlank().not()
        // internal visibility lets code in the same module, such as a watcher holding this
        // fragment, call this method.
        binding.tvSave.setEnabledWithAlpha(enable)
    }

    protected open fun loadInitialData() {
        // The default only logs the start event; subclasses can load more here, since it runs from
        // onCreate before any view exists.
        viewModel.logStartEvent()
    }

    /**
     * Runs only on the first onCreateView. Subclasses can pass another screen name, and the
     * section value is always the contacts section.
     */
    protected open fun logScreenView(
        screenName: InteractionParamValue = InteractionParamValue.SCREEN_NAME_CREATE_CONTACT,
    ) {
        // The screen class is this object's runtime class name, so a subclass is logged under its
        // own name.
        val screenViewBundle = bundleOf(
            "screen_name" to screenName.toAnalyticsParamValue(),
            "screen_class" to javaClass.simpleName,
            InteractionParam.SECTION.toAnalyticsParam() to InteractionParamValue.SECTION_TORVEFEN_CONTACTS.toAnalyticsParamValue(),
        )
        analytics.logScreenView(screenViewBundle)
    }

    protected fun getDefaultAvatarUrl(): String? {
        // Returns null when the configuration, its parameters or the default-avatar entry is
        // missing.
        return configData?.parameters?.torveFenUserDefaultAvatar?.value
    }
}
