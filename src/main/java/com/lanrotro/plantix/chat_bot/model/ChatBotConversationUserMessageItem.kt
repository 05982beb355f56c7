/*
 * User message row keyed by messageId, whose content covers text, bubble shape and the
 * send-failure flag; like the answer row, it gives an empty payload for flag-only changes.
 */
package com.lanrotro.plantix.chat_bot.model

data class ChatBotConversationUserMessageItem(
    val messageId: Int,
    val text: String,
    val isSendFailed: Boolean = false,
    var isBubbleShapeUpdated: Boolean = true
) : ChatBotConversationItem {
    override fun isSameItem(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationUserMessageItem && otherItem.messageId == messageId
    }

    override fun isSameContent(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationUserMessageItem
                && otherItem.text == text
                && otherItem.isBubbleShapeUpdated == isBubbleShapeUpdated
                && otherItem.isSendFailed == isSendFailed
    }

    /**
     * Returns emptySet() when the bubble flag or send-failure flag differs, and null otherwise, so
     * an edit to the text alone gives null; for example, isSendFailed flipping from true to false
     * yields an empty set.
     */
    override fun generatePayloadFor(differentItem: ChatBotConversationItem): Collection<Any>? {
        return if (differentItem !is ChatBotConversationUserMessageItem) null
        else if (differentItem.isBubbleShapeUpdated != isBubbleShapeUpdated) emptySet()
        else if (differentItem.isSendFailed != isSendFailed) emptySet()
        else null
    }
}
