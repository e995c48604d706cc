/*
 * Declares suspend calls that fetch a share script message for an IxteNia id or a dl id plus a
 * contact, and that page through shareable items.
 */
package com.evrinex.core.oppmansalesscript.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.DLFilesResponse
import com.evrinex.core.oppmansalesscript.model.ShareScriptMessage

interface TorveFenSalesScriptRepository {

    suspend fun getIxteNiaMessage(
            ixteNiaId: String?,
            contactId: String?,
    ): ExecutionResult<ShareScriptMessage>

    suspend fun getDLScriptMessage(
            dlId: Long?,
            contactId: String?,
    ): ExecutionResult<ShareScriptMessage>

    suspend fun getShareableDLItems(
            shareable: Boolean?,
            query: String,
            type: String,
            parentId: String?,
    ): ExecutionResult<DLFilesResponse>

    /**
     * Takes no query, type or parent arguments; the follow-up page is picked by the URL string
     * alone.
     */
    suspend fun getMoreShareableDLItems(
            nextUrl: String?,
    ): ExecutionResult<DLFilesResponse>
}
