/*
 * One provider's sub-order, with its overall quote, per-item quotes keyed by String, and items
 * each paired with an Int.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcSubOrder(
    val id: String,
    val status: OndcSubOrderStatus,
    val providerName: String,
    val quote: OndcQuote,
    val fulfillment: OndcFulfillment,
    val itemQuotes: Map<String, OndcQuote>,
    val items: List<Pair<OndcProductMinimal, Int>>,
    val sellerAppId: String,
    val isDeHaatSeller: Boolean,
)
