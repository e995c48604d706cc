/*
 * Renders a report field as one checkbox per choice and sends the set of ticked positions back
 * through eventHandler. bindItem rebuilds the boxes from the field's choices, and bindValue then
 * ticks the boxes whose positions appear in the stored list of Doubles. A user tap sends a
 * MultipleCheckBoxChangeEvent carrying every ticked position, read back from the container's
 * order, so that order must match the choice order. The error text is shown or hidden alongside
 * the base class handling.
 */
package app.forms.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.CheckboxFieldBinding
import com.evrinex.evrinex.core.common.view.ui.RWUnitCheckbox

class CheckboxItemHolder(
    itemView: View,
    eventHandler: (FormEvent) -> Unit
) : BaseUnitViewHolder(itemView) {
    override val binding: CheckboxFieldBinding
    private val eventHandler: (FormEvent) -> Unit

    init {
        binding = CheckboxFieldBinding.bind(itemView)
        this.eventHandler = eventHandler
        setupViews()
    }

    override val titleView: TextView?
        get() = binding.title
    override val descriptionView: TextView?
        get() = binding.description

    override fun setupViews() {
        super.setupViews()
        binding.error.setTextColor(errorColor)
    }

    /**
     * The boxes are rebuilt before the base binding runs, so the container already holds one box
     * per choice by then.
     */
    private fun bindCheckboxItem(item: DetailsItem.ReportDetailsItem) {
        bindCheckboxes(item)
        super.bindItem(item)
        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
    }

    override fun bindValue(value: Any?) {
        // Positions arrive as Doubles, e.g. [0.0, 2.0] ticks the first and third boxes; a null or
        // non-list value ticks none.
        val checkedIndices = (value as? List<*>)?.filterIsInstance<Double>() ?: emptyList()
        binding.container.forEachIndexed { index, view ->
            val checkbox = view as? RWUnitCheckbox
            checkbox?.apply {
                isChecked = checkedIndices.contains(index.toDouble())
                // The disabled state follows the item; when it is false the drawable alpha below
                // becomes (255 * 0.4).toInt() = 102.
                isEnabled = (item as DetailsItem.ReportDetailsItem).isEnabled
                // Disabled boxes are drawn at 40% opacity
                buttonDrawable?.alpha = if (isEnabled) 255 else (255 * 0.4).toInt()
            }
        }
    }


    override fun bindItem(item: DetailsItem) {
        bindCheckboxItem(item as DetailsItem.ReportDetailsItem)
    }

    override fun hideError() {
        super.hideError()
        binding.error.gone()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.error.apply {
            visible()
            text = message
        }
    }

    private fun bindCheckboxes(
        item: DetailsItem.ReportDetailsItem
    ) {
        val checkboxContainer = binding.container
        // Old boxes are removed because the holder may have shown a different field before; with
        // null options or choices the container stays empty.
        checkboxContainer.removeAllViews()

        item.report.reportFieldOptions?.choices?.forEach { choice ->
            val checkbox = addCheckbox(choice)
            checkboxContainer.addView(checkbox)
        }
    }

    private fun addCheckbox(choice: String): RWUnitCheckbox {
        return RWUnitCheckbox(itemView.context).apply {
            text = choice
            setTextColor(neutral900Color)
            setOnCheckedChangeListener { buttonView, _ ->
                if (buttonView.isPressed) {
                    eventHandler.invoke(
                        FormEvent.ValueChangeEvent.MultipleCheckBoxChangeEvent(
                            item as DetailsItem.ReportDetailsItem,
                            getCheckedIndices()
                        )
                    )
                }
            }
        }
    }


    private fun getCheckedIndices(): List<Double> {
        // Each child's position is its choice index. A child that is not an RWUnitCheckbox is
        // skipped but still counts toward later indices, e.g. ticked boxes at positions 1 and 3
        // give [1.0, 3.0].
        return binding.container.children
            .mapIndexedNotNull { index, view ->
                if (view is RWUnitCheckbox && view.isChecked) index.toDouble() else null
            }
            .toList()
    }


}
