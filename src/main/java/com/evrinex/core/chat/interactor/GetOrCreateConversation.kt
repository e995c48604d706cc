package com.evrinex.core.chat.interactor

import com.evrinex.core.chat.model.Conversation
import com.evrinex.core.chat.model.ConversationBody
import com.evrinex.core.chat.repository.ChatRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Whether an existing conversation is reused or a new one is created is decided wholly by the
 * repository; this class only moves the call to the IO dispatcher.
 */
public class GetOrCreateConversation(private val repository: ChatRepository) {

	/**
	 * Either retrieves an existing conversation matching the provided [body]
	 * parameters or creates a new one, as done by the repository.
	 *
	 * @param body The [ConversationBody] containing the necessary parameters for finding or creating the conversation.
	 * @return An [ExecutionResult] holding the retrieved or created [Conversation].
	 */
	public suspend fun execute(body: ConversationBody): ExecutionResult<Conversation> =
		withContext(Dispatchers.IO) {
			// The same body may yield an existing conversation rather than a new one, so repeat
			// calls need not create duplicates.
			repository.getOrCreateConversation(body)
		}

}
