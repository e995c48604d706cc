/*
 * Groups a file's id, MIME type, path and byte size for saving.
 */
package com.evrinex.data.upload.refactor.entity

data class SaveFilePayloadEntity(
    val fileId: String,
    val mimeType: String,
    val path: String,
    val size: Long,
)
