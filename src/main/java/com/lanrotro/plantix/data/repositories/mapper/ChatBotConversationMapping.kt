/*
 * Converts one conversation response into a ChatBotConversation. It requires a non-blank id,
 * description and update time, and throws IllegalArgumentException otherwise.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.chatbot.ChatBotConversationResponse
import com.lanrotro.plantix.date_ui.DateTimeStringMapper
import com.lanrotro.plantix.domain.chatbot.ChatBotConversation

suspend fun ChatBotConversationResponse.mapConversation(
    logException: (Throwable) -> Unit,
): ChatBotConversation {
    if (chatId.isBlank()) throw IllegalArgumentException("Can't map chat conversation without id.")
    if (description.isBlank()) throw IllegalArgumentException("Can't map chat conversation without description.")
    if (updatedAt.isBlank()) throw IllegalArgumentException("Can't map chat conversation without date.")

    // The description becomes the group name. Null messages give an empty list, and messages for
    // which mapMessage returns null are left out. logException is passed through to mapMessage.
    return ChatBotConversation(
        chatId = chatId,
        groupName = description,
        dateTime = DateTimeStringMapper.mapZuluToDate(updatedAt),
        messages = messages
            ?.mapNotNull { ChatBotConversationResponseMapper.mapMessage(chatId, it, logException) }
            ?: emptyList()
    )
}
