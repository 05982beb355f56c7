/*
 * Wraps the optional first placement found under the placement_1 key.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Placements(
        @Json(name = "placement_1") val firstPlacement: PlacementResponse? = null,
)
