/*
 * Moshi model of a pathogen in short form; the JSON id becomes pathogenId, and only relevances may
 * be null, while a missing required key fails parsing.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PathogenMinimalResponse(
    @Json(name = "id") val pathogenId: Int,
    @Json(name = "name") val name: String,
    @Json(name = "default_image") val defaultImage: String,
    @Json(name = "pathogen_class") val pathogenClass: String,
    @Json(name = "stages") val stages: List<String>,
    @Json(name = "relevances") val relevances: List<Relevance>?,
)
