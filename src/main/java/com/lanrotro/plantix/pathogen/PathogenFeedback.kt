/*
 * Builds the follow-up question shown after a pathogen details rating. The head text and two
 * options depend on whether the rating was positive, and an "other" option is always appended. The
 * single-choice bottom sheet hands its result to the given callback.
 */
package com.lanrotro.plantix.pathogen

import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.R
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetArguments
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetDialog
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import com.lanrotro.plantix.feedback_ui.FeedbackOption

/**
 * After the smiley rating of a pathogen's details, asks what the user liked or missed in them, as
 * the diagnosis feedback does: the options for the rating, then "other".
 */
internal object PathogenFeedback {

    /**
     * Each pair holds the option key passed on with the result and the string resource shown for
     * it.
     */
    private val positiveOptions = listOf(
        "helpful_info" to R.string.pathogen_feedback_option_helpful,
        "easy_to_understand" to R.string.pathogen_feedback_option_easy,
    )
    private val negativeOptions = listOf(
        "missing_info" to R.string.pathogen_feedback_option_missing,
        "hard_to_understand" to R.string.pathogen_feedback_option_hard,
    )

    fun showBottomSheet(activity: FragmentActivity, isPositive: Boolean, onFeedbackDone: (FeedbackBottomSheetResult) -> Unit) {
        // A positive rating gives helpful_info, easy_to_understand and other; a negative rating
        // gives missing_info, hard_to_understand and other.
        val options = (if (isPositive) positiveOptions else negativeOptions) + ("other" to R.string.pathogen_feedback_option_other)
        FeedbackBottomSheetDialog.show(
            activity = activity,
            arguments = FeedbackBottomSheetArguments(
                headText = activity.getString(
                    if (isPositive) R.string.feedback_diagnosis_question_positive_head else R.string.feedback_diagnosis_question_head
                ),
                options = ArrayList(options.map { (key, text) -> FeedbackOption(key, activity.getString(text)) }),
                isMultiChoice = false,
            ),
            onFeedbackDone = onFeedbackDone,
        )
    }
}
