package com.lanrotro.plantix.data.api.models.chatbot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One of the user's chats with the chat bot: its id, what it is about and when it last changed.
 */
@JsonClass(generateAdapter = true)
data class ChatBotConversationResponse(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "updated_at")
    val updatedAt: String,
)
