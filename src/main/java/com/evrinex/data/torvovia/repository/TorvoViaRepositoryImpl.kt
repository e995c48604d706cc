/*
 * Adapts the service's TorvoVia endpoints to the domain repository interface. Each method runs its
 * request inside apiCall, then uses toResource to map the network result into a domain model.
 * Outgoing bodies are converted with toEntity before sending, and returned items are converted
 * with toModel.
 */
package com.evrinex.data.torvovia.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.CreateItemBody
import com.evrinex.core.torvovia.model.DLFilesResponse
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvovia.repository.TorvoViaRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.torvovia.entity.toEntity

internal class TorvoViaRepositoryImpl(
    private val service: EvrinexService,
) : TorvoViaRepository {

    override fun createFolder(createItemBody: CreateItemBody): ExecutionResult<TorvoViaItem> =
        apiCall { service.createFolder(createItemBody.toEntity()) }.toResource { it.toModel() }

    override fun getDLItem(itemId: String): ExecutionResult<TorvoViaItem> =
        apiCall { service.getDLItem(itemId) }.toResource { it.toModel() }

    override fun getDLItems(
        parentId: String,
        page: Int,
        order: String,
    ): ExecutionResult<DLFilesResponse> =
        apiCall { service.getDLItems(parentId , page , order) }.toResource {
            // Builds one page from the response: each hydraCollection entry is mapped with toModel
            // in its original order, and nextPage is null whenever the response carries no
            // pagination.
            it
                .let { hydra ->
                    val files = hydra.hydraCollection
                        .map { item -> item.toModel() }

                    DLFilesResponse(
                        files,
                        hydra.pagination?.nextPage,
                    )
                }
        }
}
