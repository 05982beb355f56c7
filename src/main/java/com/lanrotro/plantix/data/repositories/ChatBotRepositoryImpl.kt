/*
 * Implements ChatBotRepository by forwarding each call to LlamaAPIService. The suspending Retrofit
 * call is passed to request together with a lambda that maps the response body to the domain type.
 * The three calls that return a bot answer go through the answer helper, so they all map their
 * replies with ChatBotAnswerResponseMapper. A general chat and a health-check chat both use the
 * startChat endpoint and differ only in what the request carries.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.LlamaAPIService
import com.lanrotro.plantix.data.api.models.chatbot.ChatBotAnswerResponse
import com.lanrotro.plantix.data.api.models.chatbot.ChatBotMessageRequest
import com.lanrotro.plantix.data.repositories.mapper.ChatBotAnswerResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.mapConversation
import com.lanrotro.plantix.date_ui.DateTimeStringMapper
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.chatbot.ChatBotAnswer
import com.lanrotro.plantix.domain.chatbot.ChatBotConversation
import com.lanrotro.plantix.domain.chatbot.ChatBotConversationSummary
import com.lanrotro.plantix.domain.chatbot.ChatBotRepository
import retrofit2.Response
import timber.log.Timber

/**
 * The user's chats with the chat bot, on the chat bot backend.
 */
internal class ChatBotRepositoryImpl(
    private val llamaAPIService: LlamaAPIService,
) : ChatBotRepository {

    /**
     * updatedAt arrives as a Zulu time string and is converted to a date by DateTimeStringMapper
     * for each summary.
     */
    override suspend fun getConversations(): Resource<List<ChatBotConversationSummary>> =
        request({ llamaAPIService.getConversations() }) { responses ->
            responses.map { ChatBotConversationSummary(it.chatId, it.description, DateTimeStringMapper.mapZuluToDate(it.updatedAt)) }
        }

    /**
     * mapConversation receives a callback that logs the exceptions it reports through Timber.
     */
    override suspend fun getConversation(chatId: String): Resource<ChatBotConversation> =
        request({ llamaAPIService.getConversation(chatId) }) { it.mapConversation { exception -> Timber.e(exception) } }

    override suspend fun startChatBot(message: String?): Resource<ChatBotAnswer> =
        answer { llamaAPIService.startChat(ChatBotMessageRequest(message)) }

    override suspend fun sendMessage(chatId: String, message: String?): Resource<ChatBotAnswer> =
        answer { llamaAPIService.sendMessage(chatId, ChatBotMessageRequest(message)) }

    /**
     * A general chat is a start with no opening message (null).
     */
    override suspend fun startChatBotForGeneralChat(): Resource<ChatBotAnswer> = startChatBot(null)

    /**
     * A health check sends no message, only the image's server id as the second request field.
     */
    override suspend fun startChatBotForHealthCheck(imageServerId: String): Resource<ChatBotAnswer> =
        answer { llamaAPIService.startChat(ChatBotMessageRequest(null, imageServerId)) }

    /**
     * The mapper is given the chat id taken from the response as well as the whole response.
     */
    private suspend fun answer(call: suspend () -> Response<ChatBotAnswerResponse>) =
        request(call) { ChatBotAnswerResponseMapper.map(it.chatId, it) }
}
