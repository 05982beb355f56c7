/*
 * Exposes a paged order history as LiveData for display. A Pager asks its factory for a new
 * OndcOrdersPageSource whenever paging starts or the current source is invalidated. Each source
 * loads pages through GetOrdersUseCase, and the view model keeps the newest one so refresh() can
 * invalidate it. The cached stream drops orders that have no sub-orders, then turns each remaining
 * order into a history row through mapOrderItem.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.domain.ondc.usecase.order.GetOrdersUseCase
import com.lanrotro.plantix.ondc.model.OndcOrderHistoryItem
import com.lanrotro.plantix.ondc.model.OndcOrderHistoryOrderItem
import com.lanrotro.plantix.ondc.page_source.OndcOrdersPageSource
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OndcOrderHistoryViewModel @Inject constructor(
    private val getOrders: GetOrdersUseCase,
) : ViewModel() {
    /**
     * One formatter is created for the view model and reused for every mapped row.
     */
    private val currencyFormatter = IndiaCurrencyFormatter()

    // Latest page source created by the pager, invalidated on refresh.
    private var currentPageSource: OndcOrdersPageSource? = null

    private val pageItemsFlow: Flow<PagingData<OndcOrderHistoryItem>> = Pager(
        config = PagingConfig(pageSize = 0, enablePlaceholders = false, prefetchDistance = 5),
        pagingSourceFactory = {
            OndcOrdersPageSource({ pageInfo ->
                getOrders(pageInfo)
            }).also { currentPageSource = it }
        }
    ).flow.cachedIn(viewModelScope).map { pagingData ->
            pagingData.filter { order -> order.subOrders.isNotEmpty() }.map { order -> mapOrderItem(order) }
    }
    internal val pageItems: LiveData<PagingData<OndcOrderHistoryItem>> = pageItemsFlow
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Invalidating makes the Pager call the factory again, so a fresh source reloads the list from
     * the start; before the first source exists this does nothing.
     */
    fun refresh() {
        currentPageSource?.invalidate()
    }

    /**
     * Shows only the first sub-order and its first item. Orders without a sub-order are left out
     * before, and a mapped sub-order always has an item.
     */
    private fun mapOrderItem(order: OndcOrder): OndcOrderHistoryItem {
        val subOrder = order.subOrders.first()
        val product = subOrder.items.first()

        // Only the order total is formatted, with false as the second argument; the id, creation
        // time and sub-order status are passed on unchanged, along with the first product's
        // thumbnail and the pair's second value.
        return OndcOrderHistoryOrderItem(
            order.id,
            order.createdAt,
            currencyFormatter.format(order.total.value, false).formattedValue,
            product.first.thumbnail,
            product.second,
            subOrder.status
        )
    }

    companion object
}
