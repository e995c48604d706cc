/*
 * Fetches a share message for a DL item and contact by handing both ids to the repository.
 */
package com.evrinex.core.oppmansalesscript.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.oppmansalesscript.model.ShareScriptMessage
import com.evrinex.core.oppmansalesscript.repository.TorveFenSalesScriptRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateDLScriptMessage(private val repo: TorveFenSalesScriptRepository) {

    suspend operator fun invoke(dlItemId: Long?, contactId: String?): ExecutionResult<ShareScriptMessage> =
            withContext(Dispatchers.IO) {
                repo.getDLScriptMessage(dlItemId, contactId)
            }

}
