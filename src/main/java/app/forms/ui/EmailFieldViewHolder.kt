/*
 * Binds a single-line input for an email field on a report form and reports edits upward through
 * the onEvent callback. Construction wires the hint, a focus listener and a text watcher once;
 * bindItem fills the title and description, and bindValue pushes the stored value and enabled
 * state into the input. While the input is focused, each keystroke sends a change event, and
 * losing focus sends the current text once more with the third argument true.
 */
package app.forms.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.melaleuca.android.R
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout
import app.ui.binding.ValueInputBinding
import app.task.details.DetailsItem
import app.task.details.FormEvent

class EmailFieldViewHolder(
    itemView: View,
    private val onEvent: (FormEvent) -> Unit
) : BaseUnitViewHolder(itemView) {

    /**
     * Declared above the init block, so it is already set when init runs setupViews; Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    override val binding: ValueInputBinding = ValueInputBinding.bind(itemView)

    override val titleView: TextView
        get() = binding.titleView

    override val descriptionView: TextView
        get() = binding.descriptionView

    init {
        setupViews()
    }

    override fun hideError() {
        super.hideError()
        binding.valueLayout.clearError()
    }

    override fun setupViews() {
        super.setupViews()

        setupInputLayout()
        setupTextWatcher()
    }

    /**
     * The watcher is attached once per holder and stays across rebinds, always reading whichever
     * item is currently bound.
     */
    private fun setupTextWatcher() =
        with(binding.valueEditText) {
            EmailChangeWatcher(this).also {
                addTextChangedListener(it)
            }
        }

    private fun setupInputLayout() {
        with(binding.valueLayout) {
            hint = translationsManager.getTranslationValueByKey(R.string.label_email)
            setOnFocusChanged { isFocused ->
                onFocusLost(this, isFocused)
            }
        }
    }

    override fun bindValue(value: Any?) {
        with(binding.valueEditText) {
            // Skipping setText while focused keeps a rebind from overwriting what the user is
            // typing; an unfocused setText emits no event because the watcher ignores unfocused
            // changes.
            if (!isFocused) {
                setText(extractText(value))
            }
            isEnabled = (item as DetailsItem.ReportDetailsItem).isEnabled
        }

        binding.valueLayout.applyFocusColors((item as DetailsItem.ReportDetailsItem).isEnabled)
    }

    /**
     * Runs on every focus change, but only losing focus sends the final value; null text is sent
     * as an empty string.
     */
    private fun onFocusLost(layout: RWTextInputLayout, isFocused: Boolean) {
        if (!isFocused) {
            onEvent(
                FormEvent.ValueChangeEvent.TextFieldChangeEvent(
                    item as DetailsItem.ReportDetailsItem,
                    binding.valueEditText.text?.toString() ?: "",
                    true
                )
            )
            layout.updateFocusState()
        }
    }

    inner class EmailChangeWatcher(
        private val editText: TranslatableCompatEditText
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            when {
                // Gating on focus drops the programmatic setText from bindValue, so only user
                // edits are reported.
                editText.isFocused -> onEvent(
                    FormEvent.ValueChangeEvent.TextFieldChangeEvent(
                        item as DetailsItem.ReportDetailsItem,
                        editText.text?.toString() ?: ""
                    )
                )
            }
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.valueLayout.setErrorText(message)
    }

    override fun bindItem(item: DetailsItem) {
        super.bindItem(item)
        item as DetailsItem.ReportDetailsItem

        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
    }
}
