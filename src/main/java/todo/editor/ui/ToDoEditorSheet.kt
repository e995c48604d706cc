/*
 * Shows a bottom-sheet form for creating a to-do: a title, a description, an optional action-theme
 * chip, an optional related contact and an optional reminder date and time. The views write their
 * input into the sheet's fields (contact, selected date, hour and minute). submitToDo sends these
 * fields to the view model. The view model's results LiveData then drives applyViewState, which
 * can show theme chips, a toast or field errors, or, on success, fire the callback and dismiss.
 * Subclasses can replace the view model, the title text and the theme preselection.
 */
package todo.editor.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.MaterialTimePicker
import com.melaleuca.android.R
import com.evrinex.core.config.model.ConfigData
import com.evrinex.core.zaldetix.model.ActionTheme
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenChip
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenTextInputLayout
import app.ui.binding.CreateTodoBinding
import app.deeplink.hideSoftInput
import app.deeplink.setSafeClickListener
import app.deeplink.setEnabledWithAlpha
import app.deeplink.focusAndShowKeyboard
import app.deeplink.resolveColor
import app.datetime.DateFormatter
import app.datetime.TimeFormat
import app.extensions.formatTimestamp
import app.extensions.loadThumbnail
import app.extensions.showToast
import app.contacts3.ContactsBottomSheet
import torvefen.picker.ContactPickerSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import thumbor.ThumborConfig
import todo.TodoEvent
import todo.FieldType
import todo.CreateTodoValidationError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

open class ToDoEditorSheet : BottomSheetDialogFragment() {

    /**
     * Inflated only once, in onCreateView, and kept for the fragment's lifetime so later view
     * creations reuse the same views.
     */
    protected lateinit var binding: CreateTodoBinding
    /**
     * Millis taken from the date picker's selection, which the material date picker reports as UTC
     * midnight of the chosen day; getReminderTimeMillis shifts it into the local zone.
     */
    protected var selectedDateMillis: Long? = null
    /**
     * Hour and minute stay null until the user picks a date or time, and clearDateFields resets
     * them to null.
     */
    protected var selectedHour: Int? = null
    protected var selectedMinute: Int? = null
    protected var contact: ContactUIModel? = null
    /**
     * Receives the created to-do's id just before the sheet dismisses itself.
     */
    private var onSelectedCallback: ((Any?) -> Unit)? = null

    protected open val editorViewModel: TodoCreateViewModel by viewModel()

    private val sessionApi: ThumborConfig by inject()
    protected val translations: TranslationsManager by inject()
    private val permissions: PermissionsManager by inject()
    private val configurations: ConfigurationsManager by inject()

    protected val locale by lazy { translations.getParsedLocale() }
    private val config by lazy { getConfigFromConfiguration() }
    /**
     * A single Calendar shared by formatTime, the time picker's default values and
     * getReminderTimeMillis, so each of them changes the value the others read.
     */
    protected val calendar by lazy { createCalendar() }
    private val is24Hour by lazy { DateFormat.is24HourFormat(requireContext()) }
    protected val timeFormat by lazy { createTimeFormat() }
    protected val dateFormat by lazy { configurations.dateFormat }
    private val errorColor by lazy { resolveErrorColor() }
    private val secondaryColor by lazy { resolveSecondaryColor() }

    /**
     * Returns this so a caller can set the callback in the same expression that creates the sheet.
     */
    fun setOnSelectedCallback(callback: (Any?) -> Unit): ToDoEditorSheet {
        onSelectedCallback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
        // A picker restored with this sheet after recreation has lost its listener; it gets it again.
        (childFragmentManager.findFragmentByTag(ContactsBottomSheet::class.java.simpleName) as? ContactPickerSheet)?.setListener(::onContactPicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The guard keeps the observer, the keyboard request and loadThemes from running again
        // when the view is recreated over an existing binding.
        if (!::binding.isInitialized) {
            binding = CreateTodoBinding.inflate(inflater, container, false)
            // The observer is attached before loadThemes, so the InitParams result that loadThemes
            // produces reaches applyViewState.
            observeViewModelState()
            binding.titleInput.focusAndShowKeyboard()
            editorViewModel.loadThemes()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = 3
            skipCollapsed = false
        }
        setupViews()
    }

    private fun observeViewModelState() {
        editorViewModel.results.observe(viewLifecycleOwner) {
            applyViewState(it)
        }
    }

    private fun applyViewState(state: TodoEvent) = with(binding) {
        // The progress frame is visible only while the state is Idle, and any other state hides
        // it.
        progressFrame.isVisible = state is TodoEvent.Idle
        when (state) {
            is TodoEvent.InitParams -> configureCreateParams(state.actionThemes)
            is TodoEvent.Error -> context?.showToast(state.message)
            is TodoEvent.TodoCreated -> {
                onSelectedCallback?.invoke(state.todoId)
                dismiss()
            }
            is TodoEvent.ValidationErrors -> showErrors(state.errors)
            else -> Unit
        }
    }

    private fun submitToDo() {
        // With no chip checked, the id is View.NO_ID and findViewById returns no view, so a null
        // theme id is passed; otherwise the chip's tag holds the theme id that createThemeChip
        // stored.
        val actionThemeId = binding.actionThemeGroup.checkedChipId
        binding.saveText.hideSoftInput()
        editorViewModel.createTodo(
            binding.titleInput.text.toString().trim(),
            binding.descriptionInput.text.toString().trim(),
            binding.actionThemeGroup.findViewById<View>(actionThemeId)?.tag?.toString(),
            contact,
            getReminderTimeMillis()
        )
    }

    /**
     * Hides the keyboard first so it does not stay over the picker sheet. The tag used here is the
     * same one that onCreate looks up to reattach the listener after recreation.
     */
    private fun showContactPicker() {
        view?.let { hideKeyboard(it) }
        ContactPickerSheet.newInstance()
            .setListener(::onContactPicked)
            .show(childFragmentManager, ContactsBottomSheet::class.java.simpleName)
    }

    private fun onContactPicked(contactModel: ContactUIModel) {
        bindContact(contactModel)
    }

    /**
     * Open, with selectedId, so that a subclass can preselect the chip whose theme id matches.
     */
    protected open fun configureCreateParams(
        themes: List<ActionTheme>,
        selectedId: String? = null
    ) {
        val hasItems = themes.isNotEmpty()
        runWithTransition {
            bindActionThemes(
                hasItems,
                themes,
                selectedId
            )
        }
    }

    private fun bindActionThemes(
        hasItems: Boolean,
        items: List<ActionTheme>,
        selectedId: String?
    ) = with(binding) {
        actionThemeHint.isVisible = hasItems
        actionThemeScroll.isVisible = hasItems
        // Old chips are removed first, so each InitParams replaces the chip list instead of adding
        // to it.
        actionThemeGroup.removeAllViews()
        items.forEach { actionTheme ->
            actionThemeGroup.addView(
                createThemeChip(
                    root.context,
                    actionTheme.title.orEmpty(),
                    actionTheme.id.orEmpty(),
                    actionTheme.id == selectedId
                )
            )
        }
        // Any change of theme selection also closes the keyboard, since choosing a chip ends text
        // entry.
        actionThemeGroup.setOnCheckedChangeListener { _, _ ->
            this@ToDoEditorSheet.hideKeyboard(actionThemeGroup)
        }
    }

    private fun setupViews() = with(binding) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(secondaryColor)
        bindCreateTexts()
        addContactText.setTextColor(secondaryColor)
        cancelText.setSafeClickListener {
            view?.let {
                it.hideSoftInput()
            }
            dismiss()
        }
        remindSwitch.setOnCheckedChangeListener { switch, isChecked ->
            if (switch.isPressed) {
                hideKeyboard(switch)
                runWithTransition {
                    reminderLayout.isVisible = isChecked
                    // The 200 ms delay equals the transition duration in runWithTransition, so the
                    // scroll starts after the reminder layout has grown.
                    if (isChecked) scrollContainer.postDelayed({
                        scrollToBottom()
                    }, 200)
                }
            }
        }
        saveText.setSafeClickListener {
            submitToDo()
        }
        // Sets the initial enabled state from the current title; the watcher below keeps it
        // updated, so a blank or whitespace-only title keeps Save disabled.
        saveText.setEnabledWithAlpha(!titleInput.text.isNullOrBlank())
        titleInput.addTextChangedListener(afterTextChanged = { text ->
            saveText.setEnabledWithAlpha(!text.isNullOrBlank())
        })
        setupDateField()
        setupTitleField()
        // Either permission is enough to show the contact row, and the click listeners that open
        // the picker or clear the contact are attached only in that case.
        val contactPermissions = permissions.getCanUseTorveFen()
                || permissions.canReadOtherProfile()
        targetContactLayout.isVisible = contactPermissions
        if (contactPermissions) {
            clearContactIcon.setSafeClickListener {
                bindContact(null)
                hideKeyboard(contactAvatar)
            }
            addContactText.setSafeClickListener {
                showContactPicker()
            }
            targetContactCard.setSafeClickListener {
                showContactPicker()
            }
        }
    }

    private fun bindCreateTexts() = with(binding) {
        saveText.text = translations.getTranslatedValue(R.string.label_save)
        bindCreateTitle()
        // The title hint ends with an asterisk in the error colour to mark the field as required.
        titleHint.text = buildSpannedString {
            append(translations.getTranslatedValue(R.string.label_reminder_title_hint))
            color(errorColor) {
                append(" *")
            }
        }
        cancelText.text = translations.getTranslatedValue(R.string.button_cancel)
        actionThemeHint.text = translations.getTranslatedValue(R.string.label_action_theme)
        descriptionHint.text = translations.getTranslatedValue(R.string.label_description)
        targetContactTitle.text = translations.getTranslatedValue(R.string.title_related_person)
        addContactText.text = translations.getTranslatedValue(R.string.label_add)
        remindMeText.text = translations.getTranslatedValue(R.string.label_remind_me)
        selectDateText.text = translations.getTranslatedValue(R.string.label_select_date)
        selectTimeText.text = translations.getTranslatedValue(R.string.label_select_time)
    }

    protected open fun bindCreateTitle() {
        binding.titleText.text = translations.getTranslatedValue(R.string.title_create_to_do)
    }

    protected fun bindContact(contactModel: ContactUIModel?) = with(binding) {
        // Storing the model here is what submitToDo sends; passing null removes the contact from
        // the request.
        contact = contactModel
        val hasContact = contactModel != null
        contactNameText.text = contactModel?.getFullName()
        if (hasContact) {
            // A contact with no avatar falls back to the configured default avatar URL.
            val avatarUrl = contactModel?.avatar ?: defaultAvatarUrl()
            contactAvatar.loadThumbnail(avatarUrl, sessionApi)
        } else {
            contactAvatar.setImageDrawable(null)
        }
        // Switches between the filled contact card and the Add link with an animated bounds
        // change.
        runWithTransition {
            bindContactVisibility(hasContact)
        }
    }

    private fun bindContactVisibility(hasContact: Boolean) = with(binding) {
        targetContactCard.isVisible = hasContact
        addContactText.isVisible = !hasContact
    }

    private fun defaultAvatarUrl(): String? {
        return config?.parameters?.torveFenUserDefaultAvatar?.value
    }

    private fun setupDateField() = with(binding) {
        // The clear icon starts hidden; the text watcher shows it only while the date field has
        // text.
        dateLayout.setEndIconVisible(false)
        dateInput.configureReadOnlyField {
            showDatePicker()
        }
        dateLayout.setEndIconOnClickListener {
            clearDateFields()
        }
        // Clearing the date disables the time field and hides the clear icon. Any change to the
        // date also removes a shown date error.
        dateInput.addTextChangedListener(afterTextChanged = {
            dateLayout.setEndIconVisible(!it.isNullOrBlank())
            dateLayout.clearError()
            timeLayout.isEnabled = !it.isNullOrBlank()
        })
    }

    /**
     * Despite its name, this sets up the time field: it makes the field open the time picker and
     * clears the time error on each change.
     */
    private fun setupTitleField() = with(binding) {
        timeInput.configureReadOnlyField {
            showTimePicker()
        }
        timeInput.addTextChangedListener(afterTextChanged = {
            timeLayout.clearError()
        })
    }

    private fun TextInputEditText.configureReadOnlyField(block: () -> Unit) {
        // With no key listener the field cannot be typed into, and not being focusable in touch
        // mode stops a tap from giving it focus or bringing up the keyboard.
        keyListener = null
        isFocusableInTouchMode = false
        setSafeClickListener {
            // Focus is allowed just long enough to show the field as active while the picker is
            // open; the pickers' dismiss listeners turn it off again.
            isFocusableInTouchMode = true
            requestFocus()
            block()
        }
    }

    private fun clearDateFields() {
        selectedDateMillis = null
        selectedHour = null
        selectedMinute = null
        // The shared calendar is reset to now, so the next time picker opens at the current time.
        calendar.timeInMillis = System.currentTimeMillis()
        binding.dateInput.text?.clear()
        binding.timeInput.text?.clear()
    }

    private fun hideKeyboard(view: View) {
        view.hideSoftInput()
        dialog?.currentFocus?.clearFocus()
    }

    private fun showDatePicker() {
        hideKeyboard(binding.dateInput)
        // A null selection opens the picker with no day preselected.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(buildDateConstraints())
            .setSelection(selectedDateMillis)
            .build()
        datePicker.addOnDismissListener {
            binding.dateInput.isFocusableInTouchMode = false
            binding.dateInput.clearFocus()
        }
        datePicker.addOnPositiveButtonClickListener {
            selectedDateMillis = it
            binding.dateInput.setText(
                formatTimestamp(
                    it,
                    dateFormat,
                    locale
                )
            )
            // When no time has been chosen yet, the current time is filled in and the time picker
            // opens next, so choosing a date leads straight to choosing a time.
            if (binding.timeInput.text.isNullOrBlank()) {
                val now = Calendar.getInstance()
                selectedHour = now.get(Calendar.HOUR_OF_DAY)
                selectedMinute = now.get(Calendar.MINUTE)
                binding.timeInput.setText(timeFormat.format(now.time))
                showTimePicker()
            }
        }
        datePicker.show(childFragmentManager, null)
    }

    private fun showTimePicker() {
        view?.let { hideKeyboard(it) }
        val timePicker = MaterialTimePicker.Builder()
            // clock format follows the device's 24-hour setting
            .setTimeFormat(if (is24Hour) 1 else 0)
            .setHour(selectedHour ?: calendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(selectedMinute ?: calendar.get(Calendar.MINUTE))
            .build()
        timePicker.addOnDismissListener {
            binding.timeInput.isFocusableInTouchMode = false
            binding.timeInput.clearFocus()
        }
        timePicker.addOnPositiveButtonClickListener {
            selectedHour = timePicker.hour
            selectedMinute = timePicker.minute
            binding.timeInput.setText(
                formatTime(timePicker.hour, timePicker.minute)
            )
        }
        timePicker.show(childFragmentManager, null)
    }

    private fun createThemeChip(
        context: Context,
        title: String,
        id: String,
        isSelected: Boolean
    ): TorveFenChip {
        return TorveFenChip(context).apply {
            // A generated unique id lets ChipGroup track which chip is checked, and the tag keeps
            // the theme id that submitToDo reads.
            this.id = View.generateViewId()
            isCheckedIconVisible = false
            isCheckable = true
            isChecked = isSelected
            text = title
            tag = id
        }
    }

    private fun buildDateConstraints(): CalendarConstraints {
        // Days before today are disabled in the date picker.
        val validator = DateValidatorPointForward.now()
        return CalendarConstraints.Builder()
            .setValidator(validator)
            .build()
    }

    protected fun showErrors(errors: List<CreateTodoValidationError>) = with(binding) {
        errors.forEach { error ->
            val layout: TorveFenTextInputLayout = when (error.field) {
                FieldType.TITLE -> titleLayout
                FieldType.DESCRIPTION -> descriptionLayout
                FieldType.TIME -> timeLayout
                FieldType.DATE -> dateLayout
            }
            layout.showError(error.errorMessage)
        }
    }

    /**
     * Returns null when the reminder switch is off, and 0 when the switch is on but no date is
     * set. Otherwise it returns local millis for the chosen day, hour and minute.
     */
    private fun getReminderTimeMillis(): Long? {
        return if (!binding.remindSwitch.isChecked) {
            null
        } else if (binding.dateInput.text.isNullOrBlank()) {
            0L
        } else {
            // Example: in a zone at +2 h, the selection is UTC midnight; subtracting 7,200,000 ms
            // gives local midnight of the same day. Setting hour 14 and minute 30 then gives 14:30
            // local time that day.
            calendar.timeInMillis =
                selectedDateMillis?.let { it - TimeZone.getDefault().getOffset(it) } ?: 0L
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour ?: 0)
            calendar.set(Calendar.MINUTE, selectedMinute ?: 0)
            calendar.timeInMillis
        }
    }

    private fun createTimeFormat(): SimpleDateFormat {
        val fmt = if (is24Hour) TimeFormat.TIME_24H else TimeFormat.TIME_12H
        return SimpleDateFormat(DateFormatter.getPattern(fmt, locale), locale)
    }

    private fun formatTime(hour: Int, minute: Int): String {
        // This changes the shared calendar's hour and minute as a side effect, so the time
        // picker's defaults follow the last formatted time.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        return timeFormat.format(calendar.time)
    }

    private fun createCalendar(): Calendar {
        return Calendar.getInstance()
    }

    private fun runWithTransition(block: () -> Unit) {
        // The transition is started on the sheet's parent so that size changes of the whole
        // content animate. If the parent is not a ViewGroup, the block runs without animation.
        val root = binding.root.parent as? ViewGroup
        root?.let { view ->
            val transition = ChangeBounds().apply { duration = 200L }
            TransitionManager.beginDelayedTransition(view, transition)
        }
        block()
    }

    private fun getConfigFromConfiguration(): ConfigData? {
        return configurations.configuration?.config
    }

    private fun resolveErrorColor(): Int {
        // Uses the colour from the remote configuration when there is one, and falls back to the
        // bundled error colour.
        return config?.parameters?.colorError.resolveColor(
            requireContext(),
            R.color.error500
        )
    }

    private fun resolveSecondaryColor(): Int {
        return config?.parameters?.colorSecondary.resolveColor(
            requireContext(),
            R.color.brand_secondary
        )
    }

    private fun scrollToBottom() {
        binding.scrollContainer.let {
            // Scrolls by the distance from the visible bottom to the last child's bottom plus
            // padding. For example, a bottom of 1500, padding 20, scrollY 300 and height 800 gives
            // a scroll of 420.
            it.smoothScrollBy(0, it.getChildAt(it.childCount - 1).bottom + it.paddingBottom - (it.scrollY + it.height))
        }
    }
}
