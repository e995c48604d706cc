/*
 * Binds a row for an uploaded video. After the base bind, it shows the play icon instead of a
 * thumbnail, sets the file name, and forwards taps as a FileClickEvent carrying the file URL.
 */
package app.forms.ui

import android.view.View
import app.deeplink.setSafeClickListener
import app.task.details.DetailsItem
import app.task.details.FormEvent
import com.melaleuca.android.R
import com.evrinex.core.upload.refactor.model.RWFile

class VideoFileViewHolder(itemView: View, private val onEvent: (FormEvent) -> Unit) :
    FileUploadViewHolder(itemView, onEvent) {

    override fun bindFile(item: DetailsItem.ReportFileDetailsItem) {
        super.bindFile(item)
        val file = item.rwFile

        binding.apply {
            // The same drawable is used for every video, so no remote preview is loaded.
            ivFile.setImageResource(R.drawable.play_circle)
            ivFile.setSafeClickListener { openFile(file, this@VideoFileViewHolder, it) }
            tvFilename.text = file?.fileName
        }
    }

    private fun openFile(
        file: RWFile?,
        holder: VideoFileViewHolder,
        view: View
    ) {
        // No event is sent when the file or its URL is null.
        file?.url?.let { FormEvent.FileClickEvent(it) }?.let { holder.onEvent.invoke(it) }
    }
}
