/*
 * Builds a share message for a script and contact by handing both ids to the repository.
 */
package com.evrinex.core.oppmansalesscript.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.oppmansalesscript.model.ShareScriptMessage
import com.evrinex.core.oppmansalesscript.repository.TorveFenSalesScriptRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateIxteNiaMessage(private val repo: TorveFenSalesScriptRepository) {

    suspend operator fun invoke(scriptId: String?, contactId: String?): ExecutionResult<ShareScriptMessage> =
            withContext(Dispatchers.IO) {
                repo.getIxteNiaMessage(scriptId, contactId)
            }

}
