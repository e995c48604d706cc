package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt

typealias EventCallback = (DecimalSeekBar) -> Unit
typealias SeekBarValueCallback = (DecimalSeekBar, Float, Boolean) -> Unit

/**
 * A custom SeekBar that supports a float value range and values with step sizes other than 1.
 * The min, max and step properties are proxies to the underlying android SeekBar.
 * The <code>value</code> of this SeekBar is used to calculate the android SeekBar equivalent
 * progress values.
 *
 * e.g.,
 * minValue = 1.0, maxValue = 1.5, step = .1
 * value = 1.3 -> progress = 3  // where 3 is the android SeekBar progress
 */
class DecimalSeekBar : AppCompatSeekBar, SeekBar.OnSeekBarChangeListener {
    /**
     * The minimum value of this SeekBar's range.
     */
    var minValue: Float = 0f
        private set

    /**
     * The maximum value of this SeekBar's range.
     */
    var maxValue: Float = 1f
        private set

    /**
     * The size of each step in this SeekBar.
     */
    var step: Float = 1f
        private set

    private var valueChangeListener: SeekBarValueCallback? = null

    private var startTrackingListener: EventCallback? = null
    private var stopTrackingListener: EventCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setOnSeekBarChangeListener(this)
        // At construction time the fields still hold their defaults (0, 1, 1), so this sets the
        // range to 0..1 with progress 0.
        configure(minValue, maxValue, step, value)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        super.setOnSeekBarChangeListener(this)
        configure(minValue, maxValue, step, value)
    }

    /**
     * The current value of this SeekBar.
     */
    var value: Float
        get() = progress * step + minValue
        set(newValue) {
            // Values outside the range map to progress values outside 0..max, and the SeekBar
            // clamps them.
            val newProgress = ((newValue - minValue) / step).roundToInt()
            this.progress = newProgress
        }

    private fun isStepAligned(range: Float): Boolean {
        // Going through toString and BigDecimal avoids binary float error. For example, 0.5 / 0.1
        // gives exactly 5 instead of 4.999….
        val remainder = BigDecimal(range.toString())
            .divide(BigDecimal(step.toString()), MathContext.DECIMAL64).toDouble()
        // The step is aligned when the quotient is within 0.0001 of a whole number.
        val isRangeStepAligned = abs(round(remainder) - remainder) < .0001

        return isRangeStepAligned
    }

    private fun updateRange() {
        min = 0
        // The android progress range is 0 to the number of steps. For example, (1.5 − 1.0) / 0.1
        // gives max 5.
        max = (((maxValue - minValue) / step).roundToInt())
    }

    private fun validateRange() {
        if (!(minValue < maxValue)) {
            throw IllegalStateException("minValue($minValue) must be smaller than maxValue($maxValue)")
        }
    }

    private fun validateStep() {
        // Checking step > 0 first also keeps isStepAligned from dividing by zero.
        if (!(step > 0) || !isStepAligned(maxValue - minValue)) {
            throw IllegalStateException("The step($step) must be > 0 and a factor of the minValue($minValue)-maxValue($maxValue) range")
        }
    }

    /**
     * Sets an OnStopTrackingTouchListener on the DecimalSeekBar.  The listener
     * will be invoked when the user finishes draging the thumb.
     */
    fun setOnStopTrackingListener(listener: EventCallback) {
        this.stopTrackingListener = listener
    }

    /**
     * Sets an OnValueChangeListener on the DecimalSeekBar.  The listener
     * will be invoked when the user changes the value of the thumb, either by
     * sliding it, pressing left or right on the slider or by jumping tracking.
     */
    fun setOnValueChangeListener(listener: SeekBarValueCallback) {
        this.valueChangeListener = listener
    }

    /**
     * Configure the DecimalSeekBar with minValue, maxValue and step.  A primary use case is
     * to call this configure for DecimalSeekBars defined in layouts (they do not
     * get attrs from the xml to set these values automatically).
     */
    fun configure(
        minValue: Float,
        maxValue: Float,
        step: Float,
        value: Float? = null
    ) {
        // The fields are assigned before validation, so if validation throws, they keep the new,
        // invalid values.
        this.minValue = minValue
        this.maxValue = maxValue
        this.step = step
        validateRange()
        validateStep()
        updateRange()
        // A null value resets the bar to minValue.
        this.value = value ?: this.minValue
    }

    /**
     * The value reported to the listener is recomputed from the current progress, not from the
     * progress argument.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        valueChangeListener?.invoke(
            this@DecimalSeekBar,
            this@DecimalSeekBar.value,
            fromUser
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        startTrackingListener?.invoke(this@DecimalSeekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        stopTrackingListener?.invoke(this@DecimalSeekBar)
    }
}
