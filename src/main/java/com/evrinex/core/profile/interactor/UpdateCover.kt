package com.evrinex.core.profile.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.repository.ProfileRepository
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.core.upload.refactor.model.RWFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Description: Use case for updating user cover image.
 * Here we call [UploadFile] use case to upload the file and then we update the user cover
 * in backend for the associated uploaded file id
 */
class UpdateCover(
    private val uploadFile: UploadFile,
    private val repository: ProfileRepository,
) {

    /**
     * Runs on the IO dispatcher, so callers may invoke it from the main thread.
     */
    suspend operator fun invoke(
        fileName: String,
        file: File,
        mimeType: String,
        onProgressChange: (Int) -> Unit = {},
    ): ExecutionResult<RWFile> = withContext(Dispatchers.IO) {

        // The upload type is fixed to "user_cover"; progress values are passed straight to the
        // caller.
        val result = uploadFile(
            typeConfig = "user_cover",
            fileName = fileName,
            file = file,
            mimeType = mimeType,
            onProgressChange = onProgressChange
        )

        // Only a successful upload reaches the cover update; any upload failure is returned
        // unchanged.
        when (result) {
            is ExecutionResult.Success -> {
                val coverId = result.data.id
                // A null upload id is sent as an empty string rather than skipping the call, so
                // the repository decides how an empty id fails.
                repository.updateCover(coverId ?: "").let { response ->
                    when (response) {
                        is ExecutionResult.Success -> result
                        is ExecutionResult.ApiError -> response
                        is ExecutionResult.NetworkError -> response
                    }
                }
            }
            else -> result
        }
    }
}
