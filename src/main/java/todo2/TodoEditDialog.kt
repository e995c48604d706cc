/*
 * Bottom sheet for setting or editing a to-do's reminder date and time. The factory puts the item
 * in the arguments, and the view model loads them when the view is first created. The view model's
 * state then fills the inputs, shows field errors, or passes the saved item to the result callback
 * and closes the sheet. Date and time come from Material pickers opened by tapping read-only
 * inputs, and are kept in selectedDateMillis, hour and minute. One Calendar is shared by
 * formatting, picker defaults and building the saved timestamp, so what it holds depends on
 * whichever call set it last.
 */
package todo2

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.datetime.DateFormatter
import app.datetime.TimeFormat
import app.deeplink.hideSoftInput
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.extensions.formatDate
import app.extensions.formatTimestamp
import app.extensions.showToast
import app.ui.binding.DialogSetupReminderTodoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.MaterialTimePicker
import com.melaleuca.android.R
import com.evrinex.core.config.model.ConfigData
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import todo.CreateTodoValidationError
import todo.FieldType
import app.result.Result as TodoUIState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TodoEditDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogSetupReminderTodoBinding
    private val viewModel: TodoViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Shared, mutable calendar, used by formatTime, showTimePicker, buildSelectedMillis,
     * showReminder and clearDateAndTime.
     */
    private val calendar: Calendar by lazy { Calendar.getInstance() }
    private val locale: Locale by lazy { translationsManager.getParsedLocale() }
    private val configData: ConfigData? by lazy { configurationsManager.configuration?.config }
    private val is24HourFormat: Boolean by lazy { DateFormat.is24HourFormat(requireContext()) }
    /**
     * The pattern follows the device's 12/24-hour setting and the translated locale, so labels
     * match what the time picker shows.
     */
    private val timeFormat: SimpleDateFormat by lazy {
        val timeFormatType = if (is24HourFormat) TimeFormat.TIME_24H else TimeFormat.TIME_12H
        SimpleDateFormat(DateFormatter.getPattern(timeFormatType, locale), locale)
    }
    private val secondaryColor: Int by lazy {
        configData?.parameters?.colorSecondary.resolveColor(
            requireContext(),
            R.color.brand_secondary,
        )
    }

    /**
     * Null until a time is picked or loaded; while null, the time picker defaults to the shared
     * calendar and the saved timestamp uses 0.
     */
    private var hour: Int? = null
    private var minute: Int? = null
    private var resultCallback: ((TodoUIModel) -> Unit)? = null
    /**
     * Raw date-picker selection. showReminder shifts a loaded date by the zone offset so it
     * matches this form, and buildSelectedMillis undoes that shift.
     */
    private var selectedDateMillis: Long? = null

    private val dateFormat: String by lazy { configurationsManager.dateFormat }

    private fun setupViews() {
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(secondaryColor)
        applyTranslations()
        binding.cancelButton.setSafeClickListener(this::onCancelClicked)
        binding.remindSwitch.setOnCheckedChangeListener { button, isChecked ->
            onReminderToggled(
                button,
                isChecked,
            )
        }
        binding.saveButton.setSafeClickListener(this::onSaveClicked)
        setupDateInput()
        setupTimeInput()
    }

    private fun onReminderToggled(button: CompoundButton, isChecked: Boolean) {
        // Only a user's press reacts, so a programmatic change of the switch neither hides the
        // keyboard nor animates.
        button.takeIf { it.isPressed }?.apply {
            hideSoftInput()

            runWithTransition { updateReminderVisibility(isChecked) }
        }
    }

    private fun updateReminderVisibility(isChecked: Boolean) {
        binding.reminderContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    private fun onSaveClicked(view: View) {
        // Sends null when the reminder switch is off, and 0 when it is on but no date is entered.
        viewModel.saveReminderTime(buildSelectedMillis())
    }

    private fun onCancelClicked(it: View) {
        view?.hideSoftInput()
        dismiss()
    }

    private fun applyTranslations() {
        translationsManager.apply {
            binding.saveButton.text = getTranslatedValue(R.string.label_save)
            binding.titleText.text = getTranslatedValue(R.string.title_create_to_do)
            binding.cancelButton.text = getTranslatedValue(R.string.button_cancel)
            binding.remindMeLabel.text = getTranslatedValue(R.string.label_remind_me)
            binding.selectDateLabel.text = getTranslatedValue(R.string.label_select_date)
            binding.selectTimeLabel.text = getTranslatedValue(R.string.label_select_time)
        }
    }

    private fun showTimePicker() {
        // The clock style mirrors the device setting, and the initial hour and minute come from
        // the last selection or the shared calendar.
        MaterialTimePicker.Builder()
            .setTimeFormat(if (is24HourFormat) 1 else 0)
            .setHour(hour ?: calendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(minute ?: calendar.get(Calendar.MINUTE))
            .build()
            .apply {
                addOnDismissListener { onTimePickerDismissed(it) }
                addOnPositiveButtonClickListener { onTimeSelected(this, it) }
                show(this@TodoEditDialog.childFragmentManager, null)
            }
    }

    private fun onTimePickerDismissed(it: DialogInterface?) {
        // The input became focusable when it was tapped; turning that off again lets the next tap
        // open the picker instead of only focusing.
        binding.timeInput.isFocusableInTouchMode = false
        binding.timeInput.clearFocus()
    }

    private fun onTimeSelected(materialTimePicker: MaterialTimePicker, it: View?) {
        hour = materialTimePicker.hour
        minute = materialTimePicker.minute
        // formatTime also writes the hour and minute into the shared calendar.
        binding.timeInput.setText(formatTime(materialTimePicker.hour, materialTimePicker.minute))
    }

    private fun showValidationErrors(errors: List<CreateTodoValidationError>) {
        // Only TIME and DATE errors are shown; errors for any other field are dropped.
        errors.forEach { err ->
            (
                when (err.field) {
                    FieldType.TIME -> binding.timeLayout
                    FieldType.DATE -> binding.dateLayout

                    else -> null
                }
                )
                ?.showError(err.errorMessage)
        }
    }

    private fun formatTime(hour: Int, minute: Int): String {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        return timeFormat.format(calendar.time)
    }

    /**
     * Days before today cannot be chosen in the date picker.
     */
    private fun createDateConstraints(): CalendarConstraints =
        CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())
            .build()

    /**
     * Returns null if the switch is off and 0 if the date text is blank. Otherwise it returns the
     * picked day at the chosen hour and minute in local time.
     */
    private fun buildSelectedMillis(): Long? {
        return if (binding.remindSwitch.isChecked) {
            binding.dateInput.text?.takeIf { it.isNotBlank() }?.let {
                // The picked date is moved by the local zone offset before the time is applied
                val millis = selectedDateMillis?.let { date -> date - TimeZone.getDefault().getOffset(date) } ?: 0L
                calendar.run {
                    // The date is local midnight here, so seconds and milliseconds are zero and
                    // only hour and minute are set. Example: in UTC+2 a selection at UTC midnight
                    // minus 7,200,000 ms is local midnight, and hour 9, minute 30 then gives 09:30
                    // local time on that day.
                    timeInMillis = millis
                    set(Calendar.HOUR_OF_DAY, hour ?: 0)
                    set(Calendar.MINUTE, minute ?: 0)
                    timeInMillis
                }
            } ?: 0L
        } else {
            null
        }
    }

    private fun runWithTransition(action: () -> Unit) {
        (binding.root.parent as? ViewGroup)?.also {
            TransitionManager.beginDelayedTransition(it, ChangeBounds().apply { duration = 200 })
        }
        action.invoke()
    }

    private fun showDatePicker() {
        MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(createDateConstraints())
            .setSelection(selectedDateMillis)
            .build()
            .apply {
                addOnDismissListener { onDatePickerDismissed(it) }
                addOnPositiveButtonClickListener { selectedDate -> onDateSelected(selectedDate) }

                show(this@TodoEditDialog.childFragmentManager, null)
            }
    }

    private fun onDatePickerDismissed(it: DialogInterface?) {
        binding.dateInput.isFocusableInTouchMode = false
        binding.dateInput.clearFocus()
    }

    /**
     * Picking a date while the time is still empty fills in the current time and opens the time
     * picker straight away, so the reminder always has both parts.
     */
    private fun onDateSelected(selectedDate: Long) {
        selectedDateMillis = selectedDate
        binding.dateInput.setText(formatTimestamp(selectedDate, dateFormat, locale))
        if (binding.timeInput.text.isNullOrBlank()) {
            val now = Calendar.getInstance()
            hour = now.get(Calendar.HOUR_OF_DAY)
            minute = now.get(Calendar.MINUTE)
            binding.timeInput.setText(timeFormat.format(now.time))
            showTimePicker()
        }
    }

    private fun clearDateAndTime(it: View) {
        selectedDateMillis = null
        hour = null
        minute = null
        // Resetting the calendar to now makes the next time picker open at the current time rather
        // than at the cleared value.
        calendar.timeInMillis = System.currentTimeMillis()
        binding.dateInput.text?.clear()
        binding.timeInput.text?.clear()
    }

    private fun setupDateInput() {
        // The end icon clears the date and time, so it is shown only while the date has text.
        binding.dateLayout.setEndIconVisible(false)
        val dateInput = binding.dateInput
        dateInput.setupClickableInput(::showDatePicker)
        binding.dateLayout.setEndIconOnClickListener { dueDateEndIconClicked(it) }
        // An empty date also disables the time field, so no time can be set without a date.
        dateInput.addTextChangedListener(
            afterTextChanged = { s ->
                binding.dateLayout.setEndIconVisible(!s.isNullOrBlank())
                binding.dateLayout.clearError()
                binding.timeLayout.isEnabled = !s.isNullOrBlank()
            },
        )
    }

    private fun TextInputEditText.setupClickableInput(onClick: () -> Unit) {
        // Removing the key listener blocks typing, so the text can change only through the pickers
        // or by clearing.
        keyListener = null
        isFocusableInTouchMode = false
        setSafeClickListener { onInputClicked(onClick, it) }
    }

    private fun TextInputEditText.onInputClicked(onClick: () -> Unit, it: View) {
        // Focus is granted only for the tap, so the field looks active while its picker is open.
        isFocusableInTouchMode = true
        requestFocus()
        onClick()
    }

    private fun dueDateEndIconClicked(it: View) {
        // Clears both fields, because a time without a date has nowhere to go.
        clearDateAndTime(it)
    }

    private fun setupTimeInput() {
        val timeInput = binding.timeInput
        timeInput.setupClickableInput(::onTimeInputClicked)
        timeInput.addTextChangedListener(
            afterTextChanged = {
                binding.timeLayout.clearError()
            },
        )
    }

    private fun onTimeInputClicked() {
        showTimePicker()
    }

    private fun observeViewModel() {
        // State comes from the view model's observable state, bound to the view's lifecycle.
        viewModel.state.observe(viewLifecycleOwner) { state -> handleUiState(state) }
    }

    private fun handleUiState(state: TodoUIState) {
        binding.progressContainer.visibility = if (state is TodoUIState.Idle) View.VISIBLE else View.GONE
        when (state) {
            is TodoUIState.Error -> context?.let { showToast(it, state.message) }
            is TodoUIState.Reminder -> showReminder(state.selectedDate)
            is TodoUIState.Success -> {
                // The callback gets the saved item before the sheet closes; with no callback set,
                // the sheet just closes.
                resultCallback?.invoke(state.todoItem)
                dismiss()
            }
            is TodoUIState.Failure -> showValidationErrors(state.errors.filterIsInstance<CreateTodoValidationError>())
            else -> Unit
        }
    }

    private fun showReminder(selectedDate: Date?) {
        // The switch is visible only when the item already has a reminder date, and the title then
        // reads as an edit.
        binding.remindSwitch.visibility = if (selectedDate != null) View.VISIBLE else View.GONE
        binding.titleText.text = translationsManager.getTranslatedValue(
            if (selectedDate == null) R.string.label_remind_me else R.string.label_edit_reminder,
        )
        // Adds the zone offset, the reverse of the subtraction in buildSelectedMillis. Example: in
        // UTC+2, a date at local midnight plus 7,200,000 ms is UTC midnight, which is the form the
        // date picker selects.
        selectedDateMillis = selectedDate?.time?.let { it + TimeZone.getDefault().getOffset(it) }
        selectedDate?.apply {
            calendar.time = this
            // Hour and minute are read in local time from the loaded date, so editing keeps its
            // original time.
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
            binding.dateInput.setText(formatDate(dateFormat, locale))
            binding.timeInput.setText(timeFormat.format(time))
        }
    }

    /**
     * Returns the same dialog so it can be chained after newInstance.
     */
    fun setResultCallback(callback: (TodoUIModel) -> Unit): TodoEditDialog {
        return apply { resultCallback = callback }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is created once and kept when the view is recreated
        if (!::binding.isInitialized) {
            binding = DialogSetupReminderTodoBinding.inflate(inflater, container, false)
            observeViewModel()
            // Runs only on the first view creation, so the item is loaded once per fragment
            // instance.
            viewModel.loadTodoFromBundle(arguments)
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = 3
            skipCollapsed = false
        }

        // Listeners and translations are set each time the view is created, because setupViews is
        // not guarded like the binding.
        setupViews()
    }

    companion object Factory {
        fun newInstance(todoItemModel: TodoUIModel) = TodoEditDialog()
            .apply {
                // The bundle goes to the view model through loadTodoFromBundle in onCreateView.
                arguments = bundleOf("todo_item_extra" to todoItemModel)
            }
    }
}
