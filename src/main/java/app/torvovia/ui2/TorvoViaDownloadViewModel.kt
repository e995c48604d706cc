/*
 * Reads download arguments from a Bundle, fetches the file through DownloadFile, saves the
 * response body with FileDownloader and publishes the outcome in resultState. handleArguments is
 * the entry point. It picks the PDF path or the generic URL path, and only the URL path also logs
 * an analytics event. Both paths map errors the same way and write to the same LiveData.
 */
package app.torvovia.ui2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import app.util.FileDownloader
import com.evrinex.core.analytics.interactor.DLAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.download.DownloadFile
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class TorvoViaDownloadViewModel(
    private val downloadFile: DownloadFile,
    private val analytics: DLAnalytics,
    private val fileUtils: FileDownloader,
) : BaseViewModel() {

    /**
     * Holds the latest outcome of either download path. Error carries the API or network message,
     * and Success carries the value saveResponse returned.
     */
    val resultState = MutableLiveData<UiState<Any?>>()

    /**
     * Runs in its own coroutine beside the download, so the event is logged whatever the
     * download's outcome.
     */
    private fun trackDownloadEvent(
        item: TorvoViaItem,
        folderName: String?,
        folderParentId: String?,
    ): Job = viewModelScope.launch {
        val action = InteractionEvent.DOWNLOAD_DL_ITEM.toAction()
        val category = InteractionEvent.DOWNLOAD_DL_ITEM.toCategory()
        val label = "${item.name} (${item.id})"

        val params = bundleOf(
            InteractionParam.EVENT_ACTION.toAnalyticsParam() to action,
            InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to category,
            InteractionParam.EVENT_LABEL.toAnalyticsParam() to label,
        ).apply {
            // A null folder and a folder literally named root both report as root. Any other
            // folder gets its parent id appended, so Docs with parent 7 becomes Docs (7).
            val folderResult = when {
                folderName == null || folderName == "root" -> "root"
                else -> "$folderName (${folderParentId})"
            }
            putString(InteractionParam.FOLDER_NAME.toAnalyticsParam(), folderResult)
        }

        analytics.logDLItemDownload(params)
    }

    fun downloadFromUrl(fileUrl: String): Job = viewModelScope.launch {
        when (val result = downloadFile.invoke(fileUrl)) {
            is ExecutionResult.ApiError -> resultState.value =
                UiState.Error(result.modifiedResponse)

            is ExecutionResult.NetworkError -> resultState.value =
                UiState.Error(result.errorMessage)

            is ExecutionResult.Success -> {
                // The name and MIME type come only from the URL. For example, .../report.pdf gives
                // extension pdf, MIME type application/pdf and a guessed name of report.pdf.
                val extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
                val mimeType = extension?.let {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                }
                val name = URLUtil.guessFileName(fileUrl, null, mimeType)
                // Saving runs on the IO dispatcher. The coroutine then resumes on the main thread,
                // where setting LiveData.value is allowed.
                val isSaved = withContext(Dispatchers.IO) {
                    fileUtils.saveResponse(name, mimeType, result.data as ResponseBody)
                }
                resultState.value = UiState.Success(isSaved)
            }
        }
    }

    fun downloadPdf(file: RWFile): Job = viewModelScope.launch {
        // A file without a URL is ignored, and resultState stays unchanged.
        val fileUrl = file.url ?: return@launch
        when (val result = downloadFile.invoke(fileUrl)) {
            is ExecutionResult.ApiError -> resultState.value =
                UiState.Error(result.modifiedResponse)

            is ExecutionResult.NetworkError -> resultState.value =
                UiState.Error(result.errorMessage)

            is ExecutionResult.Success -> {
                val mimeType = "application/pdf"
                // This check runs after a successful download, so a missing name drops the fetched
                // data and posts nothing.
                val fileNamePdf = file.fileName ?: return@launch
                // Adds the extension only when .pdf appears nowhere in the name. For example,
                // notes becomes notes.pdf, while notes.pdf is kept as is.
                val name = if (fileNamePdf.contains(".pdf")) fileNamePdf else "$fileNamePdf.pdf"
                val isSaved = withContext(Dispatchers.IO) {
                    fileUtils.saveResponse(
                        name,
                        mimeType,
                        result.data as ResponseBody
                    )
                }
                resultState.value = UiState.Success(isSaved)
            }
        }
    }

    fun handleArguments(args: Bundle) {
        // The typed getParcelable overload exists only from API 33. Older versions cast instead,
        // which yields null when the type doesn't match.
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("download_file_extra", RWFile::class.java)
        } else {
            args.getParcelable<Parcelable>("download_file_extra") as? RWFile
        }

        val dItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("dl_item_name_extra", TorvoViaItem::class.java)
        } else {
            args.getParcelable<Parcelable>("dl_item_name_extra") as? TorvoViaItem
        }

        val folderName = args.getString("folder_name_extra")
        val folderParentId = args.getString("folder_id_extra")

        when {
            // Only the presence of the badge key matters, not its value, and this path logs no
            // analytics event.
            args.containsKey("download_file_badge_pdf") -> file?.let { downloadPdf(it) }
            else -> file?.url?.let {
                downloadFromUrl(it)
                // The event is logged only when both a file URL and an item are present.
                dItem?.let { track -> trackDownloadEvent(track, folderName, folderParentId) }
            }
        }
    }
}
