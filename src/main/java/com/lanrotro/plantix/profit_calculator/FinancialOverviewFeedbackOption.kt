package com.lanrotro.plantix.profit_calculator

import androidx.annotation.StringRes
import com.lanrotro.plantix.res.R

/**
 * The answers the financial overview feedback offers: its key is sent, its text shown; positive
 * and negative ratings get their own, OTHER follows both.
 */
enum class FinancialOverviewFeedbackOption(val key: String, @StringRes val textRes: Int) {
    EASY_TO_USE("easy_to_use", R.string.profit_calculator_feedback_option_easy),
    HELPS_PLANNING("helps_planning", R.string.profit_calculator_feedback_option_planning),
    HARD_TO_USE("hard_to_use", R.string.profit_calculator_feedback_option_hard),
    MISSING_EXPENSE_TYPES("missing_expense_types", R.string.profit_calculator_feedback_option_missing_types),
    OTHER("other", R.string.profit_calculator_feedback_option_other);

    companion object {
        val positiveOptions = listOf(EASY_TO_USE, HELPS_PLANNING)
        val negativeOptions = listOf(HARD_TO_USE, MISSING_EXPENSE_TYPES)
    }
}
