/*
 * Holds whether the user has already seen the chat bot disclaimer.
 */
package com.lanrotro.plantix.domain.chatbot

interface ChatBotSettings {
    var isChatBotDisclaimerSeen: Boolean
}
