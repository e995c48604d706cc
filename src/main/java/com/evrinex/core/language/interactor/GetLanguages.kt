/*
 * Fetches the language list from LanguagesRepository on the IO dispatcher and returns its
 * ExecutionResult unchanged.
 */
package com.evrinex.core.language.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.language.repository.LanguagesRepository
import com.evrinex.core.translate.model.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLanguages(
    private val repository: LanguagesRepository
) {

    /**
     * update defaults to false and is passed straight to the repository.
     */
    suspend operator fun invoke(update: Boolean = false): ExecutionResult<List<Language>> = withContext(Dispatchers.IO) {
        repository.getLanguages(update)
    }
}
