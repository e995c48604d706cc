/*
 * Fetches whatever sits at a given URL through the shared service and reports the outcome as an
 * ExecutionResult.
 */
package com.evrinex.data.download

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.download.DownloadRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import okhttp3.ResponseBody

internal class DownloadRepositoryImpl(
    private val service: EvrinexService,
) : DownloadRepository {

    /**
     * The mapper passed to toResource returns its input unchanged, so the ResponseBody reaches the
     * caller as is, and reading its stream is left to them.
     */
    override fun downloadFileFromUrl(url: String): ExecutionResult<ResponseBody> =
        apiCall { service.downloadFileFrom(url) }.toResource { it }
}
