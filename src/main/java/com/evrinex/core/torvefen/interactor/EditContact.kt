/*
 * Sends a whole contact edit body to the repository on the IO dispatcher and returns its
 * ExecutionResult<Contact> unchanged; no field is checked or altered here.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.model.EditContactBody
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditContact(private val torveFenRepo: OpportunityManagerRepository) {
    suspend operator fun invoke(body: EditContactBody): ExecutionResult<Contact> {
        return withContext(Dispatchers.IO) {
            torveFenRepo.editContact(body)
        }
    }
}
