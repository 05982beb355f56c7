/*
 * One priced entry tagged with its type; title may be null.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcPriceItem(
        val type: OndcPriceItemType,
        val price: OndcPrice,
        val title: String?
)
