/*
 * Fetches a shared item for a sharing payload. The payload is converted to its network entity, the
 * service call runs inside apiCall, and toResource maps the response to the domain model.
 */
package com.evrinex.data.sharing.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.sharing.model.SharedItem
import com.evrinex.core.sharing.model.SharingPayload
import com.evrinex.core.sharing.repository.SharingRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.sharing.entity.toEntity

internal class SharingRepositoryImpl(
    private val service: EvrinexService,
) : SharingRepository {

    override fun getSharedItem(payload: SharingPayload): ExecutionResult<SharedItem> =
        apiCall { service.getShareableItem(payload.toEntity()) }
            .toResource { it.toModel() }

}
