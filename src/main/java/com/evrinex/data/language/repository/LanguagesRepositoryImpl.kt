/*
 * Keeps the language list in memory: getLanguages returns the cached list as a Success, and calls
 * the service only when forceRefresh is set or nothing is cached yet.
 */
package com.evrinex.data.language.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.language.repository.LanguagesRepository
import com.evrinex.core.translate.model.Language
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class LanguagesRepositoryImpl(private val service: EvrinexService)
    : LanguagesRepository {

    /**
     * Stays null until a response has been mapped, so a null here makes the next call fetch.
     */
    private var languagesList: List<Language>? = null

    override fun getLanguages(forceRefresh: Boolean) = if (forceRefresh || languagesList == null)
    {
        apiCall { service.getLanguages() }.toResource { response ->
            languagesList = response.hydraCollection.map { entity -> entity.toModel() }
            languagesList!!
        }
    }
    else
        ExecutionResult.Success(languagesList!!)
}
