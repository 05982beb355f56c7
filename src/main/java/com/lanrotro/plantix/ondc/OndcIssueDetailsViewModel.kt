/*
 * Backs an issue details screen. It loads an issue by id and maps it into a UI state with a
 * date-sorted timeline and flags for closing and rating. It then loads the linked order to build a
 * product summary. Two MutableStateFlows hold Resource values (Loading, Failure or Success) and
 * are exposed as LiveData that skips a value equal to the previous one. The issue, order and
 * sub-order ids live in SavedStateHandle. bindIssueId must run first, because refresh, retry and
 * retryLoadOrderProduct require those ids.
 */
package com.lanrotro.plantix.ondc

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcIssueStatus
import com.lanrotro.plantix.domain.ondc.OndcIssueSupportRating
import com.lanrotro.plantix.domain.ondc.OndcIssueTimelineEventType
import com.lanrotro.plantix.domain.ondc.usecase.issue.CloseIssueUseCase
import com.lanrotro.plantix.domain.ondc.usecase.issue.GetIssueUseCase
import com.lanrotro.plantix.domain.ondc.usecase.issue.RateIssueSupportUseCase
import com.lanrotro.plantix.domain.ondc.usecase.order.GetOrderUseCase
import com.lanrotro.plantix.ondc.OndcIssueDetailsUiState.OrderProductState
import com.lanrotro.plantix.ondc.ui.OndcIssueTimelineUiItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class OndcIssueDetailsViewModel @Inject constructor(
    private val getIssue: GetIssueUseCase,
    private val getOrder: GetOrderUseCase,
    private val rateIssueSupport: RateIssueSupportUseCase,
    private val closeIssueUseCase: CloseIssueUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private companion object {
        /**
         * Keys under which the three ids are kept in the SavedStateHandle.
         */
        private const val SAVED_ISSUE_ID = "SAVED_ISSUE_ID"

        private const val SAVED_ORDER_ID = "SAVED_ORDER_ID"
        private const val SAVED_SUB_ORDER_ID = "SAVED_SUB_ORDER_ID"
    }

    /**
     * Read once at construction, so timeline button labels use these resources for the lifetime of
     * the ViewModel.
     */
    private val resources: Resources = localizedResourcesProvider.localizedResources
    private val currencyFormatter = IndiaCurrencyFormatter()
    /**
     * Starts as Loading, so observers see a loading state before any fetch has run.
     */
    private val orderProductStateFlow =
        MutableStateFlow<Resource<OrderProductState>>(
            Loading()
        )
    /**
     * Collection runs in viewModelScope's context while the LiveData is observed.
     */
    val orderProduct: LiveData<Resource<OrderProductState>> =
        orderProductStateFlow.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()
    private val detailsUiStateFlow = MutableStateFlow<Resource<OndcIssueDetailsUiState>>(Loading())
    val detailsUiState: LiveData<Resource<OndcIssueDetailsUiState>> =
        detailsUiStateFlow.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()
    /**
     * Setting this directly only stores the id and starts no load; bindIssueId is the path that
     * also fetches.
     */
    var issueId: String?
        get() = savedStateHandle[SAVED_ISSUE_ID]
        set(value) {
            savedStateHandle[SAVED_ISSUE_ID] = value
        }
    private var orderId: String?
        get() = savedStateHandle[SAVED_ORDER_ID]
        set(value) {
            savedStateHandle[SAVED_ORDER_ID] = value
        }
    private var subOrderId: String?
        get() = savedStateHandle[SAVED_SUB_ORDER_ID]
        set(value) {
            savedStateHandle[SAVED_SUB_ORDER_ID] = value
        }
    /**
     * Held so that a new close or load request cancels the one still running; submitRating keeps
     * no such job.
     */
    private var closeIssueJob: Job? = null
    private var loadIssueDetailsJob: Job? = null

    fun refresh() {
        // Throws IllegalArgumentException if bindIssueId has never stored an id.
        val id = requireNotNull(issueId) { "No id set." }
        loadIssueDetails(id)
    }

    fun retry() {
        val id = requireNotNull(issueId) { "No id set." }
        loadIssueDetails(id)
    }

    fun retryLoadOrderProduct() {
        viewModelScope.launch {
            // Checked inside the coroutine, so a missing id fails there rather than at the call
            // site. Both ids stay null until an issue load succeeds.
            val orderId = requireNotNull(orderId) { "No order id set." }
            val subOrderId = requireNotNull(subOrderId) { "No sub order id set." }
            loadOrderProduct(orderId, subOrderId)
        }
    }

    fun closeIssue() {
        // A repeated tap cancels the earlier close before starting a new one.
        closeIssueJob?.cancel()
        closeIssueJob = viewModelScope.launch {
            // Proceeds only when the current state is Success; while loading or after a failure
            // the call does nothing.
            @Suppress("UNCHECKED_CAST")
            val uiState = (detailsUiStateFlow.value as? Success<OndcIssueDetailsUiState>)?.data ?: return@launch
            // Replaces the shown details with Loading for the duration of the close request.
            detailsUiStateFlow.emit(Loading())
            when (val result = closeIssueUseCase.invoke(uiState.orderIssue.id)) {
                is Failure -> {
                    detailsUiStateFlow.emit(Failure(result.failureType))
                }

                is Loading -> {
                    error("No expected loading.")
                }

                is Success -> {
                    // Reloads so the UI reflects the closed status; this launches its own job and
                    // cancels any load in progress.
                    loadIssueDetails(uiState.orderIssue.id)
                }
            }
        }
    }

    fun submitRating(isThumbUp: Boolean) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val uiState = (detailsUiStateFlow.value as? Success<OndcIssueDetailsUiState>)?.data ?: return@launch
            // The state is marked rated before the request is sent, and nothing below changes it
            // afterwards.
            detailsUiStateFlow.emit(Success(uiState.copy(isRated = true)))
            val rating = if (isThumbUp) OndcIssueSupportRating.THUMBS_UP else OndcIssueSupportRating.THUMBS_DOWN
            rateIssueSupport.invoke(uiState.orderIssue.id, rating)
        }
    }

    fun bindIssueId(issueId: String) {
        // Binding the same id again is a no-op, so a recreated screen does not refetch. A new id
        // clears the order ids, so retryLoadOrderProduct cannot reach the previous issue's order.
        if (this.issueId != issueId) {
            this.issueId = issueId
            orderId = null
            subOrderId = null
            loadIssueDetails(issueId)
        }
    }

    private fun loadIssueDetails(issueId: String) {
        loadIssueDetailsJob?.cancel()
        loadIssueDetailsJob = viewModelScope.launch {
            // Both flows reset to Loading. On Failure only the details flow changes, so the
            // product flow stays Loading.
            detailsUiStateFlow.emit(Loading())
            orderProductStateFlow.emit(Loading())
            when (val result = getIssue.invoke(issueId)) {
                is Failure -> {
                    detailsUiStateFlow.emit(result)
                    return@launch
                }

                is Loading -> {
                    error("Loading not expected here.")
                }

                is Success -> {
                    val orderIssue = result.data
                    // Stored before the product load, so retryLoadOrderProduct can repeat it with
                    // the same ids.
                    orderId = orderIssue.orderId
                    subOrderId = orderIssue.subOrderId
                    // Details are emitted first and the order is fetched afterwards in the same
                    // job, so cancelling the job also stops the order load.
                    showIssueDetails(orderIssue)
                    loadOrderProduct(orderIssue.orderId, orderIssue.subOrderId)
                }
            }
        }
    }

    private suspend fun loadOrderProduct(orderId: String, subOrderId: String) {
        orderProductStateFlow.emit(Loading())
        val state = when (val orderResult = getOrder.invoke(orderId)) {
            is Failure -> orderResult
            is Loading -> error("Loading not expected here.")
            is Success -> {
                // first throws NoSuchElementException if no sub-order has this id. items.first()
                // throws the same way if the sub-order has no items.
                val subOrder = orderResult.data.subOrders.first { it.id == subOrderId }
                val product = subOrder.items.first().first
                Success(
                    OrderProductState(
                        orderId = orderId,
                        productThumbnail = product.thumbnail,
                        orderDate = orderResult.data.createdAt,
                        priceText = orderResult.data.total.value.let {
                            // The order total is formatted to text here, rather than the
                            // sub-order's own amount.
                            currencyFormatter.format(it, false).formattedValue
                        },
                        orderStatus = subOrder.status
                    )
                )
            }
        }
        orderProductStateFlow.emit(state)
    }

    private suspend fun showIssueDetails(orderIssue: OndcIssue) {
        // A non-null rating counts as already rated and hides the rating prompt.
        val hasAlreadyRated = orderIssue.rating != null
        val timeline = mapIssueTimeline(orderIssue.events, orderIssue.infoRequest)
        val lastEventType = orderIssue.events.lastOrNull()?.type
        // Example: last event RESOLVE with status OPEN shows the button, while the same event with
        // status CLOSED hides it. With no events, lastEventType is null, so only an open
        // information request can show it.
        val showCloseIssueButton = (lastEventType == OndcIssueTimelineEventType.RESOLVE
                || orderIssue.hasOpenInformationRequest)
                && orderIssue.status == OndcIssueStatus.OPEN

        // Rating is offered only for a CLOSED issue that has not been rated.
        detailsUiStateFlow.emit(
            Success(
                OndcIssueDetailsUiState(
                    orderIssue = orderIssue,
                    orderId = orderIssue.orderId,
                    issueEventDetailsItems = timeline,
                    showNewMessagesBadge = orderIssue.hasOpenInformationRequest,
                    showRating = orderIssue.status == OndcIssueStatus.CLOSED && !hasAlreadyRated,
                    isRated = hasAlreadyRated
                )
            )
        )
    }

    private fun mapIssueTimeline(
        events: List<OndcIssue.TimelineEvent>,
        infoRequests: List<OndcIssue.InfoRequest>
    ): List<OndcIssueTimelineUiItem> {
        // Ids come from positions before sorting. sortedBy is stable, so events with equal dates
        // keep their original order.
        return events.map { event ->
            val index = events.indexOf(event)
            // Used as an expression, the when must cover every event type, so a new type will not
            // compile until it is mapped.
            when (event.type) {
                // Only resolve events carry an action button, labelled with the open action
                // string.
                OndcIssueTimelineEventType.RESOLVE -> {
                    OndcIssueTimelineUiItem.Event(
                        id = index,
                        event = event,
                        date = event.date,
                        buttonActionText = resources.getString(R.string.action_open)
                    )
                }

                // These two types also pass the event's support contact to the item.
                OndcIssueTimelineEventType.NEED_MORE_INFO, OndcIssueTimelineEventType.CASCADED -> {
                    OndcIssueTimelineUiItem.Event(
                        id = index,
                        event = event,
                        contact = event.supportContact,
                        date = event.date
                    )
                }

                OndcIssueTimelineEventType.OPEN, OndcIssueTimelineEventType.CLOSE,
                OndcIssueTimelineEventType.PROCESSING, OndcIssueTimelineEventType.ESCALATE -> {
                    OndcIssueTimelineUiItem.Event(
                        id = index,
                        event = event,
                        date = event.date
                    )
                }
            }
        }.sortedBy { it.date }
    }
}
