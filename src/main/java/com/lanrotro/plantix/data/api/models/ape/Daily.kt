/*
 * Holds a forecast's per-day entries and its summary text, read from the JSON keys data and
 * summary.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Daily(
    @Json(name = "data") val `data`: List<Data>,
    @Json(name = "summary") val summaryForecast: String
)
