package com.lanrotro.plantix.data.api.models.chatbot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A message of a chat: its sender (`user` or `chat_bot`), its text and, in an answer, its links.
 */
@JsonClass(generateAdapter = true)
data class ChatBotMessageResponse(
    @Json(name = "sender")
    val sender: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "deeplinks")
    val deeplinks: List<String>?,
)
