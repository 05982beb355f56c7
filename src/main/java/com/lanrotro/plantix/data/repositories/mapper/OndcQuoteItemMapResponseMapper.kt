/*
 * Turns a map of quote price items into a quote, with the TOTAL item kept as a separate total.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.response.OndcQuotePriceItemResponse
import com.lanrotro.plantix.domain.ondc.OndcPrice
import com.lanrotro.plantix.domain.ondc.OndcPriceItem
import com.lanrotro.plantix.domain.ondc.OndcPriceItemType
import com.lanrotro.plantix.domain.ondc.OndcQuote

object OndcQuoteItemMapResponseMapper {

    /** The keys are the lowercase type names (unknown keys are OTHER); a quote without a total throws. */
    fun map(quote: Map<String, OndcQuotePriceItemResponse>): OndcQuote {
        // Keys are compared with lowercase enum names, so "total" gives TOTAL while "Total" gives
        // OTHER.
        val items = quote.map { (key, item) ->
            OndcPriceItem(
                type = OndcPriceItemType.entries.find { it.name.lowercase() == key } ?: OndcPriceItemType.OTHER,
                price = OndcPrice(value = item.value.toDouble(), currency = item.currency),
                title = item.title
            )
        }
        // A map holds at most one "total" key, so at most one item can match. That item also stays
        // in priceItems.
        val total = requireNotNull(items.find { it.type == OndcPriceItemType.TOTAL }) { "Can not map quote without total." }
        return OndcQuote(priceItems = items, total = total)
    }
}
