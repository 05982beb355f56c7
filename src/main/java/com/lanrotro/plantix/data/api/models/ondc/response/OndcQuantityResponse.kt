/*
 * Holds one quantity as a unit string and a value string, both required.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcQuantityResponse(
    @Json(name = "unit")
    val unit: String,
    @Json(name = "value")
    val value: String
)
