/*
 * Confirms an ONDC order and exposes the result as LiveData. The arguments come from
 * SavedStateHandle, and confirmation starts as soon as the model is created. The outcome, a done
 * flag plus an optional failure type, is persisted in saved state, so a recreated model replays
 * that result instead of calling the use case again. retry clears the stored outcome and confirms
 * anew. A successful confirmation is reported to analytics before it is emitted.
 */
package com.lanrotro.plantix.ondc

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.usecase.order.ConfirmOrderUseCase
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OndcPaymentConfirmationViewModel @Inject constructor(
    private val confirmOrderUseCase: ConfirmOrderUseCase,
    private val analyticsService: AnalyticsService,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Throws when the screen was started without arguments, so construction itself fails fast
     * rather than confirming nothing.
     */
    private val arguments: OndcPaymentConfirmationArguments =
        savedStateHandle["KEY_PAYMENT_ORDER_CONFIRMATION"]
            ?: error("No arguments set")
    /**
     * Holds the running confirmation so a new call can cancel it.
     */
    private var confirmOrderJob: Job? = null
    val plantixOrderId = arguments.orderConfirmation.plantixOrderId
    /**
     * Starts as Loading, so observers see a loading state before the first real emission.
     */
    private val confirmOrderStateFlow: MutableStateFlow<Resource<Unit>> =
        MutableStateFlow(Loading())
    /**
     * As a StateFlow, this gives each new observer the latest state, including one replayed after
     * recreation.
     */
    val confirmOrderState: LiveData<Resource<Unit>> = confirmOrderStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Stored in saved state so it survives process death. It is set only after the use case
     * returns, so a confirmation interrupted mid-call runs again.
     */
    var hasBeenConfirmed: Boolean
        get() = savedStateHandle[KEY_HAS_BEEN_CONFIRMED] ?: false
        set(value) {
            savedStateHandle[KEY_HAS_BEEN_CONFIRMED] = value
        }

    /**
     * Null together with hasBeenConfirmed true means the stored outcome was a success.
     */
    var confirmationFailureType: FailureType?
        get() = savedStateHandle[KEY_CONFIRMATION_FAILURE_TYPE]
        set(value) {
            savedStateHandle[KEY_CONFIRMATION_FAILURE_TYPE] = value
        }

    init {
        confirmOrder()
    }

    /**
     * Both stored values must be cleared first, otherwise confirmOrder would just replay the old
     * result.
     */
    fun retry() {
        hasBeenConfirmed = false
        confirmationFailureType = null
        confirmOrder()
    }

    fun confirmOrder() {
        // Cancelling first keeps two launches from racing to emit; the cancelled launch's last
        // emission may still stand until the new one emits.
        confirmOrderJob?.cancel()
        confirmOrderJob = viewModelScope.launch {
            // This order id skips the use case and analytics entirely: it emits Loading, waits two
            // seconds, then emits Success.
            if (plantixOrderId == "DEBUG_FAKE_SUCCESS_ORDER_ID") {
                confirmOrderStateFlow.emit(Loading())
                delay(2_000L)
                confirmOrderStateFlow.emit(Success(Unit))
            } else {
                // Replays the stored outcome. For example, a stored failure type X yields
                // Failure(X), and a null type yields Success(Unit).
                if (hasBeenConfirmed) {
                    val resultType = confirmationFailureType
                    val resource: Resource<Unit> = if (resultType != null) {
                        Failure(resultType)
                    } else {
                        Success(Unit)
                    }
                    confirmOrderStateFlow.emit(resource)
                } else {
                    confirmOrderStateFlow.emit(Loading())
                    val success = confirmOrderUseCase.invoke(arguments.orderConfirmation)
                    hasBeenConfirmed = true
                    // A Success leaves this null, and a Failure stores its failureType for later
                    // replay.
                    confirmationFailureType = (success as? Failure)?.failureType

                    // Only successful confirmations are tracked, and they are tracked before the
                    // state is emitted.
                    if (success is Success) {
                        val productOrder = arguments.productOrder
                        analyticsService.onConfirmOrder(
                            eCommerceItem = AnalyticsService.OndcECommerceItem(
                                productId = productOrder.productId,
                                productName = productOrder.productName,
                                productBrand = productOrder.productBrand,
                                productPrice = productOrder.productPrice,
                                productCategory = productOrder.productCategory.key,
                                productQuantity = productOrder.orderProductCount
                            ),
                            orderValue = productOrder.orderPrice,
                            orderCurrency = productOrder.orderCurrency
                        )
                    }
                    confirmOrderStateFlow.emit(success)
                }
            }
        }
    }

    companion object{
        private const val KEY_HAS_BEEN_CONFIRMED = "KEY_HAS_BEEN_CONFIRMED"
        private const val KEY_CONFIRMATION_FAILURE_TYPE = "KEY_CONFIRMATION_FAILURE_TYPE"
    }
}
