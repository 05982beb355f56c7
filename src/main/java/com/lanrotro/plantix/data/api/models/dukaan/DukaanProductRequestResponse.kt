package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The shop's answer to a product request: when the next request for the product may be made (ms since the epoch).
 */
@JsonClass(generateAdapter = true)
data class DukaanProductRequestResponse(
    @Json(name = "product_id") val productId: String,
    @Json(name = "next_request_possible_at") val nextRequestPossibleAt: Long,
)
