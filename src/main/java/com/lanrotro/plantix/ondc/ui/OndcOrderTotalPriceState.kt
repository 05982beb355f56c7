/*
 * A closed set of states for an order's total price: three states that carry no data, or a
 * nullable total string together with its price rows.
 */
package com.lanrotro.plantix.ondc.ui

sealed interface OndcOrderTotalPriceState {
    data object NoAddressSelected : OndcOrderTotalPriceState
    data object SelectedAddressNotServiceable : OndcOrderTotalPriceState
    data object CurrentlyNotServiceable : OndcOrderTotalPriceState
    data class OrderTotalPrice(val totalPrice: String?, val priceItems: List<OndcOrderPriceUiItem>) :
        OndcOrderTotalPriceState
}
