/*
 * Renders one month of a date range picker as a fixed grid of 42 day cells inside a RecyclerView
 * item. The constructor inflates every cell once. bindMonth then reuses those cells for whichever
 * MonthItem is bound: it works out where day 1 falls for the locale's first weekday, hides
 * unneeded trailing rows, and routes each cell to bindDay or clearDay. bindDay picks each day's
 * highlight and wires clicks to onDateClick, while the two create*Background helpers build
 * Material shape drawables coloured from the supplied style.
 */
package calendar.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import java.time.temporal.WeekFields
import java.util.Locale
import kotlin.math.ceil

class MonthViewHolder(
    itemView: View,
    private val locale: Locale,
    private val style: DateRangePickerStyle,
    private val onDateClick: (LocalDate) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val monthTitle: TextView = itemView.findViewById(R.id.monthTitle)
    private val daysGrid: GridLayout = itemView.findViewById(R.id.daysGrid)
    /**
     * Cells are kept in the same order they were added to daysGrid, and bindMonth relies on that
     * index order matching grid position.
     */
    private val dayViews = mutableListOf<View>()
    /**
     * Built on first use, so the locale-specific formatter is created once per holder and reused
     * across binds.
     */
    private val monthFormatter by lazy { createMonthFormatter() }

    init {
        // Cells are inflated once per holder and only rebound afterwards, so scrolling never
        // inflates new day views.
        repeat(GRID_SIZE) {
            val dayView = createDayView()
            dayViews.add(dayView)
            daysGrid.addView(dayView)
        }
    }

    fun bindMonth(item: MonthItem) {
        // Set month title
        monthTitle.text = item.month.format(monthFormatter).replaceFirstChar { it.uppercase() }

        // Clear existing days and bind new ones
        val firstDayOfWeek = WeekFields.of(locale).firstDayOfWeek
        val firstDayOfMonth = item.month.atDay(1)
        val firstDayOfMonthWeekday = firstDayOfMonth.dayOfWeek.value
        // Number of blank cells before day 1: with Monday (1) as first weekday and a month
        // starting on Sunday (7), (7 - 1 + 7) % 7 = 6; adding 7 keeps the difference non-negative
        // before the modulo.
        var startDayOffset = (firstDayOfMonthWeekday - firstDayOfWeek.value + DAYS_IN_WEEK) % DAYS_IN_WEEK

        val daysInMonth = item.month.lengthOfMonth()
        // Rows actually needed: a 31-day month with offset 6 needs ceil(37 / 7) = 6 rows (42
        // cells), while a 28-day month starting on the first weekday needs exactly 4 rows (28
        // cells).
        val weeksInMonth = ceil((startDayOffset + daysInMonth) / DAYS_IN_WEEK.toDouble()).toInt()
        val dynamicGridSize = weeksInMonth * DAYS_IN_WEEK

        for (i in dayViews.indices) {
            val dayView = dayViews[i]
            // Converts grid position to day of month; with offset 6, cell 6 becomes day 1, and
            // cells 0 to 5 give values below 1 and are cleared.
            val dayIndex = i - startDayOffset + 1

            // Cells past the last needed row are hidden so short months leave no empty rows;
            // padding cells inside the used rows stay visible but blank.
            dayView.isVisible = i < dynamicGridSize
            if (dayIndex in 1..daysInMonth) {
                bindDay(dayView, item, dayIndex)
            } else {
                clearDay(dayView)
            }
        }
    }

    private fun createDayView(): View {
        return LayoutInflater.from(itemView.context).inflate(
            R.layout.date_range_picker_item_day, daysGrid, false
        )
    }

    private fun bindDay(dayView: View, monthItem: MonthItem, dayIndex: Int) {
        val tvDay: TextView = dayView.findViewById(R.id.tvDay)
        val rangeBackground: View = dayView.findViewById(R.id.viewBackground)
        val localDate = monthItem.month.atDay(dayIndex)

        tvDay.text = dayIndex.toString()

        // MonthItem decides whether a date can be picked; disabled days are dimmed to 30% opacity
        // and get no click listener below.
        tvDay.isEnabled = monthItem.isSelectable(localDate)
        tvDay.alpha = if (tvDay.isEnabled) 1.0f else 0.3f

        val isChosenAsStartDay = localDate == monthItem.selectedStart
        val isChosenAsEndDay = localDate == monthItem.selectedEnd


        // Posted so it runs after layout, when the heights and widths used as corner radii have
        // been measured; before the first layout they would be zero.
        dayView.post {
            when {
                // Start or end takes precedence over in-range and today; the strip is rounded only
                // on its outer side, and a one-day range where start equals end is rounded on both
                // sides.
                isChosenAsStartDay || isChosenAsEndDay -> {
                    // Create and set background for start/end date
                    rangeBackground.background = createRangeBackground(
                        isChosenAsStartDay, isChosenAsEndDay, rangeBackground.height / 2f, style
                    )

                    tvDay.background = createCircleBackground(true, tvDay.width / 2f, style)

                    // Set text color for selected states from style
                    tvDay.setTextColor(style.selectedTextColor)
                }

                // Other days MonthItem reports as selected get a strip with all corners square,
                // since both endpoint flags are false here, so neighbouring cells join into one
                // band.
                monthItem.isSelected(localDate) -> {
                    rangeBackground.background = createRangeBackground(
                        isChosenAsStartDay, isChosenAsEndDay, rangeBackground.height / 2f, style
                    )
                    tvDay.background = null
                    tvDay.setTextColor(style.defaultTextColor)
                }

                // Today, when not part of the selection, shows an outlined circle with a
                // transparent fill instead of a filled one.
                localDate == LocalDate.now() -> {
                    rangeBackground.background = null
                    tvDay.background =
                        createCircleBackground(false, tvDay.width / 2f, style)
                    tvDay.setTextColor(style.defaultTextColor)
                }

                else -> {
                    rangeBackground.background = null
                    tvDay.background = null
                    tvDay.setTextColor(style.defaultTextColor)
                }
            }
        }

        if (tvDay.isEnabled) {
            dayView.setOnClickListener { dispatchDateClick(localDate) }
        } else {
            dayView.setOnClickListener(null)
        }
    }

    /**
     * Resets text, enabled state, both backgrounds and the click listener, so a reused padding
     * cell shows nothing and ignores taps.
     */
    private fun clearDay(dayView: View) {
        val tvDay: TextView = dayView.findViewById(R.id.tvDay)
        val rangeBackground: View = dayView.findViewById(R.id.viewBackground)

        tvDay.text = ""
        tvDay.isEnabled = false
        tvDay.background = null // Clear background directly
        rangeBackground.background = null // Clear background directly
        dayView.setOnClickListener(null)
    }

    private fun dispatchDateClick(localDate: LocalDate) {
        onDateClick(localDate)
    }

    /**
     * The left corners are rounded for a start day and the right corners for an end day; with the
     * radius at half the strip height, those sides become semicircular ends.
     */
    private fun createRangeBackground(
        potentialStart: Boolean, potentialEnd: Boolean, radius: Float, style: DateRangePickerStyle
    ): Drawable {
        val shapeModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, if (potentialStart) radius else 0f)
            .setBottomLeftCorner(CornerFamily.ROUNDED, if (potentialStart) radius else 0f)
            .setBottomRightCorner(CornerFamily.ROUNDED, if (potentialEnd) radius else 0f)
            .setTopRightCorner(CornerFamily.ROUNDED, if (potentialEnd) radius else 0f)
            .build()
        val materialShapeDrawable = MaterialShapeDrawable(shapeModel).apply {
            fillColor = ColorStateList.valueOf(style.rangeBackgroundColor)
        }
        return materialShapeDrawable
    }

    /**
     * With size at half the cell width, the corners meet to form a circle for a square cell;
     * selected dates get a filled circle, and other dates get only a dimen_1-wide stroke in the
     * selected colour.
     */
    private fun createCircleBackground(
        selectedDate: Boolean, size: Float, style: DateRangePickerStyle
    ): Drawable {
        val shapeModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, size)
            .build()
        val materialShapeDrawable = MaterialShapeDrawable(shapeModel).apply {
            fillColor = if (selectedDate) {
                ColorStateList.valueOf(style.selectedBackgroundColor)
            } else {
                ColorStateList.valueOf(Color.TRANSPARENT)
            }
            strokeWidth = itemView.resources.getDimension(R.dimen.dimen_1)
            strokeColor = ColorStateList.valueOf(style.selectedBackgroundColor)
        }
        return materialShapeDrawable
    }

    /**
     * Produces the full standalone month name, a space and the four-digit year, in the holder's
     * locale.
     */
    private fun createMonthFormatter(): DateTimeFormatter {
        return DateTimeFormatterBuilder()
            .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.FULL_STANDALONE)
            .appendLiteral(" ")
            .appendPattern("yyyy")
            .toFormatter(locale)
    }

    companion object {
        // Six rows of seven days cover every possible month layout
        private const val GRID_SIZE = 42
        private const val DAYS_IN_WEEK = 7
    }
}
