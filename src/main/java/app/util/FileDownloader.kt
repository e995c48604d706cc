/*
 * Saves files into shared storage and builds references to them. Remote URLs go to the system
 * DownloadManager, which writes into an app-named folder under Pictures. Response bodies and local
 * files are written through a content Uri: on Android 10 (Q) and later this is a new MediaStore
 * row from insertMediaStore, and on older versions a FileProvider Uri from getFileProviderUri.
 * saveResponse then wraps the written Uri in a share intent that grants read access. The companion
 * maps extensions to icons and formats byte counts for display.
 */
package app.util

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import com.melaleuca.android.R
import java.io.File
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow
import okhttp3.ResponseBody

class FileDownloader(private val context: Context) {
    /**
     * Resolved lazily, so the Context is only queried on first use. getExternalFilesDir can return
     * null when external storage is unavailable, and enqueueDownload treats that as failure.
     */
    private val PICTURES_DIR by lazy { context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) }
    private val APP_NAME_DIR by lazy { context.getString(R.string.app_name) }
    private val SERVICE_DOWNLOAD by lazy { context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager }

    companion object {
        /**
         * Returns the text after the last dot, or an empty string when there is none, so
         * "report.PDF" gives "PDF" and "README" gives "".
         */
        fun String.stripDot() = substringAfterLast('.', "")

        /**
         * Lowercasing lets "PHOTO.JPG" match the image case. An empty or unknown extension falls
         * to the default icon.
         */
        fun getFileIconRes(fileName: String): Int = when (fileName.stripDot().lowercase()) {
            // images and videos yield marker values instead of drawable resources
            "bmp", "gif", "jpg", "jpeg", "png", "svg", "tiff" -> -100
            "doc", "docx" -> R.drawable.ic_file_doc
            "xls", "xlsx" -> R.drawable.ic_file_xls
            "ppt", "pptx" -> R.drawable.ic_file_ppt
            "pdf" -> R.drawable.ic_file_pdf
            "mpeg", "mp4", "avi", "3gp", "mpg", "mov", "mkv", "webm", "ogv" -> -200
            else -> R.drawable.ic_file_default
        }

        fun formatFileSize(size: Long): String {
            if (size < 1000) return "$size B"
            // The exponent is the number of whole powers of 1000 in size. For 1500,
            // ln(1500)/ln(1000) ≈ 1.06 gives exp 1 and "1.5 kB". For 2,500,000 it gives exp 2 and
            // "2.5 MB". The decimal separator follows the default locale.
            val exp = (ln(size.toDouble()) / ln(1000.0)).toInt()
            return String.format(
                Locale.getDefault(),
                "%.1f %sB",
                size / 1000.0.pow(exp.toDouble()),
                "kMGTPE"[exp - 1].toString()
            )
        }
    }

    fun enqueueDownload(url: String): Long? {
        // Returns null without enqueuing when the URL is invalid, the external files directory is
        // missing or no DownloadManager is available.
        if (!URLUtil.isValidUrl(url)) return null

        val picturesDirPath = PICTURES_DIR?.absolutePath ?: return null

        val downloadManager = SERVICE_DOWNLOAD ?: return null

        // Keeps the part from the last slash inclusive, so ".../img/photo.png" gives "/photo.png".
        val fileName = url.substring(url.lastIndexOf("/"))
        val outputDirPath = "${picturesDirPath}/$APP_NAME_DIR/"
        val file = File(outputDirPath)
        // Creates the app-named folder under the app's external Pictures directory when it is
        // absent.
        if (!file.exists()) {
            file.mkdir()
        }
        val requestDir = "/$APP_NAME_DIR/$fileName"
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_PICTURES,
                requestDir
            )
            // Media scanning is requested only below Android 10.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        // Returns the id the DownloadManager assigns, which can be used to query or cancel the
        // download.
        return downloadManager.enqueue(request)
    }

    fun createTempFile2(suffix: String): File {
        val timeStamp: String = formatFileTimestamp(System.currentTimeMillis())
        val fileSuffix = suffix
        // createTempFile creates an empty file in the cache directory, with extra characters
        // between the timestamp prefix and the suffix so that names stay unique.
        return File.createTempFile(timeStamp, fileSuffix, context.cacheDir)
    }

    /**
     * Nothing is written here. On Q and later a MediaStore row named timestamp plus extension is
     * inserted under destinationDirectory, and its Uri is returned, or null if the insert fails.
     * Below Q only a FileProvider Uri for that name in the public directory is built.
     */
    fun saveToMediaStore(extension: String, mediaStoreUri: Uri, destinationDirectory: String): Uri? {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fileName = "${formatFileTimestamp(System.currentTimeMillis())}$extension"
            return insertMediaStore(fileName, mediaStoreUri, relativePath = destinationDirectory)
        }

        val fileProvider = "${context.packageName}.provider"
        val fileName = "${formatFileTimestamp(System.currentTimeMillis())}$extension"
        val file = File(Environment.getExternalStoragePublicDirectory(destinationDirectory), fileName)
        return FileProvider.getUriForFile(context, fileProvider, file)

    }

    /**
     * Returns null when no target Uri could be obtained; otherwise the body is written first and
     * the share intent built afterwards.
     */
    fun saveResponse(fileName: String, type: String?, body: ResponseBody?): Intent? {
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertMediaStore(
                fileName,
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                type,
                Environment.DIRECTORY_DOWNLOADS
            )
        } else {
            getFileProviderUri(fileName, Environment.DIRECTORY_DOWNLOADS)
        } ?: return null

        writeBody(uri, body)

        return buildShareIntent(context, uri)
    }

    /**
     * A null file, or a target Uri that cannot be created, yields null. The target Uri is still
     * returned if the output stream cannot be opened.
     */
    fun copyFileToMedia(file: File?, mediaStoreUri: Uri, subDir: String?): Uri? {
        file ?: return null
        val fileName = file.name
        val targetUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                insertMediaStore(fileName, mediaStoreUri, relativePath = subDir)
            } else {
                getFileProviderUri(fileName, subDir)
            } ?: return null

        context.contentResolver.openOutputStream(targetUri)?.use { outputStream ->
            file.inputStream().use { inputStream ->
                inputStream.copyTo(outputStream)
            }
            outputStream.flush()
        }
        return targetUri
    }

    private fun insertMediaStore(
        displayName: String,
        uri: Uri,
        mimeType: String? = null,
        relativePath: String? = null,
    ): Uri? {
        // MIME type and relative path go into the row only when given. The resolver returns null
        // when the insert fails.
        return context.contentResolver.insert(uri, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            mimeType?.let {
                put(MediaStore.MediaColumns.MIME_TYPE, it)
            }
            relativePath?.let {
                put(MediaStore.MediaColumns.RELATIVE_PATH, it)
            }
        })
    }

    private fun getFileProviderUri(fileName: String, relativePath: String?): Uri? {
        // The authority is the package name plus ".provider" and must match a provider the app
        // declares. getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        val fileProvider = "${context.packageName}.provider"
        val file = File(Environment.getExternalStoragePublicDirectory(relativePath), fileName)
        return FileProvider.getUriForFile(context, fileProvider, file)
    }

    private fun writeBody(uri: Uri, body: ResponseBody?) {
        // A null body leaves the target empty. use closes the stream even when copying throws.
        context.contentResolver.openOutputStream(uri)?.use { outputStream ->
            body?.byteStream()?.use { inputStream ->
                inputStream.copyTo(outputStream)
            }
            outputStream.flush()
        }
    }

    private fun buildShareIntent(context: Context, uri: Uri): Intent {
        // The action is left unset for the caller to choose. The read-permission flag lets the
        // receiving app open the content Uri.
        val intent = Intent()
        intent.setDataAndType(uri, resolveMimeType(context, uri))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private fun resolveMimeType(context: Context, uri: Uri): String? {
        // content Uris ask the resolver for their type. Other Uris fall back to a lookup by the
        // lowercased extension of the Uri string.
        return if ("content" == uri.scheme) {
            context.contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
    }
}
