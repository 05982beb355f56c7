package com.lanrotro.plantix.chat_bot.ui

/**
 * Where a bubble stands in a run of bubbles of one sender; it decides which corners are square.
 */
enum class ChatBubblePosition {
    TOP,
    MIDDLE,
    BOTTOM,
}
