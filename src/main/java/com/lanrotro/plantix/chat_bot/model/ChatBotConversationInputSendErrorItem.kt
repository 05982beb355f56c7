/*
 * Send-error row where any two error items count as the same item whatever their messageId, so
 * messageId and failureType are compared only as content and a new id reads as a content change.
 */
package com.lanrotro.plantix.chat_bot.model

import com.lanrotro.plantix.domain.FailureType

data class ChatBotConversationInputSendErrorItem(
    val messageId: Int,
    val failureType: FailureType
) : ChatBotConversationItem {
    override fun isSameItem(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationInputSendErrorItem
    }

    override fun isSameContent(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationInputSendErrorItem
                && otherItem.messageId == messageId
                && otherItem.failureType == failureType
    }
}
