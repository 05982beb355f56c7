/*
 * Maps a possibly null list of conversation responses. Any entry whose mapping throws
 * IllegalArgumentException is passed to logException and skipped.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.chatbot.ChatBotConversationResponse
import com.lanrotro.plantix.domain.chatbot.ChatBotConversation
import kotlinx.coroutines.CoroutineDispatcher

suspend fun List<ChatBotConversationResponse>?.mapConversations(
    dispatcher: CoroutineDispatcher,
    logException: (Throwable) -> Unit,
): List<ChatBotConversation> {
    // Null and empty input both return an empty list without calling the mapper.
    if (this.isNullOrEmpty()) {
        return emptyList()
    }
    // Only IllegalArgumentException is caught, so any other exception escapes and ends the whole
    // mapping.
    return mapNotNull {
        try {
            ChatBotConversationResponseMapper.map(
                response = it,
                dispatcher = dispatcher,
                logException = logException
            )
        } catch (exception: IllegalArgumentException) {
            logException(exception)
            null
        }
    }
}
