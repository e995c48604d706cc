/*
 * Use case that wraps a plain label string in a CreateLabelBody and sends it to the repository's
 * addLabel on Dispatchers.IO, handing back the resulting ExecutionResult of ContactLabel without
 * further processing.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ContactLabel
import com.evrinex.core.torvefen.model.CreateLabelBody
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddLabel(private val torveFenRepo: OpportunityManagerRepository) {
    suspend operator fun invoke(label: String): ExecutionResult<ContactLabel> = withContext(Dispatchers.IO) {
        torveFenRepo.addLabel(CreateLabelBody(label))
    }
}
