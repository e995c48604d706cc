/*
 * Passes an EmailBody to the repository's send call on the IO dispatcher, suspending until it
 * finishes; the ExecutionResult carries only success or failure, with no payload.
 */
package com.evrinex.core.widget.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.contact.EmailBody
import com.evrinex.core.widget.repository.WidgetRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendEmail(
    private val widgetRepository: WidgetRepository
) {
    suspend fun execute(emailBody: EmailBody) : ExecutionResult<Unit> = withContext(
        Dispatchers.IO,
        {
            widgetRepository.sendEmail(emailBody)
        }
    )
}
