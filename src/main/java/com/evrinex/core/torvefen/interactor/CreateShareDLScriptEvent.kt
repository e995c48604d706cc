package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateShareDLScriptEvent(private val torveFenRepo: OpportunityManagerRepository) {
    /**
     * Every id may be null and is forwarded as is to the IO-dispatched createSendDLScriptLog.
     */
    suspend operator fun invoke(dlItemId: Long?, userId: String?, methodId: String?, todoId: String?): ExecutionResult<Unit> =  withContext(Dispatchers.IO) {
        torveFenRepo.createSendDLScriptLog(dlItemId, userId, methodId, todoId)
    }
}
