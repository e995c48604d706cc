package com.evrinex.core.chat.interactor

import com.evrinex.core.chat.model.Message
import com.evrinex.core.chat.repository.ChatRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call fetches a single page; callers track the page number and merge pages themselves, since
 * nothing is cached here.
 */
public class GetMessagesById(private val repository: ChatRepository) {

	/**
	 * Fetches a list of messages for the given conversation ID and page number.
	 *
	 * @param conversationId The ID of the conversation to retrieve messages for.
	 * @param page           The page number of the messages to fetch.
	 *
	 * @return An [ExecutionResult] holding the list of [Message] objects returned by the repository.
	 */
	public suspend operator fun invoke(conversationId: Long, page: Int): ExecutionResult<List<Message>> =
		withContext(Dispatchers.IO) {
			// The conversation ID and page are passed through unchecked, so a zero or negative
			// value reaches the repository as given.
			repository.getMessagesByConversationId(conversationId, page)
		}

}
