/*
 * Sends what the user answered after contacting a shop as general multiple-choice feedback under
 * one fixed question key.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import javax.inject.Inject

/**
 * Sends what the user answered after contacting a shop: the options chosen and the text written.
 */
class SendDukaanShopContactFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
) {
    /**
     * Nothing is returned, so a caller can't tell whether sending worked; answer stays null
     * because the options and comment carry the reply.
     */
    operator fun invoke(selectedOptionKeys: List<String>, inputText: String?) {
        feedbackRepository.sendMultipleChoiceFeedback(
            category = FeedbackCategory.GENERAL,
            question = QUESTION_SHOP_CONTACT,
            answer = null,
            selectedOptions = selectedOptionKeys,
            comment = inputText,
        )
    }

    private companion object {
        /**
         * Every shop contact reply is filed under this question key.
         */
        const val QUESTION_SHOP_CONTACT = "dukaan_shop_contact"
    }
}
