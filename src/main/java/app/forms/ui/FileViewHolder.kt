/*
 * Binds a row for an uploaded file of generic type. After the base FileUploadViewHolder bind, it
 * shows the file name and picks a preview from the code that FileDownloader returns for that name.
 * A tap on the preview becomes a FileClickEvent carrying the file URL.
 */
package app.forms.ui

import android.view.View
import androidx.core.view.isVisible
import app.deeplink.setSafeClickListener
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.util.FileDownloader
import com.melaleuca.android.R
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class FileViewHolder(itemView: View, private val onEvent: (FormEvent) -> Unit) :
    FileUploadViewHolder(itemView, onEvent) {

    override fun bindFile(item: DetailsItem.ReportFileDetailsItem) {
        super.bindFile(item)
        val file = item.rwFile

        binding.apply {
            tvFilename.text = file?.fileName
            ivFile.setSafeClickListener { openFile(file, this@FileViewHolder, it) }
            // A null file or file name is looked up as an empty string instead of skipping the
            // lookup.
            val fileVisual = FileDownloader.getFileIconRes(file?.fileName ?: "")
            // The gradient shows only alongside the play icon. Every other branch hides it, so a
            // recycled row cannot keep a stale overlay.
            gradient.isVisible = fileVisual == -200
            // For -100 the file URL itself is loaded, sized from the image view's layout params.
            // Any code other than -100 or -200 is used directly as a drawable resource id.
            when (fileVisual) {
                -100 -> {
                    loadThumborImage(
                        source = file?.url,
                        imageView = ivFile,
                        width = ivFile.layoutParams.width,
                        height = ivFile.layoutParams.height
                    )
                }

                -200 -> ivFile.setImageResource(R.drawable.play_circle)

                else -> ivFile.setImageResource(fileVisual)
            }
        }
    }

    private fun openFile(
        file: RWFile?,
        holder: FileViewHolder,
        view: View
    ) {
        // Nothing is emitted when the file or its URL is null, so a tap then does nothing.
        file?.url?.let { FormEvent.FileClickEvent(it) }?.let { holder.onEvent.invoke(it) }
    }
}
