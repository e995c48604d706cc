package com.evrinex.core.zaldetix.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.model.ActionTheme
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case that loads action themes on IO; forceLoad is passed through unchanged, and the result
 * list may be null.
 */
class LoadActionThemes(private val repo: ZaldeTixRepository) {
    suspend operator fun invoke(forceLoad: Boolean): ExecutionResult<List<ActionTheme>?> = withContext(Dispatchers.IO) {
        repo.loadActionThemes(forceLoad)
    }
}
