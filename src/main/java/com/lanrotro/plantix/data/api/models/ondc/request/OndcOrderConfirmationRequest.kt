/*
 * Moshi-serialized request body that pairs an order id with a nested object of three payment
 * strings, all of them required.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcOrderConfirmationRequest(
    @Json(name = "order_id") val orderId: String,
    @Json(name = "razorpay_details") val razorpayDetails: RazorpayDetails
) {
    @JsonClass(generateAdapter = true)
    data class RazorpayDetails(
        @Json(name = "payment_id") val id: String,
        @Json(name = "order_id") val orderId: String,
        @Json(name = "signature") val signature: String
    )
}
