/*
 * Top-level ad list response: a status string plus its placements, both of which must be present
 * when parsed.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdItemListResponse(
    @Json(name = "status")
    val status: String,

    @Json(name = "placements")
    val placements: List<PlacementResponse>
)
