/*
 * Models a reverse geocoding reply as a country plus three administrative-area levels, each read
 * from its own JSON key. All four parts are required, while the nested code and name strings
 * default to null when absent.
 */
package com.lanrotro.plantix.data.api.models.loris

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverseGeocodingResponse(
    @Json(name = "country")
    val country: Country,
    @Json(name = "administrative_area_level_1")
    val adminAreaLevel1: AdminAreaLevel,
    @Json(name = "administrative_area_level_2")
    val adminAreaLevel2: AdminAreaLevel,
    @Json(name = "administrative_area_level_3")
    val adminAreaLevel3: AdminAreaLevel,
) {
    @JsonClass(generateAdapter = true)
    data class Country(
        @Json(name = "short_name") val code: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class AdminAreaLevel(
        @Json(name = "long_name") val name: String? = null
    )
}
