/*
 * Common type for chat history list entries, compared for list diffing.
 */
package com.lanrotro.plantix.chat_bot.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface ChatBotHistoryItem : SimpleDiffCallback.DiffComparable<ChatBotHistoryItem>
