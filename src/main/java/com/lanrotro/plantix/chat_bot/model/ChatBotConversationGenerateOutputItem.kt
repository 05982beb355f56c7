/*
 * Data-free singleton row whose identity is the object itself; having no fields, it reports equal
 * content for every argument.
 */
package com.lanrotro.plantix.chat_bot.model

object ChatBotConversationGenerateOutputItem : ChatBotConversationItem {
    override fun isSameItem(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationGenerateOutputItem
    }

    override fun isSameContent(otherItem: ChatBotConversationItem): Boolean {
        return true
    }
}
