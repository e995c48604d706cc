/*
 * Presents a quiz question as a radio group with one button per option and, when the item allows
 * it, marks the answer approved or rejected. bindItem rebuilds the buttons from the quiz options
 * before the base binding runs. bindValue then checks the stored selection and sets the highlight
 * flags on each button. Only a user press on a button sends a QuizChangeEvent, carrying that
 * button's position in a one-element list. The content area is clipped to an outline with rounded
 * corners.
 */
package app.forms.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.view.forEachIndexed
import app.deeplink.dpToPx
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.RadioOptionsBinding
import com.evrinex.core.task.model.config.quiz.QuizOption
import com.evrinex.evrinex.core.common.view.ui.RWUnitRadioButton

class QuizItemHolder(
    itemView: View,
    eventHandler: (FormEvent) -> Unit
) : BaseUnitViewHolder(itemView) {

    override val binding = RadioOptionsBinding.bind(itemView)
    override val titleView: TextView
        get() = binding.tvTitle
    override val descriptionView: TextView?
        get() = null
    private val eventHandler = eventHandler
    /**
     * This is 8dp in pixels, computed on first use when the outline is first requested.
     */
    private val cornerRadius by lazy {
        8.dpToPx().toFloat()
    }

    init {
        setupViews()
    }

    override fun setupViews() {
        super.setupViews()
        // Clipping is what makes the rounded outline from setCornerRadius visible on the content.
        binding.llContent.clipToOutline = true
        binding.tvError.setTextColor(errorColor)
        setCornerRadius()
    }

    private fun bindQuizItem(item: DetailsItem.QuizDetailsItem) {
        bindOptions(item)
        super.bindItem(item)
        // A quiz title is always marked as required.
        setTitle(item.quiz.questionText, true)
    }

    override fun bindValue(value: Any?) {
        // Takes the first Double in the list, e.g. [1.0] selects the second option; a null or
        // empty value selects none.
        val selectedIndex = (value as? List<*>)?.filterIsInstance<Double>()?.firstOrNull()?.toInt()

        val item = item as DetailsItem.QuizDetailsItem
        if (item.shouldShowCorrectAnswers()) {
            // Positions of the correct options as Doubles, e.g. if options 0 and 2 are correct
            // this gives [0.0, 2.0].
            val correctAnswers = buildList {
                item.quiz.options.forEachIndexed { index, option ->
                    if (option.isCorrect) {
                        add(index.toDouble())
                    }
                }
            }
            // List equality needs the same elements in the same order, so [0.0, 2.0] is approved
            // while [2.0] is rejected.
            if (correctAnswers == value) {
                applyApprovedStyle()
            } else {
                applyRejectedStyle()
            }
        }

        binding.radioGroup.forEachIndexed { index, view ->
            val radioButton = view as? RWUnitRadioButton
            radioButton?.apply {
                highlightAnswer = item.shouldShowCorrectAnswers()
                // previouslyAnswered is true only on the selected button, and only while correct
                // answers are shown.
                previouslyAnswered = selectedIndex == index && item.shouldShowCorrectAnswers()
                isChecked = selectedIndex == index
                isEnabled = item.isEnabled
            }
            // Options after the selected one are updated as well
            if (radioButton != null && selectedIndex == index) return@forEachIndexed
        }
    }

    override fun bindItem(item: DetailsItem) {
        bindQuizItem(item as DetailsItem.QuizDetailsItem)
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

    private fun bindOptions(item: DetailsItem.QuizDetailsItem) {
        val radioGroup = binding.radioGroup
        // Buttons from an earlier quiz are removed so that child positions match this quiz's
        // options.
        radioGroup.removeAllViews()
        item.quiz.options.forEach { option ->
            val radio = createOptionButton(option)
            radioGroup.addView(radio)
        }
        radioGroup.apply {
            // Programmatic checks made in bindValue also fire this listener, so only a pressed
            // button raises an event. RadioGroup gives children added without an id a generated
            // one, which is what findViewById resolves here.
            setOnCheckedChangeListener { _, checkedId ->
                val radio = findViewById<View>(checkedId) as RWUnitRadioButton
                val pressedRadio = if (radio.isPressed) radio else null
                pressedRadio?.let {
                    val radioButtonIndex = indexOfChild(it)
                    eventHandler.invoke(
                        FormEvent.ValueChangeEvent.QuizChangeEvent(
                            item,
                            listOf(radioButtonIndex.toDouble())
                        )
                    )
                }
            }
        }
    }


    private fun createOptionButton(option: QuizOption): RWUnitRadioButton {
        return RWUnitRadioButton(itemView.context).apply {
            text = option.optionText
            // Each button is told at creation whether its option is correct.
            setCorrectAnswer(option.isCorrect)
            setTextColor(neutral900Color)
        }
    }

    private fun setCornerRadius() {
        binding.llContent.outlineProvider =
            (object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Draws a rounded rectangle anchored at the top-left corner with cornerRadius
                    // corners, recalculated whenever the view asks for its outline.
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.bottom,
                        cornerRadius
                    )
                }
            })
    }


}
