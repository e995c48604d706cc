package contact

import java.io.File

/**
 * A file picked to go with a contact-us email; it is uploaded under its name and MIME type.
 */
data class ContactAttachment(
    val name: String,
    val file: File,
    val mimeType: String,
)
