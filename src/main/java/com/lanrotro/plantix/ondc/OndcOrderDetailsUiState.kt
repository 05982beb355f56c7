/*
 * Holds, as one immutable value, everything shown for a single sub-order: product, seller, price
 * and quantity, order and fulfillment status, totals, address and dates.
 */
package com.lanrotro.plantix.ondc

import com.lanrotro.plantix.domain.ondc.OndcFulfillmentStatus
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcSubOrderStatus
import com.lanrotro.plantix.ondc.ui.OndcOrderTotalPriceState
import com.lanrotro.plantix.ondc.ui.OndcUiAddressData
import java.util.Date

/**
 * Only deliveredDate has a default, which is null. Because showRating comes after it and has no
 * default, a caller that leaves out deliveredDate must pass showRating by name.
 */
data class OndcOrderDetailsUiState(
    val orderId: String,
    val subOrderId: String,
    val productId: String,
    val productName: String,
    val providerName: String,
    val category: OndcProductCategory,
    val productThumbnailUrl: String,
    val productPrice: Double,
    val quantity: String,
    val quantityUnit: String,
    val orderedCount: Int,
    val orderStatus: OndcSubOrderStatus,
    val orderFulfillmentStatus: OndcFulfillmentStatus,
    val customSellerReportIssuePhoneNumber: String?,
    val orderPriceDetails: OndcOrderTotalPriceState.OrderTotalPrice,
    val orderDate: Date,
    val deliveryAddress: OndcUiAddressData,
    val deliveredDate: Date? = null,
    val showRating : Boolean,
)
