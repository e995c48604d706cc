/*
 * Extension helpers for File: a size check in megabytes of 1024 × 1024 bytes and a MIME type
 * lookup by file extension.
 */
package app.util

import android.webkit.MimeTypeMap
import java.io.File

fun File.isWithinSizeMb(sizeMb: Double): Boolean {
    // For example, 3,145,728 bytes gives 3.0, which passes a limit of 3.0.
    val lengthInKb = this.length() / 1024.0 / 1024.0
    return lengthInKb <= sizeMb
}

fun File.getMimeType(): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
    extension?.let {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase())
    }

    return null
}
