/*
 * Spacer row sized by tooltipHeight; all spacer items share one identity, and a height change,
 * compared with exact Float equality, shows up as a content change.
 */
package com.lanrotro.plantix.chat_bot.model

data class ChatBotConversationTtsTooltipSpaceItem(
    val tooltipHeight: Float
) : ChatBotConversationItem {
    override fun isSameItem(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationTtsTooltipSpaceItem
    }

    override fun isSameContent(otherItem: ChatBotConversationItem): Boolean {
        return otherItem is ChatBotConversationTtsTooltipSpaceItem
                && otherItem.tooltipHeight == tooltipHeight
    }
}
