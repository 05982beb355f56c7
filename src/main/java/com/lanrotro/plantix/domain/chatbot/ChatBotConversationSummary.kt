package com.lanrotro.plantix.domain.chatbot

import java.util.Date

/**
 * One past chat with the chat bot, as listed in the history.
 */
data class ChatBotConversationSummary(
    val chatId: String,
    val description: String,
    val date: Date?,
)
