/*
 * Dialog for choosing a birthday whose year may be left unset. newInstance stores the starting
 * year, month and day in the arguments, and lazy fields read them back with fallbacks.
 * onCreateDialog inflates the layout, initializes the picker with this dialog as its change
 * listener, and renders the starting date in the title. Each change on the picker reformats that
 * title. Tapping Set passes the picker's year, month and day to the callback registered through
 * setOnDatePickedCallback and then dismisses the dialog.
 */
package com.evrinex.evrinex.core.common.view.ui.datepicker

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.datetime.DateFormatter
import app.deeplink.setSafeClickListener
import app.ui.binding.DatePickerDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import java.text.DateFormat
import java.util.Calendar
import org.koin.android.ext.android.inject

class BirthdayPickerDialog : DialogFragment(), DatePicker.OnDateChangedListener {

    companion object {
        /**
         * A null month or day is stored as a null value, so getInt returns the -1 default and the
         * dialog falls back to today's month or day.
         */
        fun newInstance(year: Int?, month: Int?, dayOfMonth: Int?): BirthdayPickerDialog {
            return BirthdayPickerDialog().apply {
                arguments = bundleOf(
                    "EXTRA_YEAR" to year,
                    "EXTRA_MONTH" to month,
                    "EXTRA_DAY_OF_MONTH" to dayOfMonth
                )
            }
        }
    }

    private lateinit var binding: DatePickerDialogBinding

    private var onDatePickedCallback: ((Int, Int, Int) -> Unit)? = null
    private val translationsManager: TranslationsManager by inject()
    private val parsedDateFormat: DateFormat by lazy { DateFormat.getDateInstance(DateFormat.FULL, translationsManager.getParsedLocale()) }
    private val localizedDateFormat: DateFormat by lazy { DateFormatter.formatDate(translationsManager.getParsedLocale(), false) }
    /**
     * Shared: the month and day fallbacks read today's date from it, and updateDate later
     * overwrites it. setupViews resolves those fallbacks before the first updateDate call, so they
     * still see the current date.
     */
    private val calendar: Calendar by lazy { Calendar.getInstance() }
    private val initialYear: Int by lazy { arguments?.getInt("EXTRA_YEAR") ?: DatePicker.defaultYear }
    /**
     * Month is zero-based, as in Calendar, so January is 0.
     */
    private val initialMonth: Int by lazy { arguments?.getInt("EXTRA_MONTH", -1).takeIf { it != -1 } ?: calendar.get(Calendar.MONTH) }
    private val initialDayOfMonth: Int by lazy { arguments?.getInt("EXTRA_DAY_OF_MONTH", -1).takeIf { it != -1 } ?: calendar.get(Calendar.DAY_OF_MONTH) }

    private fun setupViews() {
        binding.setButton.text = translationsManager.getTranslatedValue(R.string.label_date_time_set)
        binding.cancelButton.text = translationsManager.getTranslatedValue(R.string.button_cancel)

        binding.datePicker.initialize(
            initialYear,
            initialMonth,
            initialDayOfMonth,
            true,
            this,
            calendar.get(Calendar.YEAR)
        )

        binding.setButton.setSafeClickListener { onSetClicked() }
        binding.cancelButton.setSafeClickListener { onCancelClicked() }
    }

    private fun updateDate(year: Int, month: Int, dayOfMonth: Int) {
        // Without a chosen year, a placeholder year is set and the year-less format is used
        calendar.set(if (year == DatePicker.defaultYear) 2000 else year, month, dayOfMonth, 0, 0)
        // Since 2000 is a leap year, 29 February picked without a year stays valid instead of the
        // lenient calendar rolling it to 1 March.
        val formatter = if (year == DatePicker.defaultYear) localizedDateFormat else parsedDateFormat
        binding.title.text = formatter.format(calendar.time)
    }

    override fun onDateChanged(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        updateDate(year, monthOfYear, dayOfMonth)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DatePickerDialogBinding.inflate(layoutInflater)
        setupViews()
        // Fills the title for the starting date before the dialog is shown.
        updateDate(initialYear, initialMonth, initialDayOfMonth)
        return MaterialAlertDialogBuilder(requireActivity(), R.style.TorveFenMaterialAlertDialog)
            .setView(binding.root)
            .create()
            .apply {
                window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Runs in onStart, once the dialog's window exists, so the dialog spans the full width
            // and wraps its height.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun onSetClicked() {
        binding.datePicker.clearFocus()
        // With no callback registered, Set only dismisses the dialog.
        onDatePickedCallback?.invoke(
            binding.datePicker.year,
            binding.datePicker.month,
            binding.datePicker.dayOfMonth
        )
        dismiss()
    }

    /**
     * Returns the dialog so the call can be chained after newInstance. The callback lives only in
     * a field, not in the arguments, so a dialog the system recreates starts without one.
     */
    fun setOnDatePickedCallback(callback: ((Int, Int, Int) -> Unit)?) = this.apply {
        onDatePickedCallback = callback
    }
}
