package com.lanrotro.plantix.data.api.models.chatbot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A message to the chat bot; a new chat may start without one, or about a diagnosed image.
 */
@JsonClass(generateAdapter = true)
data class ChatBotMessageRequest(
    @Json(name = "message")
    val message: String?,
    @Json(name = "image_id")
    val imageServerId: String? = null,
)
