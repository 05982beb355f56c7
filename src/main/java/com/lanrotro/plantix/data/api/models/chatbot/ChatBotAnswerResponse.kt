package com.lanrotro.plantix.data.api.models.chatbot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The chat bot's answer in a chat; starting a chat answers the new chat's id with it.
 */
@JsonClass(generateAdapter = true)
data class ChatBotAnswerResponse(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "suggested_answers")
    val suggestedAnswers: List<String>?,
    @Json(name = "deeplinks")
    val deeplinks: List<String>?,
)
