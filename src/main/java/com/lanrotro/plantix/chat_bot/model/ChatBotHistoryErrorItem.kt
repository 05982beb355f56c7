/*
 * Represents a failed history load in the list, keeping the failure type that is shown for it.
 */
package com.lanrotro.plantix.chat_bot.model

import com.lanrotro.plantix.domain.FailureType

data class ChatBotHistoryErrorItem(
    val failureType: FailureType,
) : ChatBotHistoryItem {
    override fun isSameItem(otherItem: ChatBotHistoryItem): Boolean {
        return otherItem is ChatBotHistoryErrorItem
    }

    /**
     * A change of failure type between updates counts as changed content.
     */
    override fun isSameContent(otherItem: ChatBotHistoryItem): Boolean {
        return otherItem is ChatBotHistoryErrorItem && otherItem.failureType == failureType
    }

}
