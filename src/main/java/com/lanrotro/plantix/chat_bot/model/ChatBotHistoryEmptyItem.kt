/*
 * Represents an empty chat history in the list; as a stateless singleton, it always has unchanged
 * content.
 */
package com.lanrotro.plantix.chat_bot.model

object ChatBotHistoryEmptyItem : ChatBotHistoryItem {
    override fun isSameItem(otherItem: ChatBotHistoryItem): Boolean {
        return otherItem is ChatBotHistoryEmptyItem
    }

    override fun isSameContent(otherItem: ChatBotHistoryItem): Boolean {
        return true
    }
}
