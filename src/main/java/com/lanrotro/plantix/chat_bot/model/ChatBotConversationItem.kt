/*
 * Common sealed type for conversation rows, binding each to the diff comparison and payload
 * generator contracts; subtypes that don't override generatePayloadFor always return a null
 * payload.
 */
package com.lanrotro.plantix.chat_bot.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface ChatBotConversationItem : SimpleDiffCallback.DiffComparable<ChatBotConversationItem>,
    PayloadDiffCallback.PayloadGenerator<ChatBotConversationItem, Any> {
    override fun generatePayloadFor(differentItem: ChatBotConversationItem): Collection<Any>? {
        return null
    }
}
