/*
 * Turns the quotes of one or more sub-orders into an ordered list of price rows for display. Price
 * items from item quotes and from fulfillment quotes are sorted into buckets by type, and each
 * bucket is summed. Each non-zero sum becomes a labelled row with a running sortingIndex, and
 * non-zero misc and other items follow as individual rows. All amounts go through one shared
 * currency formatter. Misc labels come from OndcPriceItemTypePresentation or from the item's own
 * title.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.res.Resources
import com.lanrotro.plantix.domain.ondc.OndcPriceItem
import com.lanrotro.plantix.domain.ondc.OndcPriceItemType
import com.lanrotro.plantix.domain.ondc.OndcSubOrder
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

object OndcOrderPricePresentation {

    /**
     * A single formatter instance is shared by all calls, so every row's amount is formatted the
     * same way.
     */
    private val currencyFormatter = IndiaCurrencyFormatter()

    /**
     * Resources is used only to resolve row labels. An empty subOrders list yields an empty
     * result, because every sum stays 0.0 and miscItems stays empty.
     */
    fun getTotalOrderPriceUiItems(subOrders: List<OndcSubOrder>, resources: Resources): List<OndcOrderPriceUiItem> {
        val priceItems = mutableListOf<OndcPriceItem>()
        subOrders.forEach { subOrder ->
            val itemPriceItems= mutableListOf<OndcPriceItem>()
            // itemQuotes is a map and only its values are read. The map's iteration order decides
            // the order of item-level misc rows.
            subOrder.itemQuotes.values.forEach { quote ->
                itemPriceItems.addAll(quote.priceItems)
            }
            priceItems.addAll(itemPriceItems)
        }
        // Fulfillment items are gathered after all item quotes, so their misc rows come after
        // every item-level misc row.
        val fulfillmentPriceItems = mutableListOf<OndcPriceItem>()
        subOrders.forEach { subOrder ->
            fulfillmentPriceItems.addAll(subOrder.fulfillment.quote.priceItems)
        }
        // Group price items by type
        val subTotalItems = mutableListOf<OndcPriceItem>()
        val fulfillmentSubTotalItems = mutableListOf<OndcPriceItem>()
        val discountItems = mutableListOf<OndcPriceItem>()
        val taxItems = mutableListOf<OndcPriceItem>()
        val packItems = mutableListOf<OndcPriceItem>()
        val miscItems = mutableListOf<OndcPriceItem>()
        // An item-level SUB_TOTAL goes to subTotalItems, while the same type from a fulfillment
        // goes to fulfillmentSubTotalItems; the other buckets are shared by both sources.
        priceItems.forEach { item ->
            when (item.type) {
                // TOTAL entries are dropped, so they never produce a row or enter any sum.
                OndcPriceItemType.TOTAL -> {
                    // Ignore
                }

                OndcPriceItemType.SUB_TOTAL -> subTotalItems.add(item)
                OndcPriceItemType.DISCOUNT -> discountItems.add(item)
                OndcPriceItemType.TAXES -> taxItems.add(item)
                OndcPriceItemType.PACKING -> packItems.add(item)
                OndcPriceItemType.MISC, OndcPriceItemType.OTHER -> {
                    // Misc or other items worth exactly 0.0 are skipped; negative ones are kept.
                    if (item.price.value != 0.0) {
                        miscItems.add(item)
                    }
                }
            }
        }
        fulfillmentPriceItems.forEach { item ->
            when (item.type) {
                OndcPriceItemType.TOTAL -> {
                    // Ignore
                }

                // Kept apart from item sub-totals so that delivery gets its own row.
                OndcPriceItemType.SUB_TOTAL -> fulfillmentSubTotalItems.add(item)
                OndcPriceItemType.DISCOUNT -> discountItems.add(item)
                OndcPriceItemType.TAXES -> taxItems.add(item)
                OndcPriceItemType.PACKING -> packItems.add(item)
                OndcPriceItemType.MISC, OndcPriceItemType.OTHER -> {
                    if (item.price.value != 0.0) {
                        miscItems.add(item)
                    }
                }
            }
        }
        val totalItemsSubTotal = subTotalItems.sumOf { it.price.value }
        val totalFulfillmentsSubTotal = fulfillmentSubTotalItems.sumOf { it.price.value }
        // The sub total adds items and delivery only: items 350.0 and delivery 40.0 give 390.0.
        // Taxes, packing and discounts are not included.
        val mergedSubTotal = totalItemsSubTotal + totalFulfillmentsSubTotal
        val totalTaxes = taxItems.sumOf { it.price.value }
        val totalDiscount = discountItems.sumOf { it.price.value }
        val totalPacking = packItems.sumOf { it.price.value }

        val resultItems = mutableListOf<OndcOrderPriceUiItem>()
        // The index is incremented only when a row is added, so skipped zero rows leave no gaps.
        // With items 350, delivery 40, no packing and tax 18, the items, delivery, sub total and
        // tax rows get indices 0, 1, 2 and 3.
        var sortingIndex = 0
        // Each summary row is added only when its sum is non-zero, so a bucket whose items cancel
        // out to 0.0 is hidden as well.
        if (totalItemsSubTotal != 0.0) {
            resultItems.add(
                OndcOrderPriceUiItem(
                    sortingIndex = sortingIndex++,
                    name = resources.getString(R.string.ondc_order_items),
                    price = getPriceString(totalItemsSubTotal)
                )
            )
        }
        if (totalFulfillmentsSubTotal != 0.0) {
            resultItems.add(
                OndcOrderPriceUiItem(
                    sortingIndex = sortingIndex++,
                    name = resources.getString(R.string.ondc_order_delivery),
                    price = getPriceString(totalFulfillmentsSubTotal)
                )
            )
        }
        if (mergedSubTotal != 0.0) {
            resultItems.add(
                OndcOrderPriceUiItem(
                    sortingIndex = sortingIndex++,
                    name = resources.getString(R.string.ondc_order_sub_total),
                    price = getPriceString(mergedSubTotal)
                )
            )
        }
        if (totalPacking != 0.0) {
            resultItems.add(
                OndcOrderPriceUiItem(
                    sortingIndex = sortingIndex++,
                    name = resources.getString(R.string.ondc_order_packing),
                    price = getPriceString(totalPacking)
                )
            )
        }
        if (totalTaxes != 0.0) {
            resultItems.add(
                OndcOrderPriceUiItem(
                    sortingIndex = sortingIndex++,
                    name = resources.getString(R.string.ondc_order_tax),
                    price = getPriceString(totalTaxes)
                )
            )
        }
        // The discount total keeps the sign it was summed with; the row is marked DISCOUNT by its
        // type, not by its sign.
        if (totalDiscount != 0.0) {
            resultItems.add(
                OndcOrderPriceUiItem(
                    sortingIndex = sortingIndex++,
                    name = resources.getString(R.string.ondc_order_discount),
                    price = getPriceString(totalDiscount),
                    type = OndcOrderPriceUiItem.ItemType.DISCOUNT
                )
            )
        }
        // Each misc item stays a separate row after all summary rows. Its type follows its sign,
        // so 25.0 becomes COST and -10.0 becomes DISCOUNT.
        resultItems.addAll(
            miscItems.map {
                OndcOrderPriceUiItem(
                    sortingIndex = sortingIndex++,
                    name = getPriceLabelString(it, resources),
                    price = getPriceString(it.price.value),
                    type = if (it.price.value >= 0) OndcOrderPriceUiItem.ItemType.COST else OndcOrderPriceUiItem.ItemType.DISCOUNT
                )
            }
        )
        return resultItems
    }

    /**
     * Calls IndiaCurrencyFormatter.format with false as the second argument and keeps only
     * formattedValue.
     */
    fun getPriceString(price: Double): String {
        return currencyFormatter.format(price, false).formattedValue
    }

    /**
     * Uses the fixed label for the item's type when there is one. MISC and OTHER have none, so the
     * item's title is used, falling back to the other-charges string when the title is null.
     */
    fun getPriceLabelString(item: OndcPriceItem, resources: Resources): String {
        val labelNameRes = OndcPriceItemTypePresentation.getLabelNameRes(item.type)
        return if (labelNameRes != null) {
            resources.getString(labelNameRes)
        } else {
            item.title ?: resources.getString(R.string.ondc_order_other_charges)
        }
    }
}
