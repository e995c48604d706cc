package com.evrinex.core.chat.interactor

import com.evrinex.core.chat.model.Conversation
import com.evrinex.core.chat.repository.ChatRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stateless wrapper over the repository; each call moves the fetch onto the IO dispatcher, so
 * callers may invoke it from the main thread.
 */
public class GetConversations(private val repository: ChatRepository) {

	/**
	 * Fetches a list of chat conversations.
	 *
	 * @return An [ExecutionResult] holding the list of [Conversation] objects returned by the repository.
	 */
	public suspend operator fun invoke(): ExecutionResult<List<Conversation>> = withContext(Dispatchers.IO) {
		// The repository's result, success or failure, is returned unchanged with no filtering or
		// mapping.
		repository.getConversations()
	}

}
