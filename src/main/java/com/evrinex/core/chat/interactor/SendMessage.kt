package com.evrinex.core.chat.interactor

import com.evrinex.core.chat.model.Message
import com.evrinex.core.chat.model.MessageBody
import com.evrinex.core.chat.repository.ChatRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Blocking send work is kept off the caller's thread through the IO dispatcher; the returned
 * message comes from the repository, not from the body passed in.
 */
public class SendMessage(private val repository: ChatRepository) {

	/**
	 * Sends a message to the specified conversation.
	 *
	 * @param conversationId The unique identifier of the conversation to which the message should be sent.
	 * @param body           The body of the message to be sent.
	 *
	 * @return An [ExecutionResult] holding the [Message] returned by the repository.
	 */
	public suspend operator fun invoke(conversationId: Long, body: MessageBody): ExecutionResult<Message> =
		withContext(Dispatchers.IO) {
			// No retry happens here; a failed send surfaces once in the returned result.
			repository.sendMessageToConversation(conversationId, body)
		}

}
