/*
 * Represents a history load in progress; as a stateless singleton, it always has unchanged
 * content.
 */
package com.lanrotro.plantix.chat_bot.model

object ChatBotHistoryLoadingItem : ChatBotHistoryItem {
    override fun isSameItem(otherItem: ChatBotHistoryItem): Boolean {
        return otherItem is ChatBotHistoryLoadingItem
    }

    override fun isSameContent(otherItem: ChatBotHistoryItem): Boolean {
        return true
    }
}
