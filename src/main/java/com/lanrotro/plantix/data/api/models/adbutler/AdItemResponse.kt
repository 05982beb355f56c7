/*
 * Holds an ad response's status string and Placements, read and written by
 * AdItemResponseJsonAdapter, which requires both.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdItemResponse(
        @Json(name = "status")
        val status: String,
        @Json(name = "placements")
        val placements: Placements
)
