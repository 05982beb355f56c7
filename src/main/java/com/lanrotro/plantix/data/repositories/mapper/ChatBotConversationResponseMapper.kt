/*
 * Maps one chat bot message response to a domain message, or to null when it has no text.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.chatbot.ChatBotMessageResponse
import com.lanrotro.plantix.deeplink.DeeplinkStructure
import com.lanrotro.plantix.domain.chatbot.ChatBotMessage

object ChatBotConversationResponseMapper {

    /**
     * A message without text is logged and dropped (null); links that can't be mapped are skipped.
     */
    fun mapMessage(chatId: String, response: ChatBotMessageResponse, logException: (Throwable) -> Unit): ChatBotMessage? {
        // isBlank also rejects text made only of whitespace, and the chat id goes into the logged
        // exception.
        if (response.message.isBlank()) {
            logException(IllegalArgumentException("Can't map message without text in chat $chatId."))
            return null
        }
        // Only the sender "chat_bot" marks an answer. A null deeplink list gives no links.
        return ChatBotMessage(
            message = response.message,
            isAnswer = response.sender == "chat_bot",
            deeplinks = response.deeplinks.orEmpty().mapNotNull { DeeplinkStructure.getDeeplink(it) },
        )
    }
}
