/*
 * Classifies a file by its URL extension as image, video, PDF or generic document; a null or blank
 * URL counts as WEB_DOC, and SCRIPT never comes from here.
 */
package db

import app.util.FileDownloader

enum class DocumentKind {
    IMAGE, VIDEO, SCRIPT, PDF, WEB_DOC, DOCUMENT;

    companion object {
        fun fromUrl(url: String?): DocumentKind {
            if (url.isNullOrBlank())
                return WEB_DOC
            // Lowercased so that uppercase extensions such as "JPG" still match.
            val ext = with(FileDownloader) { url.stripDot() }.lowercase()
            return when (ext) {
                "png", "jpg", "jpeg", "gif", "bmp", "tiff", "svg" -> IMAGE
                "mp4", "mkv", "webm", "avi", "mov", "mpg", "mpeg", "ogv", "3gp" -> VIDEO
                "pdf" -> PDF
                else -> DOCUMENT
            }
        }
    }
}
