/*
 * Holds an alert quality that is 0 when "alert_quality" is absent.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info (
    @Json(name = "alert_quality") val alertQuality: Int = 0
)
