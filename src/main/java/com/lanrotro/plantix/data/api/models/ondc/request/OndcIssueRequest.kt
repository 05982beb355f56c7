/*
 * Describes a new issue on an order and sub-order; the Kotlin field issueType is sent under the
 * JSON key "cause", and images is optional.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcIssueRequest(
    @Json(name = "order_id")
    val orderId: String,
    @Json(name = "sub_order_id")
    val subOrderId: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "cause")
    val issueType: String,
    @Json(name = "images")
    val images: List<String>?
)
