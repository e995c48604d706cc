/*
 * Shows a report field as a date entry whose taps ask the form, through eventHandler, to open a
 * date picker. bindItem binds the title, the required mark and the description. bindWithStatus
 * fills the text, preferring a locally drafted value over the saved one. bindValue sets the
 * translated hint, the enabled state, the click handler and the displayed text.
 */
package app.forms.ui

import android.view.View
import android.widget.TextView
import app.deeplink.setSafeClickListener
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.ValueDialogBinding

class DateItemHolder(
    itemView: View,
    eventHandler: (FormEvent) -> Unit
) : BaseUnitViewHolder(itemView) {
    override val binding: ValueDialogBinding
    private val eventHandler: (FormEvent) -> Unit

    init {
        binding = ValueDialogBinding.bind(itemView)
        this.eventHandler = eventHandler
        setupViews()
    }

    override val titleView: TextView
        get() {
            return binding.title
        }
    override val descriptionView: TextView
        get() {
            return binding.description
        }

    override fun bindItem(item: DetailsItem) {
        bindFieldItem(item as DetailsItem.ReportDetailsItem)
    }

    override fun bindWithStatus(item: DetailsItem) {
        bindFieldValue(item as DetailsItem.ReportDetailsItem)
    }

    private fun bindFieldItem(item: DetailsItem.ReportDetailsItem) {
        super.bindItem(item)
        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
    }

    private fun bindFieldValue(item: DetailsItem.ReportDetailsItem) {
        super.bindWithStatus(item)
        // A non-null localDraftedData takes precedence over item.value, so unsaved edits stay
        // visible.
        binding.valueEditor.setText(
            extractText(item.localDraftedData ?: item.value
                )
        )
    }

    override fun bindValue(value: Any?) {
        binding.valueLayout.hint = translationsManager.getTranslationValueByKey(
            com.melaleuca.android.R.string.label_date
        )
        binding.valueLayout.isEnabled = (item as DetailsItem.ReportDetailsItem).isEnabled
        // The listener reads isEnabled when tapped rather than when bound, so it checks the item's
        // state at tap time before opening the picker.
        binding.valueEditor.setSafeClickListener {
            if ((item as DetailsItem.ReportDetailsItem).isEnabled == true) {
                eventHandler.invoke(
                    FormEvent.OpenDatePickerEvent(
                        (item as DetailsItem.ReportDetailsItem)
                    )
                )
            }
        }
        binding.valueEditor.setText(extractText(value))
        // The focus colours follow the same enabled flag as the layout.
        binding.valueLayout.applyFocusColors((item as DetailsItem.ReportDetailsItem).isEnabled == true)
    }


}
