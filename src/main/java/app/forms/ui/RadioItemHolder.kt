/*
 * Shows a single-choice report field as a radio group built from the field's choices and sends the
 * picked position back through eventHandler. bindItem rebuilds the buttons before the base binding
 * runs and sets the title and description. bindValue checks the button whose position equals the
 * stored Double and applies the enabled state. A user press sends a SingleChoiceChangeEvent with
 * the child position as a Double, so the child order must match the choice order. The error text
 * is shown or hidden alongside the base class handling.
 */
package app.forms.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.forEachIndexed
import androidx.core.widget.TextViewCompat
import app.deeplink.DrawableStyles
import app.deeplink.dpToPx
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.RadioQuestionBinding

class RadioItemHolder(
    itemView: View,
    eventHandler: (FormEvent) -> Unit
) : BaseUnitViewHolder(itemView) {
    override val binding: RadioQuestionBinding
    private val eventHandler: (FormEvent) -> Unit
    /**
     * Both sizes are 8dp converted to pixels on first use. topMargin spaces the buttons apart, and
     * startPadding sets the padding on the start side of each button.
     */
    private val topMargin by lazy {
        8.dpToPx()
    }

    private val startPadding by lazy {
        8.dpToPx()
    }

    override val titleView: TextView?
        get() {
            return binding.tvTitle
        }
    override val descriptionView: TextView
        get() {
            return binding.tvDescription
        }

    init {
        binding = RadioQuestionBinding.bind(itemView)
        this.eventHandler = eventHandler
        setupViews()
    }

    override fun setupViews() {
        super.setupViews()
        binding.tvError.setTextColor(errorColor)
    }

    private fun bindRadioItem(item: DetailsItem.ReportDetailsItem) {
        bindRadioOptions(item)
        super.bindItem(item)
        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
    }

    override fun bindValue(value: Any?) {
        // The value is a single Double, e.g. 2.0 checks the third button; null or a non-Double
        // value leaves every button unchecked.
        val selectedIndex = (value as? Double)?.toInt()

        binding.radioGroup.forEachIndexed { index, view ->
            val radioButton = view as? RadioButton
            radioButton?.apply {
                isChecked = selectedIndex == index
                // When isEnabled is false, the button drawable alpha becomes (255 * 0.4).toInt() =
                // 102.
                isEnabled = (item as DetailsItem.ReportDetailsItem).isEnabled
                // Disabled buttons are drawn at 40% opacity
                buttonDrawable?.alpha = if (isEnabled) 255 else (255 * 0.4).toInt()
            }
        }
    }


    override fun bindItem(item: DetailsItem) {
        bindRadioItem(item as DetailsItem.ReportDetailsItem)
    }

    override fun hideError() {
        super.hideError()
        binding.tvError.gone()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.tvError.apply {
            visible()
            text = message
        }
    }

    private fun bindRadioOptions(item: DetailsItem.ReportDetailsItem) {
        val radioGroup = binding.radioGroup
        // Removing the old buttons keeps positions in step with this field's choices; null options
        // or choices give an empty group.
        radioGroup.removeAllViews()

        val options = item.report.reportFieldOptions?.choices ?: emptyList()
        options.forEach { option ->
            val radioButton = createRadioButton(option)
            radioGroup.addView(radioButton)
        }
        radioGroup.apply {
            // The isChecked changes made in bindValue also reach this listener, so only a pressed
            // button counts. RadioGroup assigns a generated id to children added without one,
            // which lets findViewById find the checked button.
            setOnCheckedChangeListener { _, checkedId ->
                val radioButton = findViewById<View>(checkedId) as RadioButton
                val pressedButton = if (radioButton.isPressed) radioButton else null
                pressedButton?.let {
                    // The event carries the child position as a Double, e.g. 2.0 for the third button.
                    val radioButtonIndex = indexOfChild(it)
                    eventHandler.invoke(
                        FormEvent.ValueChangeEvent.SingleChoiceChangeEvent(
                            item,
                            radioButtonIndex.toDouble()
                        )
                    )
                }
            }
        }
    }

    private fun createRadioButton(option: String): RadioButton {
        return RadioButton(itemView.context).apply {
            text = option
            // Each button wraps its content and sits topMargin below the previous one.
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, topMargin, 0, 0)
            }
            TextViewCompat.setTextAppearance(this, com.melaleuca.android.R.style.TextStyle_Body2)
            setPaddingRelative(startPadding, 0, 0, 0)
            setTextColor(neutral900Color)
            DrawableStyles.setCheckedTint(
                this,
                neutral500Color,
                secondaryColor
            )
        }
    }





}
