/*
 * Replaces the avatar in two steps on the IO dispatcher. The file is uploaded first. Only if the
 * upload succeeds is its file id sent to the repository. On success the caller gets the upload's
 * result, which carries the uploaded RWFile.
 */
package com.evrinex.core.profile.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.repository.ProfileRepository
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.core.upload.refactor.model.RWFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAvatar(
    private val uploadFile: UploadFile,
    private val repository: ProfileRepository,
) {
    suspend operator fun invoke(
        fileName: String,
        file: File,
        mimeType: String,
        onProgressChange: (Int) -> Unit = {},
    ): ExecutionResult<RWFile> {
        return withContext(Dispatchers.IO) {
            // The upload is tagged with the user_avatar type and reports progress through the
            // callback. Any result that is not a success is returned unchanged.
            val uploadResponse = uploadFile.invoke(
                typeConfig = "user_avatar",
                fileName = fileName,
                file = file,
                mimeType = mimeType,
                onProgressChange = onProgressChange,
            )
            when (uploadResponse) {
                is ExecutionResult.Success -> {
                    // If the repository call fails, its ApiError or NetworkError is returned in
                    // place of the upload's success.
                    when (val response = repository.updateAvatar(uploadResponse.data.id ?: "")) {
                        is ExecutionResult.Success -> uploadResponse
                        is ExecutionResult.ApiError -> response
                        is ExecutionResult.NetworkError -> response
                    }
                }

                else -> uploadResponse
            }
        }
    }
}
