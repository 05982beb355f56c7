/*
 * Loads one ONDC order by the id kept in saved state and turns it into a single UI state for the
 * order details screen. Each load, at creation and on retry, cancels the one before it, emits
 * Loading, then either passes on the use case's Failure or builds an OndcOrderDetailsUiState from
 * the order's first sub order and item. Every result goes through one MutableStateFlow, which the
 * screen observes as LiveData bound to viewModelScope. updateDeliveryRatingCard only recomputes
 * the rating flag on a state that has already loaded as Success.
 */
package com.lanrotro.plantix.ondc

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.feedback.usecase.IsOndcDeliveryFeedbackGivenUseCase
import com.lanrotro.plantix.domain.ondc.OndcFulfillmentStatus
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.domain.ondc.usecase.order.GetOrderUseCase
import com.lanrotro.plantix.ondc.ui.OndcOrderPricePresentation
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState
import com.lanrotro.plantix.ondc.ui.OndcUiAddressData
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OndcOrderDetailsViewModel @Inject constructor(
    private val getOndOrder: GetOrderUseCase,
    private val isDeliveryFeedbackGiven: IsOndcDeliveryFeedbackGivenUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Whoever opens the screen must put the order id into saved state under this key; without it
     * the ViewModel throws while it is being constructed.
     */
    private val plantixOrderId = savedStateHandle.get<String>("KEY_PLANTIX_ORDER_ID")
        ?: throw IllegalStateException("No order id set")
    val currencyFormatter = IndiaCurrencyFormatter()
    /**
     * The resources are read once here and are later used for the price line labels in
     * createPriceDetails.
     */
    private val resources: Resources = localizedResourcesProvider.localizedResources
    private val uiStateFlow =
        MutableStateFlow<Resource<OndcOrderDetailsUiState>>(Loading())
    /**
     * A new load cancels the job held here. Otherwise a slower earlier load could emit after a
     * retry and overwrite the newer result.
     */
    private var loadOrderDetailsJob: Job? = null

    val uiState: LiveData<Resource<OndcOrderDetailsUiState>> = uiStateFlow
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    init {
        loadPaymentDetails()
    }


    fun retry() {
        loadPaymentDetails()
    }

    /**
     * Reads the current state without reloading the order. If the state is Loading or Failure, or
     * a Success with null data, it returns without emitting. The card shows only when fulfillment
     * is ORDER_DELIVERED and no feedback is recorded for the sub order, so once feedback exists
     * the next call hides it.
     */
    fun updateDeliveryRatingCard() {
        viewModelScope.launch {
            val state = uiStateFlow.value as? Success<OndcOrderDetailsUiState>
                ?: return@launch
            val stateData = state.data ?: return@launch

            val showDeliveryRatingCard =
                stateData.orderFulfillmentStatus == OndcFulfillmentStatus.ORDER_DELIVERED
                        && !isDeliveryFeedbackGiven(stateData.subOrderId)

            uiStateFlow.emit(
                Success(stateData.copy(showRating = showDeliveryRatingCard))
            )
        }
    }

    private fun loadPaymentDetails() {
        loadOrderDetailsJob?.cancel()
        loadOrderDetailsJob = viewModelScope.launch {
            // Loading is emitted first so the screen shows progress on a retry as well as on the
            // first load.
            uiStateFlow.emit(Loading())
            when (val orderResource = getOndOrder.invoke(plantixOrderId)) {
                is Loading -> error("Loading not expected here.")
                is Failure -> {
                    uiStateFlow.emit(orderResource)
                }

                is Success -> {
                    val ondcOrder = orderResource.data
                    // Only the first sub order and its first item are shown. An order with no sub
                    // order, no item or no quote for that item ends as a FATAL Failure, as a retry
                    // would load the same order.
                    val subOrder = ondcOrder.subOrders.firstOrNull()
                        ?: return@launch uiStateFlow.emit(Failure(FailureType.FATAL))
                    val (orderedProduct, quantity) = subOrder.items.firstOrNull()
                        ?: return@launch uiStateFlow.emit(Failure(FailureType.FATAL))
                    // The unit price is looked up by product id in the sub order's quote map. It
                    // is that quote's total, not the order total.
                    val unitPrice = subOrder.itemQuotes[orderedProduct.id]?.total
                        ?: return@launch uiStateFlow.emit(Failure(FailureType.FATAL))
                    // This uses the same rule as updateDeliveryRatingCard, so the first Success
                    // already carries the correct flag.
                    val showDeliveryRatingCard =
                        subOrder.fulfillment.status == OndcFulfillmentStatus.ORDER_DELIVERED
                                && !isDeliveryFeedbackGiven(subOrder.id)
                    val uiState = OndcOrderDetailsUiState(
                        orderId = ondcOrder.id,
                        subOrderId = subOrder.id,
                        productId = orderedProduct.id,
                        productName = orderedProduct.name,
                        productPrice = unitPrice.price.value,
                        category = orderedProduct.category,
                        quantity = orderedProduct.quantity,
                        quantityUnit = orderedProduct.quantityUnit,
                        productThumbnailUrl = orderedProduct.thumbnail,
                        providerName = subOrder.providerName,
                        orderedCount = quantity,
                        deliveryAddress = OndcUiAddressData.byBilling(billing = ondcOrder.billing),
                        orderStatus = subOrder.status,
                        orderFulfillmentStatus = subOrder.fulfillment.status,
                        customSellerReportIssuePhoneNumber = if (subOrder.isDeHaatSeller) {
                            "18001234567"
                        } else {
                            null
                        },
                        orderPriceDetails = createPriceDetails(ondcOrder),
                        orderDate = ondcOrder.createdAt,
                        showRating = showDeliveryRatingCard
                    )
                    uiStateFlow.emit(Success(uiState))
                }
            }
        }
    }

    /**
     * The headline total comes from the whole order's total. The price line items are built from
     * all sub orders, not only the first one shown in the product fields.
     */
    private fun createPriceDetails(ondcOrder: OndcOrder): OndcOrderTotalPriceState.OrderTotalPrice {
        return OndcOrderTotalPriceState.OrderTotalPrice(
            OndcOrderPricePresentation.getPriceString(ondcOrder.total.value),
            OndcOrderPricePresentation.getTotalOrderPriceUiItems(
                ondcOrder.subOrders,
                resources
            ),
        )
    }

    companion object

}
