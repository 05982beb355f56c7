/*
 * Opens a single-choice feedback bottom sheet whose heading and options depend on whether the
 * feedback is positive. showBottomSheet picks the head text and builds the options through
 * getFeedbackOptions. It then passes the caller's callback straight to the dialog, which reports
 * the chosen result back through it.
 */
package com.lanrotro.plantix.home

import android.content.Context

import androidx.fragment.app.Fragment

import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetArguments
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetDialog
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import com.lanrotro.plantix.feedback_ui.FeedbackOption
import com.lanrotro.plantix.res.R

object ChatBotFeedback {
    fun showBottomSheet(
        fragment: Fragment,
        positive: Boolean,
        onFeedbackDone: (FeedbackBottomSheetResult) -> Unit,
    ) {
        FeedbackBottomSheetDialog.show(
            fragment = fragment,
            arguments = FeedbackBottomSheetArguments(
                headText = if (positive) {
                    fragment.getString(R.string.feedback_diagnosis_question_positive_head)
                } else {
                    fragment.getString(R.string.feedback_diagnosis_question_head)
                },
                options = getFeedbackOptions(fragment.requireContext(), positive),
                isMultiChoice = false,
            ),
            onFeedbackDone = onFeedbackDone,
        )
    }

    /**
     * Builds the positive or negative option set, keeping each key and resolving its text resource
     * with the given context.
     */
    private fun getFeedbackOptions(context: Context, positive: Boolean): ArrayList<FeedbackOption> {
        val feedbackOptions = ArrayList<FeedbackOption>()
        val otherOption = ChatBotFeedbackOption.OTHER
        val options = if (positive) {
            ChatBotFeedbackOption.positiveOptions
        } else {
            ChatBotFeedbackOption.negativeOptions
        }
        feedbackOptions.addAll(
            options.map { option ->
                FeedbackOption(option.key, context.getString(option.textRes))
            }
        )
        // The shuffle runs before OTHER is appended. The preset options therefore come in a new
        // random order on each call, and OTHER is always last.
        feedbackOptions.shuffle()
        feedbackOptions.add(
            FeedbackOption(otherOption.key, context.getString(otherOption.textRes))
        )
        return feedbackOptions
    }
}
