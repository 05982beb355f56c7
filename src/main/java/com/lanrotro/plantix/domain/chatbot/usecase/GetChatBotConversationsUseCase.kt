/*
 * Fetches the chat bot conversation summaries from the repository on the given dispatcher, which
 * is Dispatchers.Default unless another is passed, and returns the repository's Resource result
 * unchanged.
 */
package com.lanrotro.plantix.domain.chatbot.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.chatbot.ChatBotConversationSummary
import com.lanrotro.plantix.domain.chatbot.ChatBotRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetChatBotConversationsUseCase(
    private val chatBotRepository: ChatBotRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(): Resource<List<ChatBotConversationSummary>> =
        withContext(dispatcher) {
            chatBotRepository.getConversations()
        }
}
