/*
 * Links a contact to a user by passing the user id, the override flag and the contact id to the
 * repository on the IO dispatcher, returning its Contact result unchanged.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkContactToUser(private val torveFenRepo: OpportunityManagerRepository) {
    suspend operator fun invoke(
        relatedUserId: Long,
        override: Boolean,
        contactId: String
    ): ExecutionResult<Contact> {
        return withContext(Dispatchers.IO) {
            torveFenRepo.linkContactToUser(
                relatedUserId, override, contactId
            )
        }
    }
}
