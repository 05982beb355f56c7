/*
 * Holds one day's forecast figures. Only icon may be null, and farmingActivity maps names to
 * flags.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The empty-map default applies only when farmingActivity is left out at construction.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "icon") val icon: String?,
    @Json(name = "time") val time: Long,
    @Json(name = "sunset_time") val sunsetTime: Long,
    @Json(name = "summary") val summary: String,
    @Json(name = "temperature_high") val temperatureHighDay: Double,
    @Json(name = "temperature_low") val temperatureLowNight: Double,
    @Json(name = "precip_probability") val rainProbability: Double,
    @Json(name = "farming_activity") val farmingActivity: Map<String, Boolean> = mapOf()
)
