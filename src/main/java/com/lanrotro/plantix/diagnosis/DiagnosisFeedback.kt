/*
 * Builds and shows a single-choice feedback bottom sheet for a diagnosis, choosing the heading and
 * option set by whether the feedback is positive. getFeedbackOptions builds the options, and
 * showBottomSheet passes them to the dialog along with the caller's completion callback.
 */
package com.lanrotro.plantix.diagnosis

import android.content.Context
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetArguments
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetDialog
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import com.lanrotro.plantix.feedback_ui.FeedbackOption
import com.lanrotro.plantix.res.R

internal object DiagnosisFeedback {
    fun showBottomSheet(
        fragment: Fragment,
        isPositive: Boolean,
        onFeedbackDone: (FeedbackBottomSheetResult) -> Unit,
    ) {
        val title = if (isPositive) {
            fragment.getString(R.string.feedback_diagnosis_question_positive_head)
        } else {
            fragment.getString(R.string.feedback_diagnosis_question_head)
        }
        // requireContext throws if the fragment is not attached, so call this only while it is.
        val options = getFeedbackOptions(fragment.requireContext(), isPositive)
        FeedbackBottomSheetDialog.show(
            fragment = fragment,
            arguments = FeedbackBottomSheetArguments(
                headText = title,
                options = options,
                isMultiChoice = false,
            ),
            onFeedbackDone = onFeedbackDone,
        )
    }

    fun getFeedbackOptions(
        context: Context,
        isPositive: Boolean,
    ): ArrayList<FeedbackOption> {
        val res = ArrayList<FeedbackOption>()
        val diagnosisFeedbackOptions = if (isPositive) {
            DiagnosisFeedbackOption.positiveOptions
        } else {
            DiagnosisFeedbackOption.negativeOptions
        }
        // Each option pairs its key with text resolved in the given context.
        res.addAll(
            diagnosisFeedbackOptions
                .map { FeedbackOption(it.key, context.getString(it.textRes)) }
        )
        // Shuffling before OTHER is appended randomizes only the specific options and keeps OTHER
        // last. For example, options A, B, C may show as C, A, B, OTHER.
        res.shuffle()
        res.add(
            FeedbackOption(
                DiagnosisFeedbackOption.OTHER.key,
                context.getString(DiagnosisFeedbackOption.OTHER.textRes)
            )
        )
        return res
    }

}
