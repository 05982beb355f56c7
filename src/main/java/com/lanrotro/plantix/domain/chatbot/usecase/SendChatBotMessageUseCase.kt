/*
 * Sends a chatbot message on a coroutine dispatcher and returns the repository's answer resource.
 * A null chat id starts a new chat with the message, and any other id continues that chat. The
 * injected constructor fixes the dispatcher to Dispatchers.Default, and the primary constructor
 * lets callers pass another one.
 */
package com.lanrotro.plantix.domain.chatbot.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.chatbot.ChatBotAnswer
import com.lanrotro.plantix.domain.chatbot.ChatBotRepository
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendChatBotMessageUseCase constructor(
    private val chatBotRepository: ChatBotRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    @Inject
    constructor(
        chatBotRepository: ChatBotRepository,
    ) : this(chatBotRepository, Dispatchers.Default)

    suspend operator fun invoke(
        chatId: String?,
        message: String?,
    ): Resource<ChatBotAnswer> {
        return withContext(dispatcher) {
            if (chatId == null) {
                chatBotRepository.startChatBot(message)
            } else {
                chatBotRepository.sendMessage(chatId, message)
            }
        }
    }
}
