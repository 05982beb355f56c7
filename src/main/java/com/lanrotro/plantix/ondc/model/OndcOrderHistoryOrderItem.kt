/*
 * Holds one order row for an order history list and answers two comparison questions: isSameItem
 * matches rows by orderId alone, while isSameContent compares every other field.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcSubOrderStatus
import java.util.Date

internal data class OndcOrderHistoryOrderItem(
    val orderId: String,
    val date: Date,
    val priceText: String,
    val productThumbnail: String,
    val orderCount: Int,
    val status: OndcSubOrderStatus,
) : OndcOrderHistoryItem {
    /**
     * Two rows with the same orderId count as one item even if their status or price differ.
     */
    override fun isSameItem(otherItem: OndcOrderHistoryItem): Boolean {
        return otherItem is OndcOrderHistoryOrderItem && otherItem.orderId == orderId
    }

    override fun isSameContent(otherItem: OndcOrderHistoryItem): Boolean {
        return otherItem is OndcOrderHistoryOrderItem
                && otherItem.date == date
                && otherItem.priceText == priceText
                && otherItem.productThumbnail == productThumbnail
                && otherItem.orderCount == orderCount
                && otherItem.status == status
    }
}
