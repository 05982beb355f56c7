/*
 * Pairs a host identifier with an integer value, read from JSON keys host_id and value.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Relevance(
        @Json(name = "host_id") val hostId: String,
        @Json(name = "value") val value: Int
)
