/*
 * Holds the summary fields of one crop advisory event from the API, with each property bound by
 * @Json to its snake_case JSON key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default value, so every JSON key is required when reading.
 */
@JsonClass(generateAdapter = true)
data class CropAdvisoryEventMinimalResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "identifier")
    val identifier: String,
    @Json(name = "start_day")
    val startDay: Int,
    @Json(name = "end_day")
    val endDay: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "image_list")
    val eventImageList: CropAdvisoryEventImageResponse,
    @Json(name = "prevent_pathogens")
    val preventPathogens: List<Int>,
    @Json(name = "event_category")
    val eventCategory: String,
    @Json(name = "event_type")
    val eventType: String
)
