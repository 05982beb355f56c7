/*
 * Moshi model for a weather payload with three required parts, current conditions, daily data and
 * activities, each of its own type.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherResponse(
  @Json(name = "currently") val currently: Currently,
  @Json(name = "daily") val daily: Daily,
  @Json(name = "activities") val activities: Activities
)
