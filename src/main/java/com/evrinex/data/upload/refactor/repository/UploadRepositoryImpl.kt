package com.evrinex.data.upload.refactor.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.core.upload.refactor.model.S3PostSigned
import com.evrinex.core.upload.refactor.repository.UploadRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.UnauthorizedEvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.upload.refactor.entity.ProgressBody
import com.evrinex.data.upload.refactor.entity.SaveFilePayloadEntity
import java.io.File
import okhttp3.MultipartBody

/**
 * Signing and saving go through the authorized service; the upload itself goes to the signed
 * form action with the unauthorized one, so no Bearer header reaches the storage host.
 */
class UploadRepositoryImpl(
    private val service: EvrinexService,
    private val unauthorizedService: UnauthorizedEvrinexService
) : UploadRepository {

    override fun fetchS3PostSigned(uri: String, key: String): ExecutionResult<S3PostSigned> {
        return apiCall { service.fetchS3PostSigned(uri, key) }.toResource { it.toModel() }
    }

    override fun saveFile(s3PostSigned: S3PostSigned, file: File, contentType: String): ExecutionResult<RWFile> {
        // size is the file's byte length at this moment. File.length() returns 0 for a file that
        // does not exist.
        val payload = SaveFilePayloadEntity(
            fileId = s3PostSigned.fileId,
            mimeType = contentType,
            path = s3PostSigned.dbPath,
            size = file.length(),
        )
        return apiCall { service.saveFile(payload) }.toResource { it.toModel() }
    }

    /**
     * Posts the signed form inputs first and the file last, as the storage form expects.
     */
    override fun uploadFileToS3(
        s3PostSigned: S3PostSigned,
        file: File,
        contentType: String,
        eventCallback: Function1<*, *>
    ): ExecutionResult<Unit> {
        // The cast cannot check the parameter types. A callback that does not take an Int fails
        // only when it is invoked.
        @Suppress("UNCHECKED_CAST")
        val onProgressChange = eventCallback as (Int) -> Unit
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            // Each signed input is sent as a plain text part under its own name, in the map's
            // iteration order.
            s3PostSigned.formInputs.forEach { (name, value) -> addFormDataPart(name, value) }
            // The file part is always named "file" and carries s3Filename as its filename.
            // ProgressBody supplies the bytes with the given content type.
            addFormDataPart("file", s3PostSigned.s3Filename, ProgressBody(file, contentType, onProgressChange))
        }.build()
        // The target is the form's action URL, not the API base URL.
        return apiCall { unauthorizedService.uploadFileToS3(s3PostSigned.formAttributes.action, body) }
            .toResource { }
    }
}
