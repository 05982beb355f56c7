/*
 * Groups a quote's individual price items with a separate total item.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcQuote(
    val priceItems: List<OndcPriceItem>,
    val total: OndcPriceItem
)
