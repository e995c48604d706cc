/*
 * Binds a quiz unit: one checkbox per option is added to the card, user taps are reported as the
 * list of checked option indices, and stored answers are replayed onto the checkboxes. When the
 * item asks to show correct answers, the card turns approved or rejected by comparing the stored
 * answers with the correct options. Options must be rendered before the base bind runs, because
 * bindValue walks the existing checkbox children.
 */
package app.forms.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.view.children
import app.deeplink.dpToPx
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.task.details.DetailsItem.QuizDetailsItem
import app.ui.binding.ErrorCardBinding
import com.evrinex.core.task.model.config.quiz.QuizOption
import com.evrinex.evrinex.core.common.view.ui.RWUnitCheckbox

class QuizViewHolder(itemView: View, private val onEvent: (FormEvent) -> Unit) : BaseUnitViewHolder(itemView) {

    override val binding = ErrorCardBinding.bind(itemView)
    override val titleView: TextView
        get() = binding.tvTitle
    override val descriptionView: TextView? = null

    private val cornerRadius by lazy {
        8.dpToPx().toFloat()
    }

    init {
        // Called once per holder, so the outline and error color persist across rebinds.
        setupViews()
    }

    private fun createCheckbox(option: QuizOption) =
        RWUnitCheckbox(itemView.context).apply {
            text = option.optionText
            correctAnswer = option.isCorrect
            setTextColor(neutral900Color)
            // isPressed filters out changes made in code, such as setting isChecked in bindValue,
            // so only user taps emit a QuizChangeEvent.
            setOnCheckedChangeListener { view, _ ->
                if (view.isPressed) onEvent(
                    FormEvent.ValueChangeEvent.QuizChangeEvent(
                        item as QuizDetailsItem,
                        checkedIndices
                    )
                )
            }
        }

    private fun renderOptions(itemModel: QuizDetailsItem) {
        binding.cbContainer.run {
            // Cleared first so a recycled holder doesn't keep checkboxes from a previous quiz.
            removeAllViews()
            itemModel.quiz.options.forEach { addView(createCheckbox(it)) }
        }
    }

    /**
     * Indices are Doubles to match the answer list read in bindValue; for example, checking the
     * first and third boxes gives [0.0, 2.0].
     */
    private val checkedIndices: List<Double>
        get() = binding.cbContainer.children.mapIndexedNotNull { idx, v ->
            (v as? RWUnitCheckbox)?.let { if (it.isChecked) idx.toDouble() else null }
        }.toList()

    fun bindQuiz(item: QuizDetailsItem) {
        // Rendering first lets bindValue inside the base bind find the checkboxes; the title is
        // set afterwards and always marked required.
        renderOptions(item)
        super.bindItem(item)
        setTitle(item.quiz.questionText, true)
    }

    override fun bindItem(item: DetailsItem) {
        // Any item that is not a QuizDetailsItem makes this cast throw.
        bindQuiz(item as QuizDetailsItem)
    }

    override fun hideError() {
        super.hideError()
        binding.tvError.visibility = View.GONE
    }

    override fun setupViews() = with(binding) {
        super.setupViews()
        llContent.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.bottom, cornerRadius)
                }
            }
            // Clips the content to the rounded outline, giving 8dp corners.
            clipToOutline = true
        }
        tvError.setTextColor(errorColor)
    }

    override fun bindValue(value: Any?) = with(binding) {
        // A non-list value or non-Double entries are dropped, leaving an empty answer list.
        val answers = (value as? List<Any>)?.filterIsInstance<Double>().orEmpty()
        val item = item as QuizDetailsItem

        if (item.shouldShowCorrectAnswers()) {
            val correctAnswers = item.quiz.options.mapIndexedNotNull { i, opt ->
                if (opt.isCorrect) i.toDouble() else null
            }

            // List equality compares elements in order: correct options at indices 1 and 2 give
            // [1.0, 2.0], which matches only answers [1.0, 2.0]; answers [1.0] alone produce the
            // rejected style.
            if (correctAnswers == answers) applyApprovedStyle()
            else applyRejectedStyle()
        }

        cbContainer.children.forEachIndexed { index, view ->
            (view as? RWUnitCheckbox)?.apply {
                highlightAnswer = item.shouldShowCorrectAnswers()
                previouslyAnswered = answers.contains(index.toDouble()) && item.shouldShowCorrectAnswers()
                isChecked = answers.contains(index.toDouble())
                isEnabled = item.isEnabled
            }
        }
    }


    override fun showMessage(message: String) {
        // The base call applies the rejected background before the message text is shown.
        super.showMessage(message)
        binding.tvError.apply {
            visibility = View.VISIBLE
            text = message
        }
    }
}
