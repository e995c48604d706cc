/*
 * Holds a picked file's content Uri, its MIME type and an optional identifier.
 */
package app.picker

import android.net.Uri

data class PickedFile(
    val identifier: String?,
    val mimeType: String,
    val uri: Uri
)
