package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import javax.inject.Inject

/**
 * Sends the user's feedback on a chat with the chat bot: the rating, the options chosen and what
 * the user wrote, keyed by the chat's id.
 */
class SendChatBotFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
) {
    operator fun invoke(
        chatId: String,
        rating: FeedbackUserRating,
        selectedOptionKeys: List<String>,
        inputText: String?,
    ) {
        feedbackRepository.sendMultipleChoiceFeedback(
            category = FeedbackCategory.CHAT_BOT,
            question = "chat_bot_${rating.key}",
            answer = chatId,
            selectedOptions = selectedOptionKeys,
            comment = inputText,
        )
    }
}
