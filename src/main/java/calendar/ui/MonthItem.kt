/*
 * Immutable snapshot of one month with the selection and bounds, answering for each date whether
 * it lies in the chosen range and whether it can be tapped.
 */
package calendar.ui

import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlin.math.abs

data class MonthItem(
    val month: YearMonth,
    val selectedStart: LocalDate?,
    val selectedEnd: LocalDate?,
    val maxRangeLength: Long?,
    val maxDate: LocalDate,
    val minDate: LocalDate
) {
    /**
     * Inclusive at both ends; false until both endpoints are set.
     */
    fun isSelected(date: LocalDate): Boolean {
        return selectedStart != null && selectedEnd != null &&
                date <= selectedEnd && date >= selectedStart
    }

    /**
     * Example: start Jan 10, limit 7: Jan 16 is selectable, Jan 17 (distance 7, not below 7) is
     * not.
     */
    fun isSelectable(date: LocalDate): Boolean {
        // While only the start is picked, dates farther than maxRangeLength days from it are not selectable
        return !date.isBefore(minDate) && !date.isAfter(maxDate) &&
                (selectedEnd != null || maxRangeLength == null ||
                        selectedStart?.let { abs(ChronoUnit.DAYS.between(it, date)) < maxRangeLength } != false)
    }
}
