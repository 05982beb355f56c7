/*
 * Holds a chat bubble's four corner radii in start and end terms, each defaulting to 16 dp in
 * pixels.
 */
package com.lanrotro.plantix.chat_bot.ui

import com.lanrotro.plantix.ui.utils.dpToPx

internal data class ChatBubbleShape(
    val topStart: Float = DEFAULT_CORNER_RAD,
    val topEnd: Float = DEFAULT_CORNER_RAD,
    val bottomEnd: Float = DEFAULT_CORNER_RAD,
    val bottomStart: Float = DEFAULT_CORNER_RAD
) {
    companion object {
        private val DEFAULT_CORNER_RAD = 16.dpToPx
    }
}
