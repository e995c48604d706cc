/*
 * Adapts the notification service's endpoints to NCenterRepository. Each method wraps a single
 * service call in apiCall and converts the response with toResource. Delete and mark-as-read throw
 * away the response body and keep only the outcome, while the type and item queries map the
 * response entities to core models.
 */
package com.evrinex.data.ncenter.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterTypes
import com.evrinex.core.ncenter.model.NotificationIds
import com.evrinex.core.ncenter.repository.NCenterRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.ncenter.entity.toEntity

internal class NCenterRepositoryImpl(
    private val service: EvrinexService,
) : NCenterRepository {

    /**
     * The mapper ignores the possibly null Unit body, so the result holds no data, only the
     * outcome of the request.
     */
    override fun deleteNotifications(ids: NotificationIds) = apiCall {
        service.deleteNotifications(ids.toEntity()) }
        .toResource { _: Unit? -> }

    override fun getNCenterItemTypes() = apiCall { service.getNotificationTypes() }
        .toResource { it.toModel() }

    /**
     * Only the first element of hydraCollection is mapped, and first() throws if that collection
     * is empty; a null type list goes to the service unchanged.
     */
    override fun getNCenterItems(page: Int, type: List<String>?) =
        apiCall { service.getNotifications(page, type) }
            .toResource { it.hydraCollection.first().map { it.toModel() } }

    override fun markAsRead(ids: NotificationIds) = apiCall { service.markNotificationsAsRead(ids.toEntity()) }
        .toResource { _: Unit? -> }
}
