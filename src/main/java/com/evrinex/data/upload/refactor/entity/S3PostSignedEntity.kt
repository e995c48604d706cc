/*
 * Carries what a signed S3 POST upload needs: form attributes, form input fields, a file id, and
 * S3 and database paths and keys. toModel converts only the nested attributes and passes the other
 * values through.
 */
package com.evrinex.data.upload.refactor.entity

import com.evrinex.core.upload.refactor.model.S3PostSigned

data class S3PostSignedEntity(
    val formAttributes: FormAttributesEntity,
    val formInputs: Map<String, String>,
    val fileId: String,
    val s3Path: String,
    val dbPath: String,
    val s3Key: String,
    val s3Filename: String
) {
    fun toModel(): S3PostSigned = S3PostSigned(
        formAttributes = formAttributes.toModel(),
        formInputs = formInputs,
        fileId = fileId,
        s3Path = s3Path,
        dbPath = dbPath,
        s3Key = s3Key,
        s3Filename = s3Filename
    )
}
