/*
 * Adapts EvrinexService calls to WidgetRepository. Each method runs one service call inside
 * apiCall, then gives toResource a mapper that turns the response body into core models, returned
 * as an ExecutionResult.
 */
package com.evrinex.data.widget.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.contact.EmailBody
import com.evrinex.core.widget.model.CommissionsStatement
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.repository.WidgetRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.contact.toEntity

class WidgetRepositoryImpl(private val evrinexService: EvrinexService) :
    WidgetRepository {

    override fun getCommissionsStatements(): ExecutionResult<List<CommissionsStatement>> =
        apiCall { evrinexService.getCommissionsStatements() }
            .toResource { it.hydraCollection.map { dto -> dto.toModel() } }

    /**
     * Null entries in hydraCollection are dropped before mapping, so the list can be shorter than
     * the response; getCommissionsStatements does no such filtering.
     */
    override fun getUsersBadgeWidget(badgeTypeId: Long): ExecutionResult<List<Widget>> =
        apiCall { evrinexService.getUsersBadgeWidget(badgeTypeId) }
            .toResource { it.hydraCollection.filterNotNull().map { dto -> dto.toModel() } }

    override fun getWidgets(userId: Long, location: String): ExecutionResult<List<Widget>> =
        apiCall { evrinexService.getWidgets(userId, location) }
            .toResource { it.hydraCollection.filterNotNull().map { dto -> dto.toModel() } }

    /**
     * The body is converted with toEntity before sending, and the mapper ignores the possibly null
     * response, so success carries only Unit.
     */
    override fun sendEmail(emailBody: EmailBody): ExecutionResult<Unit> =
        apiCall { evrinexService.sendEmail(emailBody.toEntity()) }.toResource { _: Unit? -> }
}
