package com.evrinex.core.oppmansalesscript.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.torvovia.model.DLFilesResponse;
import com.evrinex.core.oppmansalesscript.model.ShareScriptMessage;

import kotlin.coroutines.Continuation;

/**
 * Suspending repository for sales script messages and shareable library items.
 */
public interface TorveFenSalesScriptRepository {

    Object getIxteNiaMessage(
            String ixteNiaId,
            String contactId,
            Continuation<? super ExecutionResult<ShareScriptMessage>> continuation);

    Object getDLScriptMessage(
            Long dlId,
            String contactId,
            Continuation<? super ExecutionResult<ShareScriptMessage>> continuation);

    /**
     * Shareable is a boxed Boolean, so it may be left null rather than forced to true or false.
     */
    Object getShareableDLItems(
            Boolean shareable,
            String query,
            String type,
            Continuation<? super ExecutionResult<DLFilesResponse>> continuation
    );

    /**
     * Loads the next page using the URL from the previous DLFilesResponse.
     */
    Object getMoreShareableDLItems(
            String nextUrl,
            Continuation<? super ExecutionResult<DLFilesResponse>> continuation);
}
