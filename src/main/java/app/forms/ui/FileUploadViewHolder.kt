package app.forms.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.deeplink.setSafeClickListener
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.FileUploadBinding

/**
 * Upload row for a report file: the add panel until a file is picked, then the result panel with
 * the file, a cancel button and the upload progress. Subclasses draw the file preview.
 */
abstract class FileUploadViewHolder(
    itemView: View,
    private val onUploadEvent: (FormEvent) -> Unit
) : BaseUnitViewHolder(itemView) {

    override val binding: FileUploadBinding = FileUploadBinding.bind(itemView)

    override val titleView: TextView
        get() = binding.tvTitle

    override val descriptionView: TextView
        get() = binding.tvDescription

    /**
     * binding is set above before this runs, since initializers run in order; moving it below
     * would leave it unset here. A subclass's own fields are not yet set when its setupViews
     * override runs from here.
     */
    init {
        setupViews()
    }

    override fun setupViews() {
        super.setupViews()
        binding.tvError.setTextColor(errorColor)
        // The item is read at tap time; clicks on a disabled item or on any other item type are
        // dropped.
        binding.rlAdd.setSafeClickListener {
            (item as? DetailsItem.ReportFileDetailsItem)
                ?.takeIf { it.isEnabled }
                ?.let { onUploadEvent(FormEvent.FileUploadClickEvent(it)) }
        }
        // This has no enabled check of its own; bindFile hides the button when the item is
        // disabled.
        binding.ivCancel.setSafeClickListener {
            (item as? DetailsItem.ReportFileDetailsItem)?.let { onUploadEvent(FormEvent.FileCancelEvent(it)) }
        }
    }

    override fun bindItem(item: DetailsItem) {
        super.bindItem(item)
        // Only report file items may be bound here; any other DetailsItem makes this cast throw.
        bindFile(item as DetailsItem.ReportFileDetailsItem)
    }

    /** The file is drawn from the item's file, not from the stored value. */
    override fun bindValue(value: Any?) = Unit

    open fun bindFile(item: DetailsItem.ReportFileDetailsItem) {
        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
        val hasFile = item.rwFile != null
        binding.rlAdd.isGone = hasFile
        binding.rlResult.isVisible = hasFile
        binding.ivUpload.isEnabled = item.isEnabled
        binding.ivCancel.isVisible = hasFile && item.isEnabled
        updateProgress(item)
    }

    /** Rebinds the file after a pick or an upload result, keeping the title and status as they are. */
    fun updateFile(item: DetailsItem.ReportFileDetailsItem) {
        bindWithoutStatus(item)
        bindFile(item)
    }

    /** Shows the upload progress while it runs (1..99) and hides it otherwise. */
    fun updateProgress(item: DetailsItem.ReportFileDetailsItem) {
        // 0 (not started) and 100 (done) both hide the bar; 50 shows it half full.
        binding.progressIndicator.isVisible = item.progress in 1..99
        binding.progressIndicator.progress = item.progress
    }

    override fun hideError() {
        super.hideError()
        binding.tvError.isGone = true
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.tvError.apply {
            isVisible = true
            text = message
        }
    }
}
