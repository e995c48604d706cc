/*
 * Shows a bottom sheet where the user picks a date range and hands the result back through a
 * callback. The builder-style setters only store the range limit, the initial selection and the
 * callback in fields. onViewCreated later copies those fields, together with minDate and maxDate,
 * into the dateRangePicker view, so setters must be called before the view is created to have any
 * effect. Each button reports once: "see all" reports null and "done" reports the picker's
 * selection. Each then drops the callback and dismisses the sheet.
 */
package calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.setSafeClickListener
import app.ui.binding.DateRangePickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.android.ext.android.inject
import app.config.ColorScheme
import java.time.LocalDate

class DateRangePickerDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = DateRangePickerDialog().apply {
            // No configuration travels in the arguments; everything arrives through the setters
            // below.
            arguments = Bundle.EMPTY
        }
    }

    private lateinit var binding: DateRangePickerBinding

    /**
     * Earliest pickable day, two years before the day this instance is constructed.
     */
    private var minDate: LocalDate = LocalDate.now().minusYears(2)

    private var maxDate: LocalDate = LocalDate.now()

    /**
     * Forwarded unchanged to the picker, so null reaches it as null.
     */
    private var maxRangeLength: Long? = null

    private var selectedRange: Pair<LocalDate, LocalDate>? = null

    private var onRangeSelected: ((Pair<LocalDate, LocalDate>?) -> Unit)? = null

    /**
     * Returns this through apply so calls can be chained after newInstance().
     */
    fun setMaxRangeLength(maxRangeDays: Long?) = apply { maxRangeLength = maxRangeDays }

    fun setOnRangeSelected(callback: (Pair<LocalDate, LocalDate>?) -> Unit) = apply { onRangeSelected = callback }

    fun setSelectedRange(range: Pair<LocalDate, LocalDate>?) = apply { selectedRange = range }

    private val translationsManager: TranslationsManager by inject()

    private val themeColors: ColorScheme by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_date_range_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DateRangePickerBinding.bind(view)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        binding.apply {
            textBack.apply {
                setTextColor(themeColors.primaryColor)
                setText(translationsManager.getTranslatedValue(R.string.button_see_all))
                setSafeClickListener {
                    onRangeSelected?.invoke(null)
                    // Clearing the callback after invoking it keeps a repeated tap before
                    // dismissal from delivering a second result.
                    onRangeSelected = null
                    dismiss()
                }
            }
            textTitle.setText(translationsManager.getTranslatedValue(R.string.label_date_filter))
            textDone.apply {
                setTextColor(themeColors.primaryColor)
                setText(translationsManager.getTranslatedValue(R.string.button_apply_filters))
                setSafeClickListener {
                    // Reads the picker's current selection rather than the selectedRange field, so
                    // the user's changes are what gets reported.
                    onRangeSelected?.invoke(dateRangePicker.selectedRange)
                    onRangeSelected = null
                    dismiss()
                }
            }
            dateRangePicker.apply {
                locale = translationsManager.getParsedLocale()
                style = DateRangePickerStyle(
                    selectedBackgroundColor = themeColors.primaryColor,
                    rangeBackgroundColor = themeColors.secondaryColor,
                    defaultTextColor = themeColors.textColor
                )
                // The this@ qualifier is required because inside dateRangePicker.apply a bare
                // minDate would name the picker's own property.
                minDate = this@DateRangePickerDialog.minDate
                maxDate = this@DateRangePickerDialog.maxDate
                setMaxRangeLength(this@DateRangePickerDialog.maxRangeLength)
                setSelectedRange(this@DateRangePickerDialog.selectedRange)
            }
        }
    }

}
