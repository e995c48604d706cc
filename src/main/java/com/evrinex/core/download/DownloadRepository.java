/*
 * Declares a download of a URL's content as an OkHttp ResponseBody wrapped in ExecutionResult.
 */
package com.evrinex.core.download;

import com.evrinex.core.common.usecase.ExecutionResult;

import okhttp3.ResponseBody;

public interface DownloadRepository {
    ExecutionResult<ResponseBody> downloadFileFromUrl(String url);
}
