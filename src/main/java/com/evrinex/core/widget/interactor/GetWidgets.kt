/*
 * Fetches the widget list for a user id and a location string by calling the repository on the IO
 * dispatcher, and returns the repository's ExecutionResult without changing it.
 */
package com.evrinex.core.widget.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.repository.WidgetRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetWidgets(
    private val widgetRepository: WidgetRepository,
) {
    suspend operator fun invoke(userId: Long, location: String): ExecutionResult<List<Widget>> =
        withContext(
            Dispatchers.IO,
            { widgetRepository.getWidgets(userId, location) }
        )
}
