/*
 * Parcelable arguments that name the order and sub-order for delivery feedback.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OndcDeliveryFeedbackArguments(
    val orderId: String,
    val subOrderId: String,
) : Parcelable {
    companion object
}
