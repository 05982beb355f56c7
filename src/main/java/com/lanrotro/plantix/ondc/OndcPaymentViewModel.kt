/*
 * Drives a single-product checkout screen: it builds the product state from navigation arguments,
 * waits for a delivery address, then asks the select-order use case for prices and payment data.
 * Results flow through three MutableStateFlows (product UI state, total price, payment payload),
 * each exposed as LiveData. Each new selection clears the payload stored in SavedStateHandle and
 * cancels the earlier select job, so only the newest request can publish results. While that
 * stored payload is marked as payment started, reloads and order count changes are ignored until
 * the payment is canceled.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcBilling
import com.lanrotro.plantix.domain.ondc.OndcContact
import com.lanrotro.plantix.domain.ondc.OndcOrderSelectResult
import com.lanrotro.plantix.domain.ondc.OndcOrderSelection
import com.lanrotro.plantix.domain.ondc.OndcUserAddress
import com.lanrotro.plantix.domain.ondc.usecase.address.GetSelectedOndcUserAddressUseCase
import com.lanrotro.plantix.domain.ondc.usecase.order.SelectOrderUseCase
import com.lanrotro.plantix.ondc.ui.OndcOrderPricePresentation
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState
import com.lanrotro.plantix.ondc.ui.OndcUiAddressData
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
internal class OndcPaymentViewModel @Inject constructor(
    getSelectedOndcUserAddress: GetSelectedOndcUserAddressUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val selectOrder: SelectOrderUseCase,
    private val analyticsService: AnalyticsService,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The arguments must be stored under the key "OndcPaymentArguments"; if they are missing,
     * checkNotNull throws IllegalStateException while the ViewModel is being built.
     */
    private val arguments: OndcPaymentArguments =
        checkNotNull(savedStateHandle.get<OndcPaymentArguments>("OndcPaymentArguments")) {
            "No arguments set"
        }

    val currencyFormatter = IndiaCurrencyFormatter()
    private val resources = localizedResourcesProvider.getLocalizedResources()
    /**
     * distinctUntilChanged stops an equal address emitted again from starting a new order
     * selection.
     */
    private val selectedAddressFlow = getSelectedOndcUserAddress.invoke().distinctUntilChanged()
    /**
     * Stays null until a product state exists; paymentUiState filters out the null, so observers
     * first see a real state.
     */
    private val paymentUiStateFlow = MutableStateFlow<OndcPaymentUiState?>(null)
    private val orderTotalPriceFlow = MutableStateFlow<Resource<OndcOrderTotalPriceState>>(Loading())
    /**
     * Success(null) is the idle value, meaning no payment payload is ready; Loading marks a
     * selection in progress.
     */
    private val paymentPayloadStateFlow = MutableStateFlow<Resource<OndcPaymentPayload?>>(Success(null))
    /**
     * Last address this ViewModel acted on; observeSelectedAddress skips addresses equal to it,
     * and retry and cancel check it to decide whether to reselect or reload everything.
     */
    private var selectedAddress: OndcUserAddress? = null
    /**
     * Set only when the screen opens without an address, so the first address chosen afterwards is
     * reported to analytics exactly once.
     */
    private var trackAddressSelection: Boolean = false

    /**
     * Each job is kept so the next call of the same kind can cancel it and leave one active
     * coroutine per kind.
     */
    private var loadProductJob: Job? = null
    private var loadAddressJob: Job? = null
    private var selectOrderJob: Job? = null
    private var updateOrderCountJob: Job? = null

    /**
     * Kept in SavedStateHandle rather than a field; it is non-null only after a successful
     * selection, and its paymentStarted flag blocks loadPaymentDetails and updateOrderCount.
     */
    var savedPaymentPayload: OndcPaymentPayload?
        get() = savedStateHandle[KEY_PAYMENT_PAYLOAD]
        private set(value) {
            savedStateHandle[KEY_PAYMENT_PAYLOAD] = value
        }

    val paymentUiState: LiveData<OndcPaymentUiState> = paymentUiStateFlow.filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    val deliveryAddressUiState = selectedAddressFlow.distinctUntilChanged()
        .map { ondcUserAddress ->
            ondcUserAddress?.let { OndcUiAddressData.byUserAddress(it) }
        }
        .asLiveData(viewModelScope.coroutineContext)

    val orderTotalPrice: LiveData<Resource<OndcOrderTotalPriceState>> = orderTotalPriceFlow
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    val paymentPayloadState: LiveData<Resource<OndcPaymentPayload?>> = paymentPayloadStateFlow
        .asLiveData(viewModelScope.coroutineContext)

    init {
        loadPaymentDetails()
    }

    /**
     * requireNotNull throws IllegalArgumentException if no successful selection has stored a
     * payload yet, so call this only after paymentPayloadState delivered one.
     */
    fun setPaymentStarted() {
        val payload = requireNotNull(savedPaymentPayload)
        savedPaymentPayload = payload.copy(paymentStarted = true)
    }

    /**
     * With a known product and address, the payload is kept and only paymentStarted is reset, so
     * the user can pay again without a new request; otherwise the payload is dropped first so that
     * loadPaymentDetails does not return early.
     */
    fun setPaymentCanceled() {
        val uiState = paymentUiStateFlow.value
        if (uiState != null && selectedAddress != null) {
            this.savedPaymentPayload = savedPaymentPayload?.copy(paymentStarted = false)
        } else {
            this.savedPaymentPayload = null
            loadPaymentDetails()
        }
    }

    fun removeProduct() {
    }

    fun retrySelectProduct() {
        // Clearing the payload first also clears paymentStarted, which loadPaymentDetails would
        // otherwise treat as a reason to do nothing.
        savedPaymentPayload = null
        val product = paymentUiStateFlow.value
        val deliveryAddress = selectedAddress
        if (product != null && deliveryAddress != null) {
            selectProduct(deliveryAddress, product)
        } else {
            loadPaymentDetails()
        }
    }

    /**
     * Debounced: each call cancels the pending selection and the previous count job. For example,
     * counts 2, 3 and 4 sent within 750 ms lead to one selection, with count 4.
     */
    fun updateOrderCount(orderCount: Int) {
        if (savedPaymentPayload?.paymentStarted == true) {
            return
        }
        selectOrderJob?.cancel()
        updateOrderCountJob?.cancel()
        updateOrderCountJob = viewModelScope.launch {
            savedPaymentPayload = null
            val product = paymentUiStateFlow.value ?: return@launch
            // A count outside the range throws IllegalArgumentException inside the launched
            // coroutine, before any state is changed.
            require(orderCount >= product.minOrderProductCount) {
                "Order count must not be smaller than min order count."
            }
            require(orderCount <= product.maxOrderProductCount) {
                "Order count must not be greater than max order count."
            }
            val updatedProduct = product.copy(orderProductCount = orderCount)
            paymentUiStateFlow.emit(updatedProduct)
            // The new count is shown even when no address exists; in that case no selection runs
            // and the price state is left as it was.
            val deliveryAddress = selectedAddressFlow.firstOrNull() ?: return@launch
            // Loading is published before the delay so the UI shows progress during the debounce
            // wait as well.
            orderTotalPriceFlow.emit(Loading())
            paymentPayloadStateFlow.emit(Loading())
            // Waits before selecting so that quick count changes are not each sent to the backend.
            delay(750L)
            selectProduct(deliveryAddress, updatedProduct)
        }
    }

    /**
     * Resets the address and payload, then starts over from the arguments; it does nothing while a
     * payment is in progress.
     */
    private fun loadPaymentDetails() {
        if (savedPaymentPayload?.paymentStarted == true) {
            return
        }
        savedPaymentPayload = null
        selectedAddress = null

        loadAddressJob?.cancel()
        loadProductJob?.cancel()

        loadProductJob = viewModelScope.launch {
            paymentPayloadStateFlow.emit(Success(null))

            // Built only from the arguments; showPaymentDetails later replaces most of these
            // fields with the values the backend returns.
            val paymentUiState = OndcPaymentUiState(
                productId = arguments.productId,
                productName = arguments.productName,
                productBrand = arguments.productBrand,
                category = arguments.category,
                providerName = arguments.providerName,
                productThumbnailUrl = arguments.productThumbnailUrl,
                quantity = arguments.quantity,
                quantityUnit = arguments.quantityUnit,
                productPrice = arguments.productPrice,
                minOrderProductCount = arguments.minOrderProductCount,
                maxOrderProductCount = arguments.maxOrderProductCount,
                orderProductCount = arguments.orderProductCount
            )

            // Takes only the current address; later changes are handled by observeSelectedAddress.
            val address = selectedAddressFlow.first()
            selectedAddress = address
            // With an address, the product state is not published here; the select result branches
            // publish it, so the screen waits for prices.
            if (address != null) {
                selectProduct(address, paymentUiState)
                observeSelectedAddress()
            } else {
                // Without an address, the product is shown at once with NoAddressSelected, and the
                // next chosen address is tracked.
                trackAddressSelection = true
                paymentUiStateFlow.emit(paymentUiState)
                orderTotalPriceFlow.emit(Success(OndcOrderTotalPriceState.NoAddressSelected))
                observeSelectedAddress()
            }
        }
    }

    /**
     * Re-collecting the flow sends the current address again; the filter drops it because
     * loadPaymentDetails already stored it in selectedAddress.
     */
    private fun observeSelectedAddress() {
        loadAddressJob?.cancel()
        loadAddressJob = viewModelScope.launch {
            // Only reacts to addresses that differ from the one already selected.
            selectedAddressFlow.filterNot { it == selectedAddress }
                .collectLatest { address ->
                    selectedAddress = address
                    // A null address, or no product state yet, falls back to NoAddressSelected
                    // instead of a selection.
                    val product = paymentUiStateFlow.value
                    if (product != null && address != null) {
                        trackAddressSelectionIfNeeded()
                        selectProduct(address, product)
                    } else {
                        orderTotalPriceFlow.emit(Success(OndcOrderTotalPriceState.NoAddressSelected))
                    }
                }
        }
    }

    /**
     * Cancelling the previous job keeps a slower, older response from overwriting the state of a
     * newer selection.
     */
    private fun selectProduct(deliveryAddress: OndcUserAddress, paymentUiState: OndcPaymentUiState) {
        savedPaymentPayload = null
        selectOrderJob?.cancel()
        selectOrderJob = viewModelScope.launch {
            paymentPayloadStateFlow.emit(Loading())
            orderTotalPriceFlow.emit(Loading())

            // Sends one product mapped to its count, plus coordinates and billing taken from the
            // delivery address; no email is sent.
            val selectOrderResource = selectOrder.invoke(
                OndcOrderSelection(
                    products = mapOf(paymentUiState.productId to paymentUiState.orderProductCount),
                    latitude = deliveryAddress.latitude,
                    longitude = deliveryAddress.longitude,
                    billing = OndcBilling(
                        address = OndcBilling.Address(
                            addressName = deliveryAddress.houseBuilding,
                            locality = deliveryAddress.areaSectorVillage,
                            city = deliveryAddress.city,
                            state = deliveryAddress.state,
                            pinCode = deliveryAddress.pinCode,
                        ),
                        contact = OndcContact(
                            name = deliveryAddress.recipientName,
                            phone = deliveryAddress.recipientPhoneNumber,
                            email = null,
                        )
                    )
                )
            )

            when (selectOrderResource) {
                is Loading -> error("Loading not expected here.")
                is Failure -> {
                    // On a first load with an address the product state has not been published
                    // yet, so it is published here so the screen can still show the product next
                    // to the error.
                    if (paymentUiStateFlow.value == null) {
                        paymentUiStateFlow.emit(paymentUiState.copy())
                    }
                    paymentPayloadStateFlow.emit(selectOrderResource)
                    orderTotalPriceFlow.emit(selectOrderResource)
                }

                is Success -> {
                    when (val result = selectOrderResource.data) {
                        is OndcOrderSelectResult.SelectFailure -> {
                            if (paymentUiStateFlow.value == null) {
                                paymentUiStateFlow.emit(paymentUiState.copy())
                            }
                            // Only LOCATION_NOT_SERVICEABLE maps to the address-specific state;
                            // UNKNOWN maps to the general not-serviceable state.
                            val failureState = when (result.reason) {
                                OndcOrderSelectResult.Reason.LOCATION_NOT_SERVICEABLE -> OndcOrderTotalPriceState.SelectedAddressNotServiceable
                                OndcOrderSelectResult.Reason.UNKNOWN -> OndcOrderTotalPriceState.CurrentlyNotServiceable
                            }
                            orderTotalPriceFlow.emit(Success(failureState))
                            // Resets the payload to idle so no payment can start for an order that
                            // cannot be served.
                            paymentPayloadStateFlow.emit(Success(null))
                        }

                        is OndcOrderSelectResult.SelectSuccess -> {
                            showPaymentDetails(
                                paymentUiState = paymentUiState,
                                deliveryAddress = deliveryAddress,
                                gatewaySuccess = result
                            )
                        }
                    }
                }
            }
        }
    }

    private suspend fun showPaymentDetails(
        paymentUiState: OndcPaymentUiState,
        deliveryAddress: OndcUserAddress,
        gatewaySuccess: OndcOrderSelectResult.SelectSuccess
    ) {
        // Only the first sub order and its first item are used; an empty list throws
        // IllegalArgumentException inside the select coroutine.
        val subItem = gatewaySuccess.subOrders.firstOrNull()
            ?: throw IllegalArgumentException("Can't find sub order in order.")
        val (product, productCount) = subItem.items.firstOrNull()
            ?: throw IllegalArgumentException("Can't find product in sub order.")

        val razorPaymentInfo = gatewaySuccess.razorPaymentInfo
        val paymentOrderId = gatewaySuccess.orderId
        val recipientName = deliveryAddress.recipientName
        val recipientEmail = deliveryAddress.recipientEmail
        val recipientPhoneNumber = deliveryAddress.recipientPhoneNumber

        val productOrder = OndcPaymentConfirmationArguments.ProductOrder(
            productId = product.id,
            productName = product.name,
            productBrand = product.brand,
            productCategory = product.category,
            productPrice = product.price,
            orderProductCount = productCount,
            orderPrice = razorPaymentInfo.amount.toDouble() / 100,
            orderCurrency = razorPaymentInfo.currency
        )
        val paymentPayload = OndcPaymentPayload(
            razorPaymentInfo = razorPaymentInfo,
            plantixOrderId = paymentOrderId,
            recipientEmail = recipientEmail,
            recipientName = recipientName,
            recipientPhoneNumber = recipientPhoneNumber,
            productOrder = productOrder,
        )
        // Stored before any emission, so observers reacting to the payload below already find it
        // through savedPaymentPayload.
        savedPaymentPayload = paymentPayload
        orderTotalPriceFlow.emit(Success(createTotalOrderPrice(gatewaySuccess)))
        // Backend values replace the fields taken from the arguments; productId, the order count
        // and the min and max limits stay as they were.
        paymentUiStateFlow.emit(
            paymentUiState.copy(
                productName = product.name,
                providerName = subItem.providerName,
                category = product.category,
                productThumbnailUrl = product.thumbnail,
                quantity = product.quantity,
                quantityUnit = product.quantityUnit,
                productPrice = product.price,
            )
        )
        // Emitted last, after price and product state, so the payment payload only appears once
        // the screen shows matching data.
        paymentPayloadStateFlow.emit(Success(paymentPayload))
    }

    /**
     * The total string comes from gatewaySuccess.total, and the price lines come from every sub
     * order, localized with the resources read at construction.
     */
    private fun createTotalOrderPrice(gatewaySuccess: OndcOrderSelectResult.SelectSuccess): OndcOrderTotalPriceState {
        return OndcOrderTotalPriceState.OrderTotalPrice(
            totalPrice = OndcOrderPricePresentation.getPriceString(gatewaySuccess.total.value),
            priceItems = OndcOrderPricePresentation.getTotalOrderPriceUiItems(
                subOrders = gatewaySuccess.subOrders,
                resources = resources
            )
        )
    }

    private fun trackAddressSelectionIfNeeded() {
        if (trackAddressSelection) {
            // The flag is cleared before the event is sent, so later address changes are not
            // tracked again.
            trackAddressSelection = false
            analyticsService.onAddDeliveryAddress()
        }
    }

    fun trackBeginCheckout() {
        // Sends nothing until a successful selection has stored a payload; price, total and
        // currency come from that payload, not from the arguments.
        val productOrder = savedPaymentPayload?.productOrder
        if (productOrder != null) {
            val item = AnalyticsService.OndcECommerceItem(
                productId = productOrder.productId,
                productName = productOrder.productName,
                productBrand = productOrder.productBrand,
                productCategory = productOrder.productCategory.key,
                productPrice = productOrder.productPrice,
                productQuantity = productOrder.orderProductCount,
            )
            val total = productOrder.orderPrice
            val currencyCode = productOrder.orderCurrency
            analyticsService.onBeginCheckout(item, total, currencyCode)
        }
    }

    companion object {
        private const val KEY_PAYMENT_PAYLOAD = "KEY_PAYMENT_PAYLOAD"
    }
}
