package com.lanrotro.plantix.chat_bot.model

import com.lanrotro.plantix.domain.FailureType

/**
 * Error row for the whole conversation; any two instances are treated as the same entry.
 */
data class ChatBotFullChatErrorItem(
    val failureType: FailureType,
) : ChatBotConversationItem {

    override fun isSameItem(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotFullChatErrorItem
    }

    /**
     * Two error items count as equal content when their failure types match.
     */
    override fun isSameContent(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotFullChatErrorItem && otherItem.failureType == failureType
    }
}
