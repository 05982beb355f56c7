package com.lanrotro.plantix.domain.chatbot

import com.lanrotro.plantix.domain.deeplink.Deeplink

/**
 * A message of a chat: the user's, or the chat bot's answer with its links into the app.
 */
data class ChatBotMessage(
    val message: String,
    val isAnswer: Boolean,
    val deeplinks: List<Deeplink>,
)
