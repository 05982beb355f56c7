/*
 * Carries a start and end time as Longs and a recommendation text, all three required JSON keys.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SprayTime(
        @Json(name = "start_time") val startTime: Long,
        @Json(name = "end_time") val endTime: Long,
        @Json(name = "recommendation") val recommendation: String
)
