/*
 * Holds the state of the order feedback screen and sends the finished feedback. The chosen rating,
 * the selected option keys and the free-text input live in SavedStateHandle, so they survive
 * process recreation. Rating changes go into a StateFlow that feeds both the selectedRating
 * LiveData and FeedbackOptionsFlow, which calls back into getFeedbackOptions to rebuild the list
 * with selection flags. Construction needs a rating under KEY_SELECTED_RATING, and submitFeedback
 * reads whatever is saved at call time.
 */
package com.lanrotro.plantix.ondc

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.SendOndcCheckoutFeedbackUseCase
import com.lanrotro.plantix.feedback_ui.FeedbackOption
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OndcOrderFeedbackViewModel @Inject constructor(
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val sendFeedback: SendOndcCheckoutFeedbackUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        private const val KEY_SAVED_SELECTED_RATING = "KEY_SAVED_SELECTED_RATING"
        private const val KEY_SAVED_SELECTED_FEEDBACK_OPTIONS = "KEY_SAVED_SELECTED_FEEDBACK_OPTIONS"
        /**
         * Only ever read, as the rating handed in when the screen opens; the other keys are
         * written by this view model.
         */
        private const val KEY_SELECTED_RATING = "KEY_SELECTED_RATING"
        private const val KEY_SAVED_FEEDBACK_INPUT = "KEY_SAVED_FEEDBACK_INPUT"
    }

    private val resources: Resources = localizedResourcesProvider.localizedResources
    private var savedSelectedRating: FeedbackUserRating?
        get() = savedStateHandle[KEY_SAVED_SELECTED_RATING]
        set(value) {
            savedStateHandle[KEY_SAVED_SELECTED_RATING] = value
        }


    var savedFeedbackInput: String?
        get() = savedStateHandle[KEY_SAVED_FEEDBACK_INPUT]
        set(value) {
            savedStateHandle[KEY_SAVED_FEEDBACK_INPUT] = value
        }

    /**
     * Falls back to an empty set when nothing is stored yet.
     */
    private var savedFeedbackOptionKeys: Set<String>
        get() = savedStateHandle[KEY_SAVED_SELECTED_FEEDBACK_OPTIONS] ?: setOf()
        set(value) {
            savedStateHandle[KEY_SAVED_SELECTED_FEEDBACK_OPTIONS] = value
        }
    /**
     * A saved rating, for example one restored after process recreation, wins over the initial
     * argument. On first start the argument is copied into the saved slot, so later comparisons in
     * setSelectedFeedbackRating see it. If neither key holds a rating, checkNotNull throws
     * IllegalStateException.
     */
    private val preSelectedRating: FeedbackUserRating = savedSelectedRating ?: checkNotNull(
        savedStateHandle.get<FeedbackUserRating>(KEY_SELECTED_RATING).also {
            savedSelectedRating = it
        }
    ) { "No pre selected rating set" }

    private val selectedRatingFlow = MutableStateFlow(preSelectedRating)
    /**
     * asLiveData collects only while observers are active; the StateFlow hands its current rating
     * to each new collection.
     */
    val selectedRating: LiveData<FeedbackUserRating> = selectedRatingFlow.asLiveData(viewModelScope.coroutineContext)
    val feedbackOptions: LiveData<List<FeedbackOption>> =
        FeedbackOptionsFlow(
            upstream = selectedRatingFlow,
            viewModel = this
        )
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Selecting the rating that is already saved does nothing, so the chosen options stay.
     */
    fun setSelectedFeedbackRating(selectedRating: FeedbackUserRating) {
        if (savedSelectedRating != selectedRating) {
            savedSelectedRating = selectedRating
            // Clear saved options
            viewModelScope.launch {
                savedFeedbackOptionKeys = setOf()
                selectedRatingFlow.emit(selectedRating)
            }
        }
    }

    /**
     * Replaces the saved keys with exactly the given options' keys; an empty list clears them.
     */
    fun setSelectedFeedbackOptions(feedbackOptions: List<FeedbackOption>) {
        savedFeedbackOptionKeys = savedFeedbackOptionKeys.toMutableSet().apply {
            clear()
            addAll(feedbackOptions.map { it.key })
        }
    }

    /**
     * Neutral shares the negative options, and the OTHER entry is always appended last. Each
     * entry's isSelected comes from the saved keys, so options picked earlier show as selected
     * again.
     */
    fun getFeedbackOptions(rating: FeedbackUserRating): List<FeedbackOption> {
        return mutableListOf<FeedbackOption>().apply {
            val feedbackOptions = when (rating) {
                FeedbackUserRating.POSITIVE -> OndcFeedbackOptions.OrderProcess.positiveOptions
                FeedbackUserRating.NEUTRAL,
                FeedbackUserRating.NEGATIVE -> OndcFeedbackOptions.OrderProcess.negativeOptions
            }
            feedbackOptions.mapTo(this) { option ->
                FeedbackOption(
                    key = option.key,
                    text = resources.getString(option.textRes),
                    isSelected = savedFeedbackOptionKeys.contains(option.key),
                )
            }

            OndcFeedbackOptions.OrderProcess.OTHER.let { otherOption ->
                add(
                    FeedbackOption(
                        key = otherOption.key,
                        text = resources.getString(otherOption.textRes),
                        isSelected = savedFeedbackOptionKeys.contains(otherOption.key),
                    )
                )
            }
        }
    }

    fun submitFeedback() {
        // Each call makes a new id, so two submits send two different ids.
        val feedbackId = UUID.randomUUID().toString()
        val userRating = requireNotNull(savedSelectedRating) { "No rating set." }
        // An empty selection is sent as the single key nothing_selected rather than an empty list.
        val options = savedFeedbackOptionKeys.toList().ifEmpty {
            listOf("nothing_selected")
        }
        // Null, empty or whitespace-only input is sent as null.
        val otherText = savedFeedbackInput?.takeIf { it.isNotBlank() }
        sendFeedback(
            feedbackId = feedbackId,
            rating = userRating,
            userSelectedAnswerKeys = options,
            userWrittenFeedbackText = otherText
        )
    }
}
