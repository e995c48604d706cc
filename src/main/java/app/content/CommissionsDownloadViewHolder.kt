/*
 * Fills one commissions statement row with its file name, a download button and a summary line of
 * type, size and modified date. The click callback gets back the same statement object that was
 * bound, so the caller decides how the download happens.
 */
package app.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.ui.binding.FileDownloadItemBinding
import app.util.FileDownloader
import app.util.isoToDateOnly
import com.melaleuca.android.R
import com.evrinex.core.widget.model.CommissionsStatement

class CommissionsDownloadViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = FileDownloadItemBinding.bind(itemView)

    fun bind(
        file: CommissionsStatement,
        onDownloadClick: (CommissionsStatement) -> Unit,
    ) {
        binding.tvFileName.text = file.fileName
        binding.btnDownload.setSafeClickListener { onDownloadClick(file) }

        bindFileDetails(file)
    }

    private fun bindFileDetails(statementModel: CommissionsStatement) = with(binding) {
        // The type label is the uppercased result of FileDownloader's stripDot applied to the file
        // name.
        val fileType = FileDownloader.run { statementModel.fileName.stripDot() }.uppercase()
        val fileSize = FileDownloader.formatFileSize(statementModel.fileSize)
        val fileDate = isoToDateOnly(statementModel.modifiedDate)
        val separator = itemView.resources.getString(R.string.point_separator)

        // The parts always appear in the order type, size, date, joined by the localized separator
        // resource.
        tvFileInfo.text = "$fileType$separator$fileSize$separator$fileDate"
    }
}
