/*
 * Binds a row for an uploaded image. After the base bind, it loads the image at the file's URL
 * into the preview and shows the name. A tap on the preview is sent as a FileClickEvent with that
 * URL.
 */
package app.forms.ui

import android.view.View
import app.deeplink.setSafeClickListener
import app.task.details.DetailsItem
import app.task.details.FormEvent
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class ImageFileViewHolder(itemView: View, private val onEvent: (FormEvent) -> Unit) :
    FileUploadViewHolder(itemView, onEvent) {

    override fun bindFile(item: DetailsItem.ReportFileDetailsItem) {
        super.bindFile(item)
        val file = item.rwFile

        binding.apply {
            // The requested size comes from the image view's layout params, not its measured size.
            loadThumborImage(
                source = file?.url,
                imageView = ivFile,
                width = ivFile.layoutParams.width,
                height = ivFile.layoutParams.height
            )
            ivFile.setSafeClickListener { openFile(file, this@ImageFileViewHolder, it) }
            tvFilename.text = file?.fileName
        }
    }

    private fun openFile(
        file: RWFile?,
        holder: ImageFileViewHolder,
        view: View
    ) {
        // The chain stops at a null file or URL, so no event is sent for such a tap.
        file?.url?.let { FormEvent.FileClickEvent(it) }?.let { holder.onEvent.invoke(it) }
    }
}
