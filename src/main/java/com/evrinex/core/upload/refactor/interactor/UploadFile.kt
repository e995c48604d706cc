/*
 * Uploads a file through three chained repository calls: fetch an S3 signed post for the type
 * config and file name, upload the file with it, then save the file record. invoke moves the whole
 * chain onto the IO dispatcher. Each step runs only after the one before it returns Success. An
 * ApiError or NetworkError from any step becomes the final result. Only the upload step receives
 * the progress callback.
 */
package com.evrinex.core.upload.refactor.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.core.upload.refactor.model.S3PostSigned
import com.evrinex.core.upload.refactor.repository.UploadRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadFile constructor(
    private val repository: UploadRepository,
) {
    private fun fetchS3PostSigned(
        typeConfig: String,
        fileName: String,
        file: File,
        mimeType: String,
        onProgressChange: (progress: Int) -> Unit
    ): ExecutionResult<RWFile> {
        // The file is not touched until the signed post arrives; a failed fetch ends the chain
        // here.
        return when (val result = repository.fetchS3PostSigned(typeConfig, fileName)) {
            is ExecutionResult.Success -> {
                uploadFileToS3(result.data, file, mimeType, onProgressChange)
            }
            is ExecutionResult.ApiError -> result
            is ExecutionResult.NetworkError -> result
        }
    }

    private fun saveFile(signed: S3PostSigned, file: File, mimeType: String): ExecutionResult<RWFile> {
        return repository.saveFile(signed, file, mimeType)
    }

    private fun uploadFileToS3(
        signed: S3PostSigned,
        file: File,
        mimeType: String,
        onProgressChange: (progress: Int) -> Unit
    ): ExecutionResult<RWFile> {
        // Save reuses the same signed post and runs only after the upload succeeds; the upload's
        // own Success payload is discarded.
        return when (val result = repository.uploadFileToS3(signed, file, mimeType, onProgressChange)) {
            is ExecutionResult.Success -> {
                saveFile(signed, file, mimeType)
            }
            is ExecutionResult.ApiError -> result
            is ExecutionResult.NetworkError -> result
        }
    }

    suspend operator fun invoke(
        typeConfig: String,
        fileName: String,
        file: File,
        mimeType: String,
        onProgressChange: (progress: Int) -> Unit = { }
    ): ExecutionResult<RWFile> = withContext(Dispatchers.IO) {
        fetchS3PostSigned(typeConfig, fileName, file, mimeType, onProgressChange)
    }
}
