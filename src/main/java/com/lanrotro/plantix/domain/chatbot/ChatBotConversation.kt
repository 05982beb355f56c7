package com.lanrotro.plantix.domain.chatbot

import java.util.Date

/**
 * One of the user's chats with the chat bot, with its messages in order.
 */
data class ChatBotConversation(
    val chatId: String,
    val groupName: String,
    val dateTime: Date?,
    val messages: List<ChatBotMessage>,
)
