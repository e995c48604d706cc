/*
 * Use case that runs the repository's addContact on Dispatchers.IO with a possibly null
 * CreateContactBody and returns its ExecutionResult of Contact as is, so the caller's dispatcher
 * never runs the repository call.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.model.CreateContactBody
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddContact(private val torveFenRepo: OpportunityManagerRepository) {
    suspend operator fun invoke(body: CreateContactBody?): ExecutionResult<Contact> = withContext(Dispatchers.IO) {
        torveFenRepo.addContact(body)
    }
}
