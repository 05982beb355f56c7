/*
 * Represents one past chat topic in the history list, identified by its id.
 */
package com.lanrotro.plantix.chat_bot.model

import java.util.Date

data class ChatBotHistoryTopicItem(
    val id: String,
    val topicName: String,
    val chatDate: Date?
) : ChatBotHistoryItem {
    override fun isSameItem(otherItem: ChatBotHistoryItem): Boolean {
        return otherItem is ChatBotHistoryTopicItem && otherItem.id == id
    }

    /**
     * The id is left out here because the identity check compares it; a rename or a new chat date
     * counts as changed content.
     */
    override fun isSameContent(otherItem: ChatBotHistoryItem): Boolean {
        return otherItem is ChatBotHistoryTopicItem &&
                otherItem.topicName == topicName &&
                otherItem.chatDate == chatDate
    }
}
