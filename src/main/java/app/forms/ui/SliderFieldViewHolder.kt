/*
 * Binds a report form item to a slider. The item's options set the seek bar's range and step. A
 * DecimalFormat built from those options writes the current, minimum and maximum values as text.
 * Releasing the thumb sends a slider change event that carries the text currently shown. bindItem
 * applies the options before calling the base binding. If configuring fails, the slider and its
 * value labels are hidden and an error message is shown instead.
 */
package app.forms.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melaleuca.android.R
import app.ui.binding.RangeValueBinding
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.deeplink.dpToPx
import app.deeplink.setStroke
import app.deeplink.withAlpha
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SliderFieldViewHolder(
    itemView: View,
    private val onEvent: (FormEvent) -> Unit
) : BaseUnitViewHolder(itemView) {

    override val binding: RangeValueBinding = RangeValueBinding.bind(itemView)

    /**
     * Holds a default format until applySliderOptions replaces it with one matched to the slider's
     * decimals. The value listener reads it on every move.
     */
    private var valueFormat = DecimalFormat()

    /**
     * One drawable is shared across binds. Only its alpha changes per item, and it is set as the
     * thumb again each time.
     */
    private val thumbDrawable: ShapeDrawable by lazy {
        ShapeDrawable(OvalShape()).apply {
            paint.color = secondaryColor
            intrinsicHeight = 16.dpToPx()
            intrinsicWidth = 16.dpToPx()
        }
    }

    override val titleView: TextView
        get() = binding.titleText

    override val descriptionView: TextView
        get() = binding.descriptionText

    init {
        setupViews()
    }

    override fun hideError() {
        super.hideError()
        binding.errorText.isGone = true
    }

    override fun setupViews() {
        super.setupViews()

        setupSeekBar()

        with(binding.valueText) {
            background.fill = secondary050Color
            background.setStroke(
                Color.BLACK.withAlpha(0.1f),
                1
            )
        }

        binding.errorText.setTextColor(ColorStateList.valueOf(errorColor))
    }

    private fun setupSeekBar() {
        val stateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                secondaryColor,
                secondaryColor
            )
        )
        with(binding.seekBar) {
            thumbTintList = stateList
            progressTintList = ColorStateList.valueOf(secondaryColor)
            progressBackgroundTintList = ColorStateList.valueOf(secondaryColor)
            // The label updates on every move, but the event fires only once the user stops
            // tracking. So the event always carries the formatted label text, not the raw float.
            setOnValueChangeListener { _, value, _ ->
                binding.valueText.text = valueFormat.format(value)
            }
            setOnStopTrackingListener {
                onEvent(
                    FormEvent.ValueChangeEvent.SliderChangeEvent(
                        item as DetailsItem.ReportDetailsItem,
                        binding.valueText.text.toString()
                    )
                )
            }
        }
    }

    override fun bindValue(value: Any?) {
        // Ignores incoming values while the user holds the slider, so the thumb is not moved under
        // their finger.
        if (binding.seekBar.isPressed) return
        (value as? String)?.let {
            // A string that is not numeric makes this return from bindValue and leaves the slider
            // where it was.
            binding.seekBar.value = it.toFloatOrNull() ?: return
        }
    }

    private fun applySliderOptions(item: DetailsItem.ReportDetailsItem) =
        runCatching {
            with(binding.seekBar) {
                configure(
                    minValue = item.report.reportFieldOptions?.sliderMinProgress ?: 0f,
                    maxValue = item.report.reportFieldOptions?.sliderMaxProgress ?: 1f,
                    step = item.report.reportFieldOptions?.sliderProgressStep ?: 1f
                )
            }
        }.onSuccess {
            // The maximum value is not considered here. For example, if min gives 0 and step gives
            // 2, decimals is 2 and the pattern is "#.##", so 0.5 prints as "0.5" and 3.0 prints as
            // "3".
            val decimals = maxOf(binding.seekBar.minValue.countDecimals(), binding.seekBar.step.countDecimals())
            valueFormat = when {
                decimals > 0 -> DecimalFormat("#.${"#".repeat(decimals)}")
                else -> DecimalFormat()
            }.apply {
                // US symbols force '.' as the decimal separator whatever the device locale.
                // Turning grouping off keeps 1000 as "1000". Together they keep the emitted text
                // readable by toFloatOrNull in bindValue.
                decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
                isGroupingUsed = false
            }
            with(binding.seekBar) {
                isEnabled = item.isEnabled
                isVisible = true
                thumbDrawable.setAlpha(
                    when {
                        // A disabled item draws its thumb at 102 of 255, about 40% opacity.
                        item.isEnabled -> 255
                        else -> 102
                    }
                )
                thumb = thumbDrawable
            }
            binding.valuesLayout.isVisible = true
            binding.valueFromText.text = valueFormat.format(binding.seekBar.minValue)
            binding.valueToText.text = valueFormat.format(binding.seekBar.maxValue)
            binding.valueText.apply {
                isVisible = true
                text = valueFormat.format(binding.seekBar.value)
            }
        }.onFailure {
            binding.seekBar.isGone = true
            binding.valuesLayout.isGone = true
            binding.valueText.isGone = true
            showMessage(translationsManager.getTranslationValueByKey(R.string.error_something_went_wrong))
        }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.errorText.apply {
            isVisible = true
            text = message
        }
    }

    override fun bindItem(item: DetailsItem) {
        // Any other item type throws ClassCastException here.
        item as DetailsItem.ReportDetailsItem
        applySliderOptions(item)

        super.bindItem(item)

        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
    }
}
