/*
 * Holds one pathogen trend entry. The Json annotations map snake_case keys onto its properties,
 * with host_id filling cropKey and name filling pathogenName, and generateAdapter asks Moshi for a
 * generated adapter.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PathogenTrendResponse(
        @Json(name = "default_image") val defaultImage: String,
        @Json(name = "event_type") val eventType: String,
        @Json(name = "host_id") val cropKey: String,
        @Json(name = "pathogen_id") val pathogenId: Int,
        @Json(name = "name") val pathogenName: String
)
