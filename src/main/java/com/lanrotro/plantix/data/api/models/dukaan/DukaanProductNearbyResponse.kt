/*
 * Wraps one DukaanProductResponse, read from and written to the JSON key product.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DukaanProductNearbyResponse(
    @Json(name = "product") val product : DukaanProductResponse
)
