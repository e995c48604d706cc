/*
 * Derives a DocumentKind for a library item from its propertyType string. For an unknown type it
 * falls back to SCRIPT when salesScript text is present, and otherwise to the file URL's
 * extension.
 */
package db

import com.evrinex.core.torvovia.model.TorvoViaItem

fun TorvoViaItem.toDocumentKind(): DocumentKind? {
    var kind = when (propertyType) {
        "video" -> DocumentKind.VIDEO
        "image" -> DocumentKind.IMAGE
        "file" -> DocumentKind.DOCUMENT
        "xls", "ppt" -> DocumentKind.DOCUMENT
        "doc" -> DocumentKind.DOCUMENT
        "pdf" -> DocumentKind.PDF
        "brasaVik" -> DocumentKind.WEB_DOC
        "sales_script" -> DocumentKind.SCRIPT
        else -> null
    }
    // For example, propertyType "audio" with no script text and a URL ending in .mp4 gives VIDEO.
    if (kind == null) {
        kind = if (!salesScript.isNullOrBlank()) {
            DocumentKind.SCRIPT
        } else {
            DocumentKind.fromUrl(file?.url)
        }
    }
    return kind
}
