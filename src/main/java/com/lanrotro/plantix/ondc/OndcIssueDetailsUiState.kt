/*
 * Describes what the issue details screen shows: the issue, its order id, its timeline items, and
 * flags for a new-messages badge, for showing the rating and for a rating already given. As a data
 * class, the outer state gets equals and hashCode over all six properties. The nested
 * OrderProductState writes the same logic by hand over its five properties.
 */
package com.lanrotro.plantix.ondc

import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcSubOrderStatus
import com.lanrotro.plantix.ondc.ui.OndcIssueTimelineUiItem
import java.util.Date

data class OndcIssueDetailsUiState(
    val orderIssue: OndcIssue,
    val orderId: String,
    val issueEventDetailsItems: List<OndcIssueTimelineUiItem>,
    val showNewMessagesBadge: Boolean,
    val showRating: Boolean,
    val isRated: Boolean,
) {
    class OrderProductState(
        val orderId: String,
        val productThumbnail: String,
        val orderDate: Date,
        val priceText: String,
        val orderStatus: OndcSubOrderStatus,
    ) {
        /**
         * Compares every property in declaration order and returns false at the first mismatch.
         * orderDate uses Date equality, which compares the millisecond value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderProductState) return false

            if (orderId != other.orderId) return false
            if (productThumbnail != other.productThumbnail) return false
            if (orderDate != other.orderDate) return false
            if (priceText != other.priceText) return false
            if (orderStatus != other.orderStatus) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the five hashes in the same order equals checks them, so equal states always
            // give equal hashes.
            var result = orderId.hashCode()
            result = 31 * result + productThumbnail.hashCode()
            result = 31 * result + orderDate.hashCode()
            result = 31 * result + priceText.hashCode()
            result = 31 * result + orderStatus.hashCode()
            return result
        }

        override fun toString(): String {
            return "OrderProductState(orderId=$orderId, productThumbnail=$productThumbnail, orderDate=$orderDate, priceText=$priceText, orderStatus=$orderStatus)"
        }
    }
}
