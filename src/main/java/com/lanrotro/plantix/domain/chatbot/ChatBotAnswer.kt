package com.lanrotro.plantix.domain.chatbot

import com.lanrotro.plantix.domain.deeplink.Deeplink

/**
 * The chat bot's answer in a chat: its message, answers the user may pick and links into the app.
 */
data class ChatBotAnswer(
    val chatId: String,
    val message: String,
    val suggestedAnswers: List<String>,
    val deeplinks: List<Deeplink>,
)
