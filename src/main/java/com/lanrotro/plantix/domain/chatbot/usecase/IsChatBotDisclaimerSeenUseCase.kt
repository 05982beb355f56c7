/*
 * Reports whether the chat bot disclaimer is marked as seen, read straight from ChatBotSettings
 * without switching threads.
 */
package com.lanrotro.plantix.domain.chatbot.usecase

import com.lanrotro.plantix.domain.chatbot.ChatBotSettings

class IsChatBotDisclaimerSeenUseCase(private val chatBotSettings: ChatBotSettings) {

    operator fun invoke(): Boolean = chatBotSettings.isChatBotDisclaimerSeen
}
