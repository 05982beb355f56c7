/*
 * Starts a chat bot conversation on the given dispatcher. Without an image id it opens a general
 * chat. With an image id it first looks up that image's server id, then starts a health check
 * conversation with it.
 */
package com.lanrotro.plantix.domain.chatbot.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.chatbot.ChatBotAnswer
import com.lanrotro.plantix.domain.chatbot.ChatBotRepository
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartChatBotConversationUseCase(
    private val chatBotRepository: ChatBotRepository,
    private val diagnosisRepository: DiagnosisImageRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(imageId: String? = null): Resource<ChatBotAnswer> =
        withContext(dispatcher) {
            if (imageId == null) {
                chatBotRepository.startChatBotForGeneralChat()
            } else {
                val imageServerId = diagnosisRepository.getImageServerId(imageId)
                // A missing server id makes checkNotNull throw IllegalStateException instead of
                // returning a Resource, so the caller gets an exception rather than an error
                // result.
                checkNotNull(imageServerId) { "Image server id not found." }
                chatBotRepository.startChatBotForHealthCheck(imageServerId)
            }
        }
}
