/*
 * Contract for chat: listing conversations, paging a conversation's messages by page number,
 * getting or creating a conversation from a body, and posting a message to a conversation; each
 * result comes wrapped in ExecutionResult.
 */
package com.evrinex.core.chat.repository;

import com.evrinex.core.chat.model.Conversation;
import com.evrinex.core.chat.model.ConversationBody;
import com.evrinex.core.chat.model.Message;
import com.evrinex.core.chat.model.MessageBody;
import com.evrinex.core.common.usecase.ExecutionResult;

import java.util.List;

public interface ChatRepository {
    ExecutionResult<List<Conversation>> getConversations();
    ExecutionResult<List<Message>> getMessagesByConversationId(long conversationId, int pageNumber);
    ExecutionResult<Conversation> getOrCreateConversation(ConversationBody conversationBody);
    ExecutionResult<Message> sendMessageToConversation(long conversationId, MessageBody messageBody);
}
