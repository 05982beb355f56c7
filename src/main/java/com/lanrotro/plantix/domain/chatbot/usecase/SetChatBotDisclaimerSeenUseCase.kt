/*
 * Stores whether the chat bot disclaimer was seen in ChatBotSettings, the same value that
 * IsChatBotDisclaimerSeenUseCase reads back.
 */
package com.lanrotro.plantix.domain.chatbot.usecase

import com.lanrotro.plantix.domain.chatbot.ChatBotSettings

class SetChatBotDisclaimerSeenUseCase(private val chatBotSettings: ChatBotSettings) {

    operator fun invoke(seen: Boolean) {
        chatBotSettings.isChatBotDisclaimerSeen = seen
    }
}
