/*
 * Works on ExecutionResult: map transforms success data and passes failures through, and zip
 * awaits two deferred results and merges them into one.
 */
package com.evrinex.core.common.usecase

import kotlinx.coroutines.Deferred

/**
 * Failures are ExecutionResult<Nothing>, so the same instance is returned as ExecutionResult<R>.
 */
fun <T, R> ExecutionResult<T>.map(transform: (T) -> R): ExecutionResult<R> =
    when (this) {
        is ExecutionResult.Success -> ExecutionResult.Success(transform(data))
        is ExecutionResult.ApiError -> this
        is ExecutionResult.NetworkError -> this
    }

suspend inline fun <T1, T2, R> zip(
    first: Deferred<ExecutionResult<T1>>,
    second: Deferred<ExecutionResult<T2>>,
    transform: (T1, T2) -> R
): ExecutionResult<R> {
    // Both are awaited before any check, so zip waits for the second even when the first failed.
    val enclosingResult = first.await()
    val callResult = second.await()

    // The first non-successful result wins; otherwise both data values are combined.
    return when (val result = listOf(enclosingResult, callResult).firstOrNull { it !is ExecutionResult.Success }) {
        is ExecutionResult.ApiError -> result
        is ExecutionResult.NetworkError -> result
        null -> {
            // No failure was found, so both casts hold and smart-cast the values passed to
            // transform.
            enclosingResult as ExecutionResult.Success
            callResult as ExecutionResult.Success

            ExecutionResult.Success(
                transform(
                    enclosingResult.data,
                    callResult.data
                )
            )
        }
        else -> throw UnsupportedOperationException("unreachable case")
    }
}
