/*
 * Holds an issue rating, sent as a string under the JSON key "rating".
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcIssueRatingRequest(
    @Json(name = "rating")
    val rating: String
)
