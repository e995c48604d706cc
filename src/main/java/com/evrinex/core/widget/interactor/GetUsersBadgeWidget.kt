/*
 * Runs the repository's badge-widget lookup for one user id on the IO dispatcher, suspending until
 * it finishes, and returns the repository's ExecutionResult as is.
 */
package com.evrinex.core.widget.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.repository.WidgetRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUsersBadgeWidget(
    private val widgetRepository: WidgetRepository
) {
    suspend fun execute(userId: Long) : ExecutionResult<List<Widget>> = withContext(
        Dispatchers.IO,
        { widgetRepository.getUsersBadgeWidget(userId) }
    )
}
