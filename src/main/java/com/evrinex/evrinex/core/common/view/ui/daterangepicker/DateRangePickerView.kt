/*
 * A scrolling calendar of months that lets the user pick a start and end date, drawn by
 * MonthAdapter. Taps reach onDateSelected through the adapter's callback. Each tap, and each set
 * of selectedRange, rebuilds the whole month list from minDate to maxDate and submits it again,
 * with the current start, end, maxRangeLength and bounds copied into every MonthItem. Setting
 * locale redraws the weekday header and refreshes the adapter.
 */
package com.evrinex.evrinex.core.common.view.ui.daterangepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import calendar.ui.DateRangePickerStyle
import calendar.ui.MonthAdapter
import calendar.ui.MonthItem
import com.melaleuca.android.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

class DateRangePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so it is first built in init, after locale and style already hold their defaults.
     */
    private val adapter: MonthAdapter by lazy {
        MonthAdapter(locale, style) { date ->
            onDateSelected(date)
        }
    }

    /**
     * A start with a null end is a half-chosen range, which the selectedRange getter reports as
     * start to start.
     */
    private var selectedStart: LocalDate? = null
    private var selectedEnd: LocalDate? = null

    var locale: Locale = Locale.getDefault()
        set(value) {
            field = value
            adapter.locale = value
            findViewById<LinearLayout>(R.id.daysHeader).setupDaysHeader()
            adapter.notifyDataSetChanged()
        }
    var style: DateRangePickerStyle = DateRangePickerStyle()
        set(value) {
            field = value
            adapter.style = value
        }
    /**
     * Like minDate and maxDate, this only reaches the months when the list is next rebuilt.
     */
    var maxRangeLength: Long? = null
    var selectedRange: Pair<LocalDate, LocalDate>?
        get() = selectedStart?.let { it to (selectedEnd ?: it) }
        set(value) {
            // Null clears both ends, and a pair is stored as given, without reordering.
            selectedStart = value?.first
            selectedEnd = value?.second
            adapter.submitList(getMonthsWithDays())
        }

    /**
     * The defaults are counted from the day the view is built.
     */
    var minDate: LocalDate = LocalDate.now().minusYears(2)
    var maxDate: LocalDate = LocalDate.now().plusYears(1)

    init {
        LayoutInflater.from(context).inflate(R.layout.date_range_picker_view, this, true)
        findViewById<LinearLayout>(R.id.daysHeader).setupDaysHeader()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null

        val data = getMonthsWithDays()
        // The scroll runs in the commit callback, so the new items are in place before jumping.
        adapter.submitList(data) {
            scrollToCurrentMonth(data, recyclerView)
        }
    }

    /**
     * With nothing chosen, tapping Mar 10 sets the start. Tapping Mar 5 then gives Mar 5 to Mar
     * 10. Tapping the start day again gives a one-day range, and a third tap starts over.
     */
    private fun onDateSelected(date: LocalDate) {
        if (selectedStart == null) {
            selectedStart = date
        } else if (selectedEnd == null) {
            if (date.isBefore(selectedStart)) {
                selectedEnd = selectedStart
                selectedStart = date
            } else {
                selectedEnd = date
            }
        } else {
            selectedStart = date
            selectedEnd = null
        }
        adapter.submitList(getMonthsWithDays())
    }

    private fun getMonthsWithDays(): List<MonthItem> {
        val months = mutableListOf<MonthItem>()
        var month = minDate.withDayOfMonth(1)

        // First-of-month dates are compared so partial months at both ends are kept, e.g. Jan 15
        // 2022 to Jan 3 2023 yields 13 months.
        while (month <= maxDate.withDayOfMonth(1)) {
            val yearMonth = YearMonth.from(month)
            months.add(
                MonthItem(
                    yearMonth,
                    selectedStart,
                    selectedEnd,
                    maxRangeLength,
                    maxDate,
                    minDate
                )
            )
            month = month.plusMonths(1)
        }

        return months
    }

    private fun LinearLayout.setupDaysHeader() {
        removeAllViews()

        // Built at init and again whenever locale is set, so the labels follow the month grid.
        val firstDayOfWeek = WeekFields.of(locale).firstDayOfWeek
        val allDaysOfWeek = DayOfWeek.values().toList()
        // The week is rotated to begin at the locale's first day, e.g. for SUNDAY (index 6) the
        // result is [SUNDAY] + [MONDAY..SATURDAY].
        val sortedDaysOfWeek = allDaysOfWeek.subList(
            allDaysOfWeek.indexOf(firstDayOfWeek),
            allDaysOfWeek.size
        ) + allDaysOfWeek.subList(0, allDaysOfWeek.indexOf(firstDayOfWeek))

        sortedDaysOfWeek.forEach { dayOfWeek ->
            TextView(context).apply {
                // Zero width with weight 1 splits the row evenly among the seven labels.
                layoutParams =
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                text = dayOfWeek.getDisplayName(
                    TextStyle.NARROW,
                    locale
                )
                gravity = Gravity.CENTER
                TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body2_bold)
                addView(this)
            }
        }
    }

    companion object {
        // Scrolls the list to the month containing today's date, if present.
        private fun scrollToCurrentMonth(list: List<MonthItem>, view: RecyclerView) {
            val currentDate = LocalDate.now()
            // This matches on year and month. The result is -1 when today falls outside the range,
            // and takeIf turns that into null, so there is no scroll.
            val index = list.indexOfFirst {
                it.month.month == currentDate.month && it.month.year == currentDate.year
            }.takeIf { it >= 0 }

            index?.let { view.scrollToPosition(it) }
        }
    }
}
