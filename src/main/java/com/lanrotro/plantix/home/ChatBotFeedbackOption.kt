package com.lanrotro.plantix.home

import androidx.annotation.StringRes
import com.lanrotro.plantix.res.R

/**
 * The answers the chat bot feedback offers: its key is sent, its text shown; positive and negative
 * ratings get their own, OTHER follows both.
 */
enum class ChatBotFeedbackOption(val key: String, @StringRes val textRes: Int) {
    HELPFUL("helpful", R.string.chat_bot_feedback_option_helpful),
    EASY_TO_UNDERSTAND("easy_to_understand", R.string.chat_bot_feedback_option_easy),
    WRONG_ANSWER("wrong_answer", R.string.chat_bot_feedback_option_wrong),
    NOT_UNDERSTOOD("not_understood", R.string.chat_bot_feedback_option_not_understood),
    OTHER("other", R.string.chat_bot_feedback_option_other);

    companion object {
        val positiveOptions = listOf(HELPFUL, EASY_TO_UNDERSTAND)
        val negativeOptions = listOf(WRONG_ANSWER, NOT_UNDERSTOOD)
    }
}
