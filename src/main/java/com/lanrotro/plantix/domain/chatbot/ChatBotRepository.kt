package com.lanrotro.plantix.domain.chatbot

import com.lanrotro.plantix.domain.Resource

interface ChatBotRepository {
    suspend fun getConversations(): Resource<List<ChatBotConversationSummary>>

    /** One past chat with its messages. */
    suspend fun getConversation(chatId: String): Resource<ChatBotConversation>

    /** Starts a new chat with the user's first message. */
    suspend fun startChatBot(message: String?): Resource<ChatBotAnswer>

    suspend fun sendMessage(chatId: String, message: String?): Resource<ChatBotAnswer>

    suspend fun startChatBotForGeneralChat(): Resource<ChatBotAnswer>

    /** Starts a health check chat about the diagnosed image with this server id. */
    suspend fun startChatBotForHealthCheck(imageServerId: String): Resource<ChatBotAnswer>
}
