/*
 * Deeplink row matched by deeplinkId; its content counts as unchanged only while both title and
 * deeplink are equal, and it keeps the interface's null payload.
 */
package com.lanrotro.plantix.chat_bot.model

import com.lanrotro.plantix.domain.deeplink.Deeplink

data class ChatBotConversationDeeplinkItem(
    val deeplinkId: Int,
    val title: String,
    val deeplink: Deeplink
) : ChatBotConversationItem {
    override fun isSameItem(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationDeeplinkItem && otherItem.deeplinkId == deeplinkId
    }

    override fun isSameContent(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationDeeplinkItem
                && otherItem.title == title
                && otherItem.deeplink == deeplink
    }
}
