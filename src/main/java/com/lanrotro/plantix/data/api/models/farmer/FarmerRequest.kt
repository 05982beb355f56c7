/*
 * Moshi request body describing the farmer: locale, app version, crop strings and an optional
 * location.
 */
package com.lanrotro.plantix.data.api.models.farmer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FarmerRequest(
    @Json(name = "locale") val locale: String,
    @Json(name = "location") val location: Location?,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "crops") val crops: List<String>,
) {
    /**
     * Coordinates as Doubles; FarmerRequest.location is null when no position is sent.
     */
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "latitude") val latitude: Double,
        @Json(name = "longitude") val longitude: Double,
    )
}
