/*
 * Describes the successful reply to an order select call as a Moshi data class, where each @Json
 * name maps a snake_case JSON key to a non-null Kotlin property, so every key must be present and
 * non-null for it to read.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcOrderSuccessSelectResponse(
    @Json(name = "id") val orderId: String,
    @Json(name = "quote") val quote: Map<String, OndcQuotePriceItemResponse>,
    @Json(name = "sub_orders") val subOrders : List<OndcSubOrderResponse>,
    @Json(name = "razorpay_order") val razorpayOrder: RazorpayResponse
) : OndcOrderSelectResponse {

    /**
     * Nested payment order object read from the razorpay_order key, holding an integer amount,
     * currency, order id and key id.
     */
    @JsonClass(generateAdapter = true)
    data class RazorpayResponse(
        @Json(name = "value") val value: Int,
        @Json(name = "currency") val currency: String,
        @Json(name = "order_id") val orderId: String,
        @Json(name = "api_key_id") val apiKey: String
    )
}
