/*
 * One observation from the API. count, pathogenId and severity default to 0 when absent, while
 * name and defaultImage have no default and may be null.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Observation(
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "name")
    val name: String?,
    @Json(name = "pathogen_id")
    val pathogenId: Int = 0,
    @Json(name = "severity")
    val severity: Int = 0,
    @Json(name = "default_image")
    val defaultImage: String?
)
