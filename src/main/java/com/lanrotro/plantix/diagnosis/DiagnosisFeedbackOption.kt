package com.lanrotro.plantix.diagnosis

import androidx.annotation.StringRes
import com.lanrotro.plantix.res.R

/**
 * The answers the diagnosis feedback offers: its key is sent, its text shown; positive and
 * negative ratings get their own, OTHER follows both.
 */
enum class DiagnosisFeedbackOption(val key: String, @StringRes val textRes: Int) {
    CORRECT_DIAGNOSIS("correct_diagnosis", R.string.diagnosis_feedback_option_correct),
    HELPFUL_TREATMENT("helpful_treatment", R.string.diagnosis_feedback_option_helpful_treatment),
    WRONG_DIAGNOSIS("wrong_diagnosis", R.string.diagnosis_feedback_option_wrong),
    UNCLEAR_TREATMENT("unclear_treatment", R.string.diagnosis_feedback_option_unclear_treatment),
    OTHER("other", R.string.diagnosis_feedback_option_other);

    companion object {
        val positiveOptions = listOf(CORRECT_DIAGNOSIS, HELPFUL_TREATMENT)
        val negativeOptions = listOf(WRONG_DIAGNOSIS, UNCLEAR_TREATMENT)
    }
}
