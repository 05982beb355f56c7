/*
 * Chat answer row identified by messageId. Its content covers the text, bubble shape, TTS setup
 * result and speaking flag, and a change in any of the last three yields an empty payload
 * collection instead of null.
 */
package com.lanrotro.plantix.chat_bot.model

import com.lanrotro.plantix.tts.TextToSpeechSetupResult

data class ChatBotConversationAnswerItem(
    val messageId: Int,
    val text: String,
    val ttsSetupResult: TextToSpeechSetupResult?,
    var isBubbleShapeUpdated: Boolean = true,
    val isTtsSpeaking: Boolean = false,
) : ChatBotConversationItem {
    override fun isSameItem(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationAnswerItem && otherItem.messageId == messageId
    }

    override fun isSameContent(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationAnswerItem
                && otherItem.text == text
                && otherItem.isBubbleShapeUpdated == isBubbleShapeUpdated
                && otherItem.ttsSetupResult == ttsSetupResult
                && otherItem.isTtsSpeaking == isTtsSpeaking
    }

    /**
     * The checks run in order. A non-answer item gives null, and a differing bubble flag, TTS
     * result or speaking flag gives emptySet(). For example, two items that differ only in text
     * yield null.
     */
    override fun generatePayloadFor(differentItem: ChatBotConversationItem): Collection<Any>? {
        return if (differentItem !is ChatBotConversationAnswerItem) null
        else if (differentItem.isBubbleShapeUpdated != isBubbleShapeUpdated) emptySet()
        else if (differentItem.ttsSetupResult != ttsSetupResult) emptySet()
        else if (differentItem.isTtsSpeaking != isTtsSpeaking) emptySet()
        else null
    }
}
