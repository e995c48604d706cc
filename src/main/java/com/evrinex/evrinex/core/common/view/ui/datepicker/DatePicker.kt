package com.evrinex.evrinex.core.common.view.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding.DatePickerBinding
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Day, month and year wheels for a birthday. With the year made optional, a switch leaves the year
 * out; [year] then reads [defaultYear]. Months are zero-based, as in [Calendar].
 */
class DatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnDateChangedListener {
        fun onDateChanged(year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    companion object {
        /** The year of a date picked without one. */
        const val defaultYear = 0

        private const val MIN_YEAR = 1900

        /** A leap year, so 29 February can be picked when the year is left out. */
        private const val LEAP_YEAR = 2000

        fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)
    }

    private val binding = DatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: OnDateChangedListener? = null

    /**
     * While the year switch is off this reads defaultYear, even though the year wheel still holds
     * a value.
     */
    val year: Int
        get() = if (binding.yearToggle.isChecked) binding.yearPicker.value else defaultYear

    val month: Int
        get() = binding.monthPicker.value

    val dayOfMonth: Int
        get() = binding.dayPicker.value

    init {
        orientation = VERTICAL
        binding.monthPicker.minValue = 0
        binding.monthPicker.maxValue = 11
        // DateFormatSymbols gives a 13th month entry for calendars that have one. Only the twelve
        // Gregorian names fit the 0 to 11 wheel.
        binding.monthPicker.displayedValues = DateFormatSymbols.getInstance().months.copyOfRange(0, 12)
        binding.dayPicker.minValue = 1
        binding.monthPicker.setOnValueChangedListener { _, _, _ -> onChanged() }
        binding.dayPicker.setOnValueChangedListener { _, _, _ -> onChanged() }
        binding.yearPicker.setOnValueChangedListener { _, _, _ -> onChanged() }
        binding.yearToggle.setOnCheckedChangeListener { _, isChecked ->
            binding.yearPicker.isVisible = isChecked
            onChanged()
        }
    }

    /**
     * Sets the date shown. A [year] of [defaultYear] shows it without a year (when [yearOptional]);
     * [maxYear] is the last year offered.
     */
    fun initialize(
        year: Int,
        month: Int,
        dayOfMonth: Int,
        yearOptional: Boolean,
        listener: OnDateChangedListener?,
        maxYear: Int,
    ) {
        // Cleared first so that checking the year switch below cannot report a half-set date. It
        // is restored as the last step.
        this.listener = null
        binding.yearPicker.minValue = MIN_YEAR
        binding.yearPicker.maxValue = maxYear
        // When the year cannot be left out, a year is always shown, even for defaultYear.
        val hasYear = year != defaultYear || !yearOptional
        // A date without a year starts the wheel at maxYear. Other years are clamped: 1850 with a
        // maxYear of 2024 shows 1900.
        binding.yearPicker.value = if (year == defaultYear) maxYear else year.coerceIn(MIN_YEAR, maxYear)
        binding.yearToggle.isChecked = hasYear
        binding.yearToggle.isVisible = yearOptional
        binding.includeYearLabel.isVisible = yearOptional
        binding.yearPicker.isVisible = hasYear
        binding.monthPicker.value = month.coerceIn(0, 11)
        // Must run after the year and month are set and before the day, because the day is clamped
        // to the new maximum. For example, day 31 in month 1 of 2023 becomes 28.
        updateDayRange()
        binding.dayPicker.value = dayOfMonth.coerceIn(1, binding.dayPicker.maxValue)
        this.listener = listener
    }

    private fun updateDayRange() {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // With no year, the days come from LEAP_YEAR, so February offers 29.
        calendar.set(if (year == defaultYear) LEAP_YEAR else year, month, 1)
        binding.dayPicker.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun onChanged() {
        // Runs before the listener reads the date, so the day wheel already has the new month's
        // range.
        updateDayRange()
        listener?.onDateChanged(year, month, dayOfMonth)
    }
}
