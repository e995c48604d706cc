/*
 * Imports contacts remotely in fixed-size batches, starting every batch request concurrently in
 * one IO-dispatched scope and collecting one result per batch.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.CreateContactBody
import com.evrinex.core.torvefen.model.ImportContactsBody
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class ImportContactsRemoteChunked(private val repository: OpportunityManagerRepository) {
    // Uploads the contacts in parallel requests of up to 500 contacts each.
    suspend operator fun invoke(contacts: List<CreateContactBody>): List<ExecutionResult<Unit>> {
        return withContext(Dispatchers.IO) {
            // 1,201 contacts give batches of 500, 500 and 201, so three requests; an empty list
            // sends nothing and returns an empty list.
            val asyncList = contacts.chunked(500).map {
                async {
                    repository.importContactsRemote(ImportContactsBody(it))
                }
            }
            // Results keep batch order; a thrown exception cancels the remaining requests.
            asyncList.awaitAll()
        }
    }
}
