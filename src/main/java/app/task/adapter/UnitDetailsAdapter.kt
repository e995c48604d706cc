/*
 * Shows a task's form and quiz entries in a RecyclerView list, picking one of nineteen view types
 * per DetailsItem and diffing list changes with UnitDetailsDiffCallback. getItemViewType sends
 * report, file and quiz items to three helpers that each return a UnitType ordinal.
 * onCreateViewHolder maps that ordinal back to a holder class and layout, and passes onEvent to
 * every holder except the static fallback. Full binds call BaseUnitViewHolder.bindItem. Partial
 * binds read String keys from the first payload and call narrower holder methods, and the file and
 * progress keys reach only FileUploadViewHolder instances.
 */
package app.task.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.forms.ui.BaseUnitViewHolder
import app.forms.ui.CheckboxItemHolder
import app.forms.ui.DateItemHolder
import app.forms.ui.EmailFieldViewHolder
import app.forms.ui.FileUploadViewHolder
import app.forms.ui.FileViewHolder
import app.forms.ui.ImageFileViewHolder
import app.forms.ui.NumberInputViewHolder
import app.forms.ui.QuizItemHolder
import app.forms.ui.QuizViewHolder
import app.forms.ui.RadioItemHolder
import app.forms.ui.ReportButtonViewHolder
import app.forms.ui.ReportNumberViewHolder
import app.forms.ui.RichTextFieldViewHolder
import app.forms.ui.SliderFieldViewHolder
import app.forms.ui.StaticViewHolder
import app.forms.ui.SwitchItemHolder
import app.forms.ui.TextFieldViewHolder
import app.forms.ui.UrlInputViewHolder
import app.forms.ui.VideoFileViewHolder
import app.task.details.DetailsItem
import app.task.diff.UnitDetailsDiffCallback
import com.melaleuca.android.R
import com.evrinex.core.task.model.config.form.Report
import org.koin.core.component.KoinComponent

class UnitDetailsAdapter(
    private val onEvent: (Any) -> Unit
) : ListAdapter<DetailsItem, BaseUnitViewHolder>(UnitDetailsDiffCallback()), KoinComponent {

    /**
     * Items that are none of the three handled DetailsItem subtypes map to UNKNOWN_UNIT_DETAILS,
     * ordinal 0, and are shown by a StaticViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is DetailsItem.ReportDetailsItem -> reportViewType(item)
            is DetailsItem.ReportFileDetailsItem -> mediaViewType(item)
            is DetailsItem.QuizDetailsItem -> quizViewType(item)
            else -> UnitType.UNKNOWN_UNIT_DETAILS.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseUnitViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // entries[viewType] inverts the ordinal from getItemViewType; e.g. a DateReport gives 3,
        // and entries[3] is DATE_UNIT_DETAILS.
        return when (UnitType.entries[viewType]) {
            UnitType.CHECKBOX_LIST_UNIT_DETAILS -> {
                CheckboxItemHolder(
                    layoutInflater.inflate(
                        R.layout.item_unit_details_checkbox_list,
                        parent,
                        false
                    ),
                    onEvent
                )
            }

            UnitType.CHECKBOX_UNIT_DETAILS -> {
                SwitchItemHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_checkbox, parent, false),
                    onEvent
                )
            }

            UnitType.DATE_UNIT_DETAILS -> {
                DateItemHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_date, parent, false),
                    onEvent
                )
            }

            UnitType.SINGLE_CHOICE_UNIT_DETAILS -> {
                RadioItemHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_single_choice, parent, false),
                    onEvent
                )
            }

            UnitType.EDITOR_UNIT_DETAILS -> {
                RichTextFieldViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_editor, parent, false),
                    onEvent
                )
            }

            UnitType.EMAIL_UNIT_DETAILS -> {
                EmailFieldViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_email, parent, false),
                    onEvent
                )
            }

            // File, image and video rows share item_file_upload_unit and differ only in holder
            // class; their separate view types keep recycled holders from crossing between them.
            UnitType.FILE_UNIT_DETAILS -> {
                FileViewHolder(
                    layoutInflater.inflate(R.layout.item_file_upload_unit, parent, false),
                    onEvent
                )
            }

            UnitType.IMAGE_UNIT_DETAILS -> {
                ImageFileViewHolder(
                    layoutInflater.inflate(R.layout.item_file_upload_unit, parent, false),
                    onEvent
                )
            }

            UnitType.LINK_UNIT_DETAILS -> {
                ReportButtonViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_external_link, parent, false),
                    onEvent
                )
            }

            // Number and positive-number reports share a holder and layout but keep distinct view
            // types, so holders are recycled only within each kind.
            UnitType.NUMBER_UNIT_DETAILS,
            UnitType.POSITIVE_NUMBER_UNIT_DETAILS -> {
                ReportNumberViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_number, parent, false),
                    onEvent
                )
            }

            UnitType.PHONE_NUMBER_UNIT_DETAILS -> {
                NumberInputViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_phone_number, parent, false),
                    onEvent
                )
            }

            UnitType.SLIDER_UNIT_DETAILS -> {
                SliderFieldViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_slider, parent, false),
                    onEvent
                )
            }

            UnitType.TEXT_UNIT_DETAILS -> {
                TextFieldViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_text, parent, false),
                    onEvent
                )
            }

            UnitType.URL_UNIT_DETAILS -> {
                UrlInputViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_url, parent, false),
                    onEvent
                )
            }

            UnitType.VIDEO_UNIT_DETAILS -> {
                VideoFileViewHolder(
                    layoutInflater.inflate(R.layout.item_file_upload_unit, parent, false),
                    onEvent
                )
            }

            UnitType.QUIZ_SINGLE_ANSWER -> {
                QuizItemHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_quiz_single_answer, parent, false),
                    onEvent
                )
            }

            UnitType.QUIZ_MULTIPLE_ANSWER -> {
                QuizViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_quiz_multiple_answer,
                        parent,
                        false),
                    onEvent
                )
            }

            else -> {
                StaticViewHolder(
                    layoutInflater.inflate(R.layout.item_unit_details_unknown, parent, false),
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseUnitViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(
        holder: BaseUnitViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindPayloads(holder, position, payloads)
    }

    /**
     * File, image and video reports are not listed here, so one wrapped in a ReportDetailsItem
     * instead of a ReportFileDetailsItem renders as unknown.
     */
    private fun reportViewType(item: DetailsItem.ReportDetailsItem): Int {
        return when (item.report) {
            is Report.CheckboxListReport -> UnitType.CHECKBOX_LIST_UNIT_DETAILS.ordinal
            is Report.CheckboxReport -> UnitType.CHECKBOX_UNIT_DETAILS.ordinal
            is Report.DateReport -> UnitType.DATE_UNIT_DETAILS.ordinal
            is Report.SingleChoiceReport -> UnitType.SINGLE_CHOICE_UNIT_DETAILS.ordinal
            is Report.EditorReport -> UnitType.EDITOR_UNIT_DETAILS.ordinal
            is Report.EmailReport -> UnitType.EMAIL_UNIT_DETAILS.ordinal
            is Report.NumberReport -> UnitType.NUMBER_UNIT_DETAILS.ordinal
            is Report.LinkReport -> UnitType.LINK_UNIT_DETAILS.ordinal
            is Report.PhoneNumberReport -> UnitType.PHONE_NUMBER_UNIT_DETAILS.ordinal
            is Report.PositiveNumberReport -> UnitType.POSITIVE_NUMBER_UNIT_DETAILS.ordinal
            is Report.SliderReport -> UnitType.SLIDER_UNIT_DETAILS.ordinal
            is Report.TextReport -> UnitType.TEXT_UNIT_DETAILS.ordinal
            is Report.UrlReport -> UnitType.URL_UNIT_DETAILS.ordinal
            else -> UnitType.UNKNOWN_UNIT_DETAILS.ordinal
        }
    }

    /**
     * Only the three file-type reports get media layouts; any other Report here falls to
     * UNKNOWN_UNIT_DETAILS.
     */
    private fun mediaViewType(item: DetailsItem.ReportFileDetailsItem): Int {
        return when (item.report) {
            is Report.FileReport -> UnitType.FILE_UNIT_DETAILS.ordinal
            is Report.ImageReport -> UnitType.IMAGE_UNIT_DETAILS.ordinal
            is Report.VideoReport -> UnitType.VIDEO_UNIT_DETAILS.ordinal
            else -> UnitType.UNKNOWN_UNIT_DETAILS.ordinal
        }
    }

    /**
     * The single isMultiple flag picks the layout: true gives QUIZ_MULTIPLE_ANSWER, ordinal 18,
     * and false gives QUIZ_SINGLE_ANSWER, ordinal 17.
     */
    private fun quizViewType(item: DetailsItem.QuizDetailsItem): Int {
        return if (item.quiz.isMultiple) {
            UnitType.QUIZ_MULTIPLE_ANSWER.ordinal
        } else {
            UnitType.QUIZ_SINGLE_ANSWER.ordinal
        }
    }

    private fun bindItem(holder: BaseUnitViewHolder, position: Int) {
        holder.bindItem(currentList[position])
    }

    /**
     * Only the first payload is examined, so keys in later payloads of the same batch are not
     * read; e.g. a first payload of ["update_data", "update_progress"] runs bindWithStatus and
     * then the progress update.
     */
    private fun bindPayloads(
        holder: BaseUnitViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The first payload is expected to be a list of update keys; non-string entries are ignored
        val payload = (payloads.firstOrNull() as? List<*>)?.filterIsInstance<String>()
        if (!payload.isNullOrEmpty()) {
            // update_full_item overrides every other key: the holder is fully rebound and the
            // remaining checks are skipped.
            if (payload.contains("update_full_item")) {
                holder.bindItem(getItem(position))
                return
            }

            // The remaining keys are independent and run in this fixed order, so when both
            // update_data and update_error are present, bindWithoutStatus is applied last.
            if (payload.contains("update_data")) {
                holder.bindWithStatus(getItem(position))
            }
            if (payload.contains("update_error")) {
                holder.bindWithoutStatus(getItem(position))
            }
            if (payload.contains("update_file")) {
                bindFileUpdate(holder, position)
            }
            if (payload.contains("update_progress")) {
                bindProgressUpdate(holder, position)
            }
        } else {
            // A first payload that is not a List, a list holding no Strings, or no payload at all
            // reaches the base implementation, which forwards to the two-argument onBindViewHolder
            // and so to a full bindItem.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun bindFileUpdate(holder: BaseUnitViewHolder, position: Int) {
        // Does nothing unless the item is a ReportFileDetailsItem and the holder is a
        // FileUploadViewHolder, so the update_file key has no effect on other rows.
        val item = getItem(position) as? DetailsItem.ReportFileDetailsItem ?: return
        if (holder is FileUploadViewHolder) {
            holder.updateFile(item)
        }
    }

    private fun bindProgressUpdate(holder: BaseUnitViewHolder, position: Int) {
        // Uses the same two guards as bindFileUpdate, but calls updateProgress instead of
        // updateFile.
        val item = getItem(position) as? DetailsItem.ReportFileDetailsItem ?: return
        if (holder is FileUploadViewHolder) {
            holder.updateProgress(item)
        }
    }

    /**
     * Ordinals double as view type numbers for both getItemViewType and onCreateViewHolder. A new
     * entry without its own branch in onCreateViewHolder is rendered by StaticViewHolder.
     */
    private enum class UnitType {
        UNKNOWN_UNIT_DETAILS,
        CHECKBOX_LIST_UNIT_DETAILS,
        CHECKBOX_UNIT_DETAILS,
        DATE_UNIT_DETAILS,
        SINGLE_CHOICE_UNIT_DETAILS,
        EDITOR_UNIT_DETAILS,
        EMAIL_UNIT_DETAILS,
        FILE_UNIT_DETAILS,
        IMAGE_UNIT_DETAILS,
        LINK_UNIT_DETAILS,
        NUMBER_UNIT_DETAILS,
        PHONE_NUMBER_UNIT_DETAILS,
        POSITIVE_NUMBER_UNIT_DETAILS,
        SLIDER_UNIT_DETAILS,
        TEXT_UNIT_DETAILS,
        URL_UNIT_DETAILS,
        VIDEO_UNIT_DETAILS,
        QUIZ_SINGLE_ANSWER,
        QUIZ_MULTIPLE_ANSWER
    }
}
