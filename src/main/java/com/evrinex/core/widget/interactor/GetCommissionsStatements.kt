/*
 * Runs the repository's commissions-statement fetch on the IO dispatcher, suspending the caller
 * until it finishes, and returns its ExecutionResult unchanged.
 */
package com.evrinex.core.widget.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.widget.model.CommissionsStatement
import com.evrinex.core.widget.repository.WidgetRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCommissionsStatements(
    private val widgetRepository: WidgetRepository
) {
    suspend operator fun invoke(): ExecutionResult<List<CommissionsStatement>> = withContext(
        Dispatchers.IO,
        { widgetRepository.getCommissionsStatements() }
    )
}
