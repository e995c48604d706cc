package calendar.ui

import android.graphics.Color

/**
 * Style configuration for the date range picker.
 *
 * @property selectedBackgroundColor Background color for the selected start/end dates
 * @property rangeBackgroundColor Background color for dates in the selected range
 * @property defaultTextColor Default text color for dates
 * @property selectedTextColor Text color for selected dates
 */
data class DateRangePickerStyle(
    val selectedBackgroundColor: Int = Color.argb(255, 63, 81, 181), // Material Indigo
    val rangeBackgroundColor: Int = Color.argb(128, 63, 81, 181), // Semi-transparent
    val defaultTextColor: Int = Color.BLACK,
    val selectedTextColor: Int = Color.WHITE
)
