/*
 * Picks a bubble's corner shape from its place in a run of messages and from which side sent it.
 * User bubbles square corners on the end side and other bubbles on the start side. A MIDDLE user
 * bubble squares topEnd and bottomEnd, while TOP squares only bottomEnd and BOTTOM squares only
 * topEnd.
 */
package com.lanrotro.plantix.chat_bot.ui

internal object ChatBubbleShapePresentation {
    private val SHAPE_LEFT_TOP = ChatBubbleShape(bottomStart = 0f)
    private val SHAPE_LEFT_MIDDLE = ChatBubbleShape(topStart = 0f, bottomStart = 0f)
    private val SHAPE_LEFT_BOTTOM = ChatBubbleShape(topStart = 0f)
    private val SHAPE_RIGHT_TOP = ChatBubbleShape(bottomEnd = 0f)
    private val SHAPE_RIGHT_MIDDLE = ChatBubbleShape(topEnd = 0f, bottomEnd = 0f)
    private val SHAPE_RIGHT_BOTTOM = ChatBubbleShape(topEnd = 0f)

    internal fun getBubbleShape(position: ChatBubblePosition, isUserChat: Boolean): ChatBubbleShape = when (position) {
        ChatBubblePosition.TOP -> if (isUserChat) SHAPE_RIGHT_TOP else SHAPE_LEFT_TOP
        ChatBubblePosition.MIDDLE -> if (isUserChat) SHAPE_RIGHT_MIDDLE else SHAPE_LEFT_MIDDLE
        ChatBubblePosition.BOTTOM -> if (isUserChat) SHAPE_RIGHT_BOTTOM else SHAPE_LEFT_BOTTOM
    }
}
