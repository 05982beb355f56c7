package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.LlamaAPIService
import com.lanrotro.plantix.data.api.models.chatbot.ChatBotAnswerResponse
import com.lanrotro.plantix.data.api.models.chatbot.ChatBotMessageRequest
import com.lanrotro.plantix.data.repositories.mapper.ChatBotAnswerResponseMapper
import com.lanrotro.plantix.date_ui.DateTimeStringMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.chatbot.ChatBotAnswer
import com.lanrotro.plantix.domain.chatbot.ChatBotConversationSummary
import com.lanrotro.plantix.domain.chatbot.ChatBotRepository
import com.lanrotro.plantix.network.ApiException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * The user's chats with the chat bot, on the chat bot backend.
 */
internal class ChatBotRepositoryImpl(
    private val llamaAPIService: LlamaAPIService,
) : ChatBotRepository {

    override suspend fun getConversations(): Resource<List<ChatBotConversationSummary>> =
        fetch({ llamaAPIService.getConversations() }) { responses ->
            responses.map { ChatBotConversationSummary(it.chatId, it.description, DateTimeStringMapper.mapZuluToDate(it.updatedAt)) }
        }

    override suspend fun startChatBot(message: String?): Resource<ChatBotAnswer> =
        answer { llamaAPIService.startChat(ChatBotMessageRequest(message)) }

    override suspend fun sendMessage(chatId: String, message: String?): Resource<ChatBotAnswer> =
        answer { llamaAPIService.sendMessage(chatId, ChatBotMessageRequest(message)) }

    override suspend fun startChatBotForGeneralChat(): Resource<ChatBotAnswer> = startChatBot(null)

    override suspend fun startChatBotForHealthCheck(imageServerId: String): Resource<ChatBotAnswer> =
        answer { llamaAPIService.startChat(ChatBotMessageRequest(null, imageServerId)) }

    private suspend fun answer(call: suspend () -> Response<ChatBotAnswerResponse>) =
        fetch(call) { ChatBotAnswerResponseMapper.map(it.chatId, it) }

    private suspend fun <R, T> fetch(call: suspend () -> Response<R>, map: suspend (R) -> T): Resource<T> =
        withContext(Dispatchers.IO) {
            try {
                val response = call()
                val code = response.code()
                if (code == 200) {
                    Success(map(response.body()!!))
                } else {
                    Timber.e(ApiException(code))
                    Failure(if (code in 502..511) FailureType.RETRY else FailureType.FATAL)
                }
            } catch (e: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e)
                Failure(FailureType.FATAL)
            }
        }
}
