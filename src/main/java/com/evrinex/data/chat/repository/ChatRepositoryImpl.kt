/*
 * Implements ChatRepository on top of EvrinexService. Each method runs the service call inside
 * apiCall and maps the response through toResource into core models. Outgoing bodies are first
 * turned into entities with toEntity.
 */
package com.evrinex.data.chat.repository

import com.evrinex.core.chat.model.ConversationBody
import com.evrinex.core.chat.model.MessageBody
import com.evrinex.core.chat.repository.ChatRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.chat.entity.toEntity
import com.evrinex.data.common.network.refactor.apiCall

class ChatRepositoryImpl(private val service: EvrinexService) : ChatRepository {

    override fun getConversations() = apiCall {
        service.getConversations()
    }.toResource { collection ->
        collection.hydraCollection.map { item -> item.toModel() }.filter { conversation ->
            conversation.participants.size > 1
        }
    }

    override fun getMessagesByConversationId(
        conversationId: Long,
        page: Int
    ) = apiCall {
        // The page number is passed to the service unchanged.
        service.getMessagesByConversationId(conversationId, page)
    }.toResource { collection ->
        collection.hydraCollection.map { item -> item.toModel() }
    }

    override fun getOrCreateConversation(body: ConversationBody) = apiCall {
        service.getOrCreateConversation(body.toEntity())
    }.toResource {
        it.toModel()
    }

    override fun sendMessageToConversation(
        conversationId: Long,
        message: MessageBody
    ) = apiCall {
        service.sendMessageToConversation(conversationId, message.toEntity())
    }.toResource {
        it.toModel()
    }
}
