/*
 * Models an operation outcome as a Success holding data or a NetworkError or ApiError failure;
 * both failures are ExecutionResult<Nothing>, so they fit any T.
 */
package com.evrinex.core.common.usecase

import com.evrinex.core.common.model.error.ErrorResponse

sealed class ExecutionResult<out T> {
    data class Success<out T>(val data: T) : ExecutionResult<T>()
    data class NetworkError(val errorMessage: String?) : ExecutionResult<Nothing>()
    /**
     * All three fields default to null, so an ApiError can be built with no details.
     */
    data class ApiError(
        val code: Int? = null,
        val modifiedResponse: String? = null,
        val error: ErrorResponse? = null
    ) : ExecutionResult<Nothing>()

    fun isSuccess() = this is Success
}
