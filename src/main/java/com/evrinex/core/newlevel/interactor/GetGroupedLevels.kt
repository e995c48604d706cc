/*
 * Use case that runs the repository's grouped-level lookup for a widget and user on the IO
 * dispatcher, so callers can suspend on it without blocking their thread.
 */
package com.evrinex.core.newlevel.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.newlevel.model.LevelGroup
import com.evrinex.core.newlevel.repository.LevelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetGroupedLevels(
    private val repository: LevelRepository
) {

    suspend operator fun invoke(
        widgetId: Long,
        userId: Long
    ): ExecutionResult<List<LevelGroup>> = withContext(Dispatchers.IO) {
        // The repository's ExecutionResult is returned unchanged, and exceptions propagate to the
        // caller.
        repository.getGroupedLevels(widgetId, userId)
    }
}
