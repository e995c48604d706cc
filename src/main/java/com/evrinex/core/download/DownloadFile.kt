/*
 * Runs the repository's file download for a URL on the IO dispatcher, returning its result
 * unchanged.
 */
package com.evrinex.core.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadFile constructor(private val downloadRepository: DownloadRepository) {

    suspend fun invoke(fileUrl: String) = withContext(Dispatchers.IO) {
        downloadRepository.downloadFileFromUrl(fileUrl)
    }
}
