/*
 * Validates a chat bot reply and builds a ChatBotAnswer on a background dispatcher, throwing
 * IllegalArgumentException when the message or the chat id is blank.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.chatbot.ChatBotAnswerResponse
import com.lanrotro.plantix.deeplink.DeeplinkStructure
import com.lanrotro.plantix.domain.chatbot.ChatBotAnswer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatBotAnswerResponseMapper {

    suspend fun map(
        chatId: String,
        response: ChatBotAnswerResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): ChatBotAnswer = withContext(dispatcher) {
        // The message is checked before the id, so when both are blank the message error is the
        // one thrown.
        if (response.message.isBlank()) throw IllegalArgumentException("Can't map chat bot answer with no messages.")
        if (chatId.isBlank()) throw IllegalArgumentException("Can't map chat bot answer with no id.")

        // Missing lists become empty lists and blank entries are dropped. Deeplink strings for
        // which getDeeplink returns null are skipped.
        ChatBotAnswer(
            chatId = chatId,
            message = response.message,
            suggestedAnswers = response.suggestedAnswers
                ?.filter { it.isNotBlank() }
                ?: emptyList(),
            deeplinks = response.deeplinks
                ?.filter { it.isNotBlank() }
                ?.mapNotNull { DeeplinkStructure.getDeeplink(it) }
                ?: emptyList(),
        )
    }
}
