/*
 * Holds a list of strings that Moshi serializes under the single JSON key "numbers".
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchRetailerRequest(
    @Json(name = "numbers") val hashedPhoneNumbers: List<String>
)
