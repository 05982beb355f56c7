/*
 * Reads the feedback arguments from saved state when it is created. It then sends the user's text,
 * together with the category and rating from those arguments, through the use case in
 * viewModelScope. Creation throws if "feedback_arguments" is missing, so this screen must be
 * opened with those arguments.
 */
package com.lanrotro.plantix.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.feedback.usecase.SendFeedbackUserRatingUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackNegativeNeutralViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val sendFeedbackUserRatingUseCase: SendFeedbackUserRatingUseCase
) : AndroidViewModel(application) {
    val arguments: FeedbackArguments =
        savedStateHandle.get<FeedbackArguments>("feedback_arguments")
            ?: throw IllegalStateException("No arguments set.")

    fun sendFeedback(feedbackText: String) {
        // Returns at once without a result; the fragment navigates away right after calling this.
        viewModelScope.launch {
            sendFeedbackUserRatingUseCase(
                arguments.feedbackCategory,
                arguments.feedbackUserRating,
                feedbackText
            )
        }
    }
}
