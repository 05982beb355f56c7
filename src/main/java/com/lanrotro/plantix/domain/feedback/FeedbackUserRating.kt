/*
 * A feedback rating whose key SendChatBotFeedbackUseCase puts into its question, e.g.
 * chat_bot_positive.
 */
package com.lanrotro.plantix.domain.feedback

enum class FeedbackUserRating(val key: String) {
    POSITIVE("positive"),
    NEUTRAL("neutral"),
    NEGATIVE("negative"),
}
