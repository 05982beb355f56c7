/*
 * Holds a current reading from JSON: an optional icon string, a Double temperature and a Long
 * time.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Currently(
        @Json(name = "icon")
        val icon: String?,
        @Json(name = "temperature")
        val temperature: Double,
        @Json(name = "time")
        val time: Long
)
