package app.deeplink

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Copies picked content (gallery, camera, file pickers) into the app cache so it can be uploaded
 * as a plain file. Null when the uri cannot be read.
 */
class FileUtils(private val context: Context) {

    fun getFile(uri: Uri): File? = toFile(uri)

    fun toFile(uri: Uri): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        val resolver = context.contentResolver
        val name = displayName(uri) ?: "picked_file"
        val target = File(context.cacheDir, name)
        return runCatching {
            resolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            target
        }.getOrNull()
    }

    /** The name the provider shows for the uri, else its last path segment. */
    fun displayName(uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0)?.substringAfterLast('/') else null
        } ?: uri.lastPathSegment?.substringAfterLast('/')
}
