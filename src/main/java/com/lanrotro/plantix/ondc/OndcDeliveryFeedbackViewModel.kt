/*
 * Backs a delivery feedback screen for one sub order: it loads the order to show the product image
 * and sub order status, tracks the chosen rating, option keys and free text, and sends the
 * feedback. Every user choice and the loaded order UI state live in the SavedStateHandle, so they
 * survive process recreation, and loadOrder reuses the saved order state instead of fetching
 * again. Rating writes reach selectedRating and feedbackOptions through a saved-state StateFlow.
 * submitFeedback reads the saved values when it is called, so a rating must be set first.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.SendOndcDeliveryFeedbackUseCase
import com.lanrotro.plantix.domain.ondc.usecase.order.GetOrderUseCase
import com.lanrotro.plantix.feedback_ui.FeedbackOption

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OndcDeliveryFeedbackViewModel @Inject constructor(
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val getOrder: GetOrderUseCase,
    private val sendFeedback: SendOndcDeliveryFeedbackUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var loadOrderJob: Job? = null
    private val resources = localizedResourcesProvider.getLocalizedResources()
    /**
     * Read once at construction; if the screen was opened without this argument, creating the view
     * model throws.
     */
    private val arguments: OndcDeliveryFeedbackArguments =
        savedStateHandle[ARG_DELIVERY_FEEDBACK_ARGUMENTS] ?: error("No arguments set.")

    private val orderFlow = MutableStateFlow<Resource<OndcDeliveryFeedbackOrderUiState>>(Loading())
    val order = orderFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * getStateFlow emits whenever this key is written, including through the savedSelectedRating
     * setter, so setSelectedFeedbackRating updates both LiveData outputs without emitting
     * directly.
     */
    private val selectedRatingFlow = savedStateHandle.getStateFlow(KEY_SAVED_SELECTED_RATING, null as FeedbackUserRating?)
    val selectedRating = selectedRatingFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * No options are emitted until a rating exists, and the list is rebuilt only when the rating
     * changes: isSelected reflects the saved keys at that moment, not later option changes.
     */
    val feedbackOptions = selectedRatingFlow.filterNotNull().map { rating ->
        getFeedbackOptions(rating)
    }.asLiveData(viewModelScope.coroutineContext)

    private var savedOrderUiState: OndcDeliveryFeedbackOrderUiState?
        get() = savedStateHandle[KEY_SAVED_ORDER_UI_STATE]
        set(value) {
            savedStateHandle[KEY_SAVED_ORDER_UI_STATE] = value
        }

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

    private var savedFeedbackOptionKeys: Set<String>
        get() = savedStateHandle[KEY_SAVED_SELECTED_FEEDBACK_OPTIONS] ?: emptySet()
        set(value) {
            savedStateHandle[KEY_SAVED_SELECTED_FEEDBACK_OPTIONS] = value
        }

    init {
        loadOrder()
    }

    fun retryLoadOrder() {
        loadOrder()
    }

    fun setSelectedFeedbackRating(selectedRating: FeedbackUserRating) {
        // Re-selecting the same rating keeps the chosen options; a different rating clears them
        // because positive and negative option sets differ.
        if (savedSelectedRating == selectedRating) return
        savedSelectedRating = selectedRating
        savedFeedbackOptionKeys = emptySet()
    }

    fun setSelectedFeedbackOptions(feedbackOptions: List<FeedbackOption>) {
        // A new Set is assigned so the setter writes it into the handle; the previous selection is
        // fully replaced, not merged.
        savedFeedbackOptionKeys = savedFeedbackOptionKeys.toMutableSet().apply {
            clear()
            addAll(feedbackOptions.map { it.key })
        }
    }

    fun loadOrder() {
        // Cancelling the previous job keeps a retry from racing an earlier load that could emit
        // after it.
        loadOrderJob?.cancel()
        loadOrderJob = viewModelScope.launch {
            // A cached state short-circuits the fetch, so after recreation the order is not
            // requested again.
            savedOrderUiState?.let {
                orderFlow.emit(Success(it))
                return@launch
            }
            orderFlow.emit(Loading())

            val result = getOrder(arguments.orderId)
            when (result) {
                is Loading -> error("Loading not expected here.")
                is Failure -> orderFlow.emit(result)
                is Success -> {
                    // If the sub order or product is missing, the exception is thrown inside the
                    // launched coroutine rather than emitted as a Failure.
                    val subOrder = result.data.subOrders.firstOrNull {
                        it.id == arguments.subOrderId
                    } ?: throw IllegalArgumentException("Can't find sub order in order.")

                    // The product is the first component of the sub order's first item.
                    val product = subOrder.items.firstOrNull()?.first
                        ?: throw IllegalArgumentException("Can't find product in sub order.")

                    val orderUiState = OndcDeliveryFeedbackOrderUiState(
                        orderId = arguments.orderId,
                        productImage = product.thumbnail,
                        subOrderStatus = subOrder.status
                    )
                    // Saving before emitting lets later loadOrder calls take the cached branch.
                    savedOrderUiState = orderUiState
                    orderFlow.emit(Success(orderUiState))
                }
            }
        }
    }

    fun getFeedbackOptions(rating: FeedbackUserRating): List<FeedbackOption> {
        return buildList {
            // NEUTRAL reuses the negative options.
            val predefinedOptions = when (rating) {
                FeedbackUserRating.POSITIVE -> OndcFeedbackOptions.Delivery.positiveOptions
                FeedbackUserRating.NEUTRAL, FeedbackUserRating.NEGATIVE -> OndcFeedbackOptions.Delivery.negativeOptions
            }
            for (option in predefinedOptions) {
                add(
                    FeedbackOption(
                        key = option.key,
                        text = resources.getString(option.textRes),
                        isSelected = savedFeedbackOptionKeys.contains(option.key)
                    )
                )
            }
            // OTHER is appended after the predefined options for every rating.
            OndcFeedbackOptions.Delivery.OTHER.let { option ->
                add(
                    FeedbackOption(
                        key = option.key,
                        text = resources.getString(option.textRes),
                        isSelected = savedFeedbackOptionKeys.contains(option.key)
                    )
                )
            }
        }
    }

    fun submitFeedback() {
        viewModelScope.launch {
            // Each call creates a new feedback id. With no keys and input "  ", the answer keys
            // become ["nothing_selected"] and the text becomes null, since blank input is dropped.
            sendFeedback(
                feedbackId = UUID.randomUUID().toString(),
                subOrderId = arguments.subOrderId,
                rating = savedSelectedRating ?: throw IllegalArgumentException("No rating set."),
                userSelectedAnswerKeys = savedFeedbackOptionKeys.toList().ifEmpty { listOf("nothing_selected") },
                userWrittenFeedbackText = savedFeedbackInput?.takeIf { it.isNotBlank() }
            )
        }
    }

    companion object {
        const val ARG_DELIVERY_FEEDBACK_ARGUMENTS = "delivery_feedback_arguments"

        const val KEY_SAVED_ORDER_UI_STATE = "KEY_SAVED_ORDER_UI_STATE"
        const val KEY_SAVED_SELECTED_RATING = "KEY_SAVED_SELECTED_RATING"
        const val KEY_SAVED_FEEDBACK_INPUT = "KEY_SAVED_FEEDBACK_INPUT"
        const val KEY_SAVED_SELECTED_FEEDBACK_OPTIONS = "KEY_SAVED_SELECTED_FEEDBACK_OPTIONS"
    }
}
