/*
 * Parcelable UI state carrying an order's id, an optional product image and the sub-order status.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import com.lanrotro.plantix.domain.ondc.OndcSubOrderStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class OndcDeliveryFeedbackOrderUiState(
    val orderId: String,
    val productImage: String?,
    val subOrderStatus: OndcSubOrderStatus,
) : Parcelable
