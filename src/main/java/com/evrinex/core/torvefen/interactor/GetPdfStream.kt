/*
 * Opens a stream to the given URL on the IO dispatcher; any failure, including a malformed URL,
 * becomes a NetworkError rather than a thrown exception.
 */
package com.evrinex.core.torvefen.interactor

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.net.URL

class GetPdfStream {
    suspend operator fun invoke(url: String): ExecutionResult<InputStream> {
        return withContext(Dispatchers.IO) {
            try {
                // The stream comes back open, so the caller must close it.
                ExecutionResult.Success(FirebasePerfUrlConnection.openStream(URL(url)))
            } catch (e: Throwable) {
                // When the exception has no message, its simple class name is used instead.
                ExecutionResult.NetworkError(e.message ?: e::class.java.simpleName)
            }
        }
    }
}
