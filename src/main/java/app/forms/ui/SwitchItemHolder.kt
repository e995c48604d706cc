/*
 * Binds a yes/no report field to a toggle and reports user flips through eventHandler as a
 * SingleCheckBoxChangeEvent. The listener is installed once in setupViews and reads item when it
 * fires, so it refers to whichever item is bound at that moment. bindValue sets the checked and
 * enabled state, and the error text is shown or hidden alongside the base class handling.
 */
package app.forms.ui

import android.view.View
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.ToggleRowBinding

class SwitchItemHolder(
    itemView: View,
    eventHandler: (FormEvent) -> Unit
) : BaseUnitViewHolder(itemView) {

    override val binding: ToggleRowBinding
    private val eventHandler: (FormEvent) -> Unit

    init {
        binding = ToggleRowBinding.bind(itemView)
        this.eventHandler = eventHandler
        setupViews()
    }

    override val titleView
        get() = binding.title
    override val descriptionView
        get() = binding.description

    override fun setupViews() {
        super.setupViews()
        binding.error.setTextColor(errorColor)
        // Setting isChecked in bindValue also triggers this listener; the isPressed check keeps
        // that from sending an event.
        binding.toggle.setOnCheckedChangeListener {
                buttonView, isChecked ->
            if (buttonView.isPressed) {
                eventHandler.invoke(
                    FormEvent.ValueChangeEvent.SingleCheckBoxChangeEvent(
                        item as DetailsItem.ReportDetailsItem,
                        isChecked
                    )
                )
            }
        }
    }

    private fun bindSwitchItem(item: DetailsItem.ReportDetailsItem) {
        super.bindItem(item)
        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
    }

    override fun bindValue(value: Any?) {
        // Any non-Boolean value, including null, shows the toggle as off.
        val isChecked = value as? Boolean ?: false
        binding.toggle.apply {
            this.isChecked = isChecked
            isEnabled = (item as DetailsItem.ReportDetailsItem).isEnabled
            // Disabled toggles are drawn at 40% opacity.
            alpha = if (isEnabled) 1.0f else  0.4f
        }
    }


    override fun bindItem(item: DetailsItem) {
        bindSwitchItem(item as DetailsItem.ReportDetailsItem)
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


}
