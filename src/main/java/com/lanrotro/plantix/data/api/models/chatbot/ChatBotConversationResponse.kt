package com.lanrotro.plantix.data.api.models.chatbot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One of the user's chats with the chat bot: its id, what it is about, when it last changed and, for
 * one chat, its messages.
 */
@JsonClass(generateAdapter = true)
data class ChatBotConversationResponse(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "updated_at")
    val updatedAt: String,
    @Json(name = "messages")
    val messages: List<ChatBotMessageResponse>? = null,
)
