/*
 * Shows the financial overview's feedback bottom sheet, with its header and options chosen by
 * whether the result was positive. showBottomSheet picks the header string and builds the option
 * list through getFeedbackOptions. It then hands both to FeedbackBottomSheetDialog and passes the
 * caller's callback through unchanged.
 */
package com.lanrotro.plantix.profit_calculator

import android.content.Context
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetArguments
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetDialog
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import com.lanrotro.plantix.feedback_ui.FeedbackOption
import com.lanrotro.plantix.res.R

object FinancialOverviewFeedback {

    fun showBottomSheet(fragment: Fragment, isPositiveResult: Boolean, onFeedbackDone: (FeedbackBottomSheetResult) -> Unit) {
        // A positive result gets its own header; any other result falls back to the general
        // diagnosis question.
        val headerText = if (isPositiveResult) {
            fragment.getString(R.string.feedback_diagnosis_question_positive_head)
        } else {
            fragment.getString(R.string.feedback_diagnosis_question_head)
        }
        FeedbackBottomSheetDialog.show(
            fragment = fragment,
            arguments = FeedbackBottomSheetArguments(
                headText = headerText,
                options = getFeedbackOptions(fragment.requireContext(), isPositiveResult),
                false
            ),
            onFeedbackDone = onFeedbackDone
        )
    }

    /**
     * Builds the shuffled options for the given result, always followed by the "other" option.
     */
    private fun getFeedbackOptions(context: Context, isPositiveResult: Boolean): ArrayList<FeedbackOption> {
        val feedbackOptions = ArrayList<FeedbackOption>()
        val otherFeedback = FinancialOverviewFeedbackOption.OTHER

        // The positive or negative set from FinancialOverviewFeedbackOption decides which keys the
        // dialog can report back to onFeedbackDone.
        val optionValues = if (isPositiveResult) {
            FinancialOverviewFeedbackOption.positiveOptions
        } else {
            FinancialOverviewFeedbackOption.negativeOptions
        }

        optionValues.forEach { optionValue ->
            feedbackOptions.add(
                FeedbackOption(
                    key = optionValue.key,
                    text = context.getString(optionValue.textRes)
                )
            )
        }
        // The shuffle runs before OTHER is added, so only the result-specific options change
        // order. For example, three positive options come out in any order, and OTHER is always
        // fourth.
        feedbackOptions.shuffle()
        feedbackOptions.add(
            FeedbackOption(
                key = otherFeedback.key,
                text = context.getString(otherFeedback.textRes)
            )
        )
        return feedbackOptions
    }
}
