/*
 * Shows a numeric field for a ReportDetailsItem and sends edits through onEvent. Setup runs once
 * from init: first the base setup, then the hint and focus listener, then the text watcher.
 * Focused edits send TextFieldChangeEvent. Losing focus sends a final one with the third argument
 * true. bindItem picks a signed or unsigned number keyboard from the report type, and bindValue
 * fills the text only when the field is unfocused.
 */
package app.forms.ui

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.ValueInputBinding2
import com.melaleuca.android.R
import com.evrinex.core.task.model.config.form.Report
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class ReportNumberViewHolder(itemView: View, private val onEvent: (FormEvent) -> Unit) :
    BaseUnitViewHolder(itemView) {

    override val binding = ValueInputBinding2.bind(itemView)

    init {
        // Listeners attach here once per holder. Attaching them in a bind method would stack a new
        // watcher on every rebind and multiply events.
        setupViews()
    }

    override fun setupViews() {
        super.setupViews()
        setupNumberField()
        attachTextWatcher()
    }

    override val titleView: TextView get() = binding.textTitle

    override val descriptionView: TextView get() = binding.textDescription

    override fun hideError() {
        super.hideError()
        binding.valueLayout.clearError()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.valueLayout.setErrorText(message)
    }

    override fun bindValue(value: Any?) {
        if (!binding.valueEditor.isFocused) {
            // Skipping setText while focused keeps the user's typing and cursor intact when the
            // item is rebound mid-edit.
            binding.valueEditor.setText(extractText(value))
        }
        binding.valueEditor.apply {
            // Reapplied each bind because a reused holder may move between enabled and disabled
            // items. The layout gets the same flag through applyFocusColors.
            val enabled = (item as DetailsItem.ReportDetailsItem).isEnabled
            isEnabled = enabled
        }
        binding.valueLayout.applyFocusColors((item as DetailsItem.ReportDetailsItem).isEnabled)
    }

    override fun bindItem(item: DetailsItem) {
        super.bindItem(item)
        item as DetailsItem.ReportDetailsItem
        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
        // PositiveNumberReport gets a plain numeric input type, and every other report also gets
        // TYPE_NUMBER_FLAG_SIGNED, which allows a minus sign. Neither adds the decimal flag. The
        // type is set on each bind because one holder may serve both kinds.
        binding.valueEditor.setInputType(
            if (item.report is Report.PositiveNumberReport) InputType.TYPE_CLASS_NUMBER
            else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        )
    }

    private fun setupNumberField() {
        with(binding) {
            valueLayout.apply {
                // The hint is a translated string looked up by resource key.
                hint = translationsManager.getTranslationValueByKey(R.string.label_number)
                // The callback receives the new focus state, and only a loss of focus acts.
                setOnFocusChanged { onFocusLost(this@ReportNumberViewHolder, this, it) }
            }
        }
    }

    // Commits the entered text once the field loses focus.
    private fun onFocusLost(
        holder: ReportNumberViewHolder,
        layout: RWTextInputLayout,
        hasFocus: Boolean
    ) {
        // Gaining focus sends nothing. Only the change to unfocused sends the commit event and
        // then refreshes the layout's focus state.
        if (!hasFocus) {
            holder.onEvent.invoke(
                FormEvent.ValueChangeEvent.TextFieldChangeEvent(
                    holder.item as DetailsItem.ReportDetailsItem,
                    holder.binding.valueEditor.text?.toString().orEmpty(),
                    true
                )
            )
            layout.updateFocusState()
        }
    }

    private fun attachTextWatcher(): TextWatcher = binding.valueEditor.run {
        ReportNumberTextWatcher(this@run, this@ReportNumberViewHolder).also { watcher ->
            addTextChangedListener(watcher)
        }
    }

    /**
     * Sends each edit made while the field is focused as a TextFieldChangeEvent without the third
     * argument that the focus-loss commit passes.
     */
    class ReportNumberTextWatcher(
        private val editText: TranslatableCompatEditText,
        private val holder: ReportNumberViewHolder
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // bindValue writes text only while unfocused, and this check passes only while
            // focused. So setText from a rebind is never reported back as a user edit.
            if (editText.isFocused) {
                holder.onEvent.invoke(
                    FormEvent.ValueChangeEvent.TextFieldChangeEvent(
                        holder.item as DetailsItem.ReportDetailsItem, editText.text?.toString().orEmpty()
                    )
                )
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // no-op
        }
    }
}
