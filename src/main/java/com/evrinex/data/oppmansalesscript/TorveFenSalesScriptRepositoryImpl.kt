/*
 * Fetches sales script library items and share messages from SalesScriptAPI and maps them into
 * domain models. Each public method wraps its API request in call, which yields an ApiResult, and
 * then turns that into an ExecutionResult with toResource. The first-page query and the next-page
 * query both map through parseScriptsDLResponse, so the nextUrl from one response can be passed to
 * getMoreShareableDLItems. The two message methods send the contact id inside a ContactBodyEntity
 * and map the reply in the same way.
 */
package com.evrinex.data.oppmansalesscript

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.DLFilesResponse
import com.evrinex.core.oppmansalesscript.model.ShareScriptMessage
import com.evrinex.core.oppmansalesscript.repository.TorveFenSalesScriptRepository
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.ApiResult
import com.evrinex.data.common.network.refactor.call
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity
import com.evrinex.data.oppmansalesscript.entity.ContactBodyEntity
import com.evrinex.data.oppmansalesscript.entity.MessageEntity
import com.evrinex.data.oppmansalesscript.remote.SalesScriptAPI

internal class TorveFenSalesScriptRepositoryImpl(
    private val apiService: SalesScriptAPI,
) : TorveFenSalesScriptRepository {

    override suspend fun getShareableDLItems(
        isShareable: Boolean?,
        type: String,
        searchQuery: String,
        parentId: String?
    ): ExecutionResult<DLFilesResponse> {
        val result = call {
            apiService.getSaleScriptsDLItems(
                isShareable = isShareable,
                type = type,
                // A blank search query is sent as no search filter
                search = searchQuery.takeIf { !it.isNullOrBlank() },
                parentId = parentId
            )
        }
        return result.parseScriptsDLResponse()
    }

    /**
     * Follows the nextUrl taken from an earlier DLFilesResponse. The other filters are not sent
     * again here.
     */
    override suspend fun getMoreShareableDLItems(nextUrl: String?): ExecutionResult<DLFilesResponse> {
        val result = call {
            apiService.getMoreSaleScriptsDLItems(nextUrl = nextUrl)
        }
        return result.parseScriptsDLResponse()
    }

    override suspend fun getDLScriptMessage(
        dlItemId: Long?,
        contactId: String?,
    ): ExecutionResult<ShareScriptMessage> {
        val result = call {
            apiService.getDLScriptMessage(
                dlItemId = dlItemId,
                body = ContactBodyEntity(contact = contactId)
            )
        }
        return result.toResource {
            // If digital_library_item is absent, torvoViaItem is null and the message is still
            // returned.
            ShareScriptMessage(
                message = it.message_to_send,
                torvoViaItem = it.digital_library_item?.toModel()
            )
        }
    }

    override suspend fun getIxteNiaMessage(
        scriptId: String?,
        contactId: String?,
    ): ExecutionResult<ShareScriptMessage> {
        // The script id goes into the dlItemId parameter as a String, whereas getDLScriptMessage
        // passes a Long.
        val result = call {
            apiService.getIxteNiaMessage(
                dlItemId = scriptId,
                body = ContactBodyEntity(contact = contactId)
            )
        }
        return result.toResource {
            ShareScriptMessage(
                message = it.message_to_send,
                torvoViaItem = it.digital_library_item?.toModel()
            )
        }
    }

    /**
     * Maps every hydraCollection entry to its model and reads the next page URL from pagination. A
     * null pagination gives a null nextUrl.
     */
    private fun ApiResult<HydraEntityCollection<TorvoViaItemEntity>>.parseScriptsDLResponse(): ExecutionResult<DLFilesResponse> {
        return toResource {
            DLFilesResponse(
                libraryItems = it.hydraCollection.map { item -> item.toModel() },
                nextUrl = it.pagination?.nextPage
            )
        }
    }
}
