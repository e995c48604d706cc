/*
 * Shows a URL text field for a ReportDetailsItem and reports edits through onEvent. Setup runs
 * once from init: first the base setup, then the hint and focus listener, then the text watcher.
 * Each edit made while the field is focused sends a TextFieldChangeEvent, and losing focus sends
 * one more with the third argument true. The text is sent as typed, with no URL format check in
 * this holder.
 */
package app.forms.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.ValueInputBinding3
import com.melaleuca.android.R
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class UrlInputViewHolder(itemView: View, private val onEvent: (FormEvent) -> Unit) :
    BaseUnitViewHolder(itemView) {

    override val binding = ValueInputBinding3.bind(itemView)

    init {
        // Listeners attach here once per holder. Repeating addTextChangedListener on rebinds would
        // stack watchers and send duplicate events.
        setupViews()
    }

    override fun setupViews() {
        super.setupViews()
        setupUrlField()
        attachTextWatcher()
    }

    override val titleView: TextView get() = binding.titleText

    override val descriptionView: TextView get() = binding.descriptionText

    override fun hideError() {
        super.hideError()
        binding.valueLayout.clearError()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.valueLayout.setErrorText(message)
    }

    override fun bindValue(value: Any?) {
        // A focused field keeps what the user is typing. Only an unfocused field is overwritten
        // with the bound value.
        if (!binding.valueInput.isFocused) {
            binding.valueInput.setText(extractText(value))
        }
        binding.valueInput.apply {
            // Reapplied on each bind so a reused holder follows the current item's enabled flag.
            // The layout gets the same flag through applyFocusColors.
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
    }

    private fun setupUrlField() {
        with(binding) {
            valueLayout.apply {
                // The hint comes from translationsManager under the URL field label key.
                hint = translationsManager.getTranslationValueByKey(R.string.label_url_field)
                // The callback gets the new focus state, and onFocusLost acts only when focus is
                // lost.
                setOnFocusChanged { onFocusLost(this@UrlInputViewHolder, this, it) }
            }
        }
    }

    // Commits the entered text once the field loses focus.
    private fun onFocusLost(
        holder: UrlInputViewHolder,
        layout: RWTextInputLayout,
        hasFocus: Boolean
    ) {
        // Gaining focus does nothing. On loss, the commit event is sent before the layout's focus
        // state is refreshed.
        if (!hasFocus) {
            holder.onEvent.invoke(
                FormEvent.ValueChangeEvent.TextFieldChangeEvent(
                    holder.item as DetailsItem.ReportDetailsItem,
                    holder.binding.valueInput.text?.toString().orEmpty(),
                    true
                )
            )
            layout.updateFocusState()
        }
    }

    private fun attachTextWatcher(): TextWatcher = binding.valueInput.run {
        UrlTextWatcher(this@run, this@UrlInputViewHolder).also { watcher ->
            addTextChangedListener(watcher)
        }
    }

    /**
     * Sends focused edits as TextFieldChangeEvent without the third argument that marks the
     * focus-loss commit.
     */
    class UrlTextWatcher(
        private val editText: TranslatableCompatEditText,
        private val holder: UrlInputViewHolder
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // bindValue sets text only while unfocused, and this check requires focus. So
            // rebinding never echoes the bound value back as a user edit.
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
