/*
 * Wraps Retrofit calls in an ApiResult: Success, NetworkError for I/O failures, or ApiError for
 * non-2xx responses with the parsed error body. The blocking apiCall and the suspending call both
 * pass responses through handleResponse. toResource then converts the result into the core
 * ExecutionResult.
 */
package com.evrinex.data.common.network.refactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.data.common.entity.error.refactor.ErrorResponseEntity
import com.evrinex.data.common.entity.error.refactor.parseError
import com.evrinex.data.common.entity.error.refactor.toEntity
import java.io.IOException
import retrofit2.Call
import retrofit2.Response

sealed class ApiResult<T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class NetworkError<T>(
        val errorMessage: String?,
    ) : ApiResult<T>()

    data class ApiError<T>(
        val code: Int? = null,
        val modifiedResponse: String? = null,
        val errorEntity: ErrorResponseEntity? = null,
    ) : ApiResult<T>()

    /**
     * Only Success runs transformSuccess; the error cases pass their fields through, with the
     * error entity mapped to the core model.
     */
    fun <R> toResource(transformSuccess: (previousData: T) -> R): ExecutionResult<R> =
        when (this) {
            is Success -> ExecutionResult.Success(transformSuccess(data))
            is ApiError -> ExecutionResult.ApiError(code, modifiedResponse, errorEntity?.toModel())
            is NetworkError -> ExecutionResult.NetworkError(errorMessage)
        }
}

fun <T> apiCall(apiCall: () -> Call<T>): ApiResult<T> {
    val response: Response<T>
    try {
        // execute() blocks the calling thread. IOException and UnsupportedOperationException
        // become NetworkError, and other exceptions propagate.
        response = apiCall().execute()
    } catch (e: IOException) {
        return ApiResult.NetworkError(e.message)
    } catch (e: UnsupportedOperationException) {
        return ApiResult.NetworkError(e.message)
    }
    return handleResponse(response)
}

suspend fun <T> call(block: suspend () -> Response<T>): ApiResult<T> {
    val response: Response<T>
    try {
        // Only IOException becomes NetworkError here; other exceptions thrown by block propagate
        // to the caller.
        response = block()
    } catch (e: IOException) {
        return ApiResult.NetworkError(e.message)
    }
    return handleResponse(response)
}

private fun <T> handleResponse(response: Response<T>): ApiResult<T> = when {
        response.isSuccessful -> response.body()
            ?.let {
                @Suppress(
                    "UNCHECKED_CAST",
                    "ElvisOperatorWithResult"
                )
                ApiResult.Success(it as T)
            }
            ?: run {
                // A successful response without a body, such as a 204, yields Success holding null
                // cast to T.
                @Suppress("UNCHECKED_CAST") ApiResult.Success(null as T)
            }

        else -> {
            val errorEntity = response.errorBody().toEntity()
            // The message is the first violation message or a description, or an empty string when
            // the body can't be parsed.
            val errorMessage = parseError(errorEntity)
            ApiResult.ApiError(response.code(), errorMessage, errorEntity)
        }
    }
