/*
 * Retrofit methods for chat bot conversations on one host: listing and reading chats, starting one
 * and adding a message. None carries an AuthorizationType tag, unlike the survey and community
 * services.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.chatbot.ChatBotAnswerResponse
import com.lanrotro.plantix.data.api.models.chatbot.ChatBotConversationResponse
import com.lanrotro.plantix.data.api.models.chatbot.ChatBotMessageRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The chat bot: the user's chats, one chat with its messages, starting one and sending a message to one.
 */
interface LlamaAPIService {

    @GET("https://llama.backend.example/v1/chats")
    suspend fun getConversations(): Response<List<ChatBotConversationResponse>>

    @GET("https://llama.backend.example/v1/chats/{chat_id}")
    suspend fun getConversation(@Path("chat_id") chatId: String): Response<ChatBotConversationResponse>

    /**
     * Starting a chat and sending a message both post a ChatBotMessageRequest and get a
     * ChatBotAnswerResponse. Only sendMessage names the chat, in its path.
     */
    @POST("https://llama.backend.example/v1/chats")
    suspend fun startChat(@Body body: ChatBotMessageRequest): Response<ChatBotAnswerResponse>

    @POST("https://llama.backend.example/v1/chats/{chat_id}/messages")
    suspend fun sendMessage(
        @Path("chat_id") chatId: String,
        @Body body: ChatBotMessageRequest,
    ): Response<ChatBotAnswerResponse>
}
