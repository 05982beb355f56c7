/*
 * API response pairing a list of observations, empty when missing, with optional info, which may
 * be null.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PathogenAlertResponse(
    @Json(name = "observations")
    val observations: List<Observation> = listOf(),
    @Json(name = "info")
    val info: Info?
)
