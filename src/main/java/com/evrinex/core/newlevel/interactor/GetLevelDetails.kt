/*
 * Use case that fetches one level's details for a widget, level and user on the IO dispatcher, so
 * callers can suspend on it without blocking their thread.
 */
package com.evrinex.core.newlevel.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.newlevel.repository.LevelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLevelDetails(
    private val repository: LevelRepository
) {

    suspend operator fun invoke(
        widgetId: Long,
        levelId: Long,
        userId: Long
    ): ExecutionResult<LevelItem> = withContext(Dispatchers.IO) {
        // The repository's ExecutionResult is passed back as is, and exceptions propagate out of
        // withContext.
        repository.getLevelDetails(widgetId, levelId, userId)
    }
}
