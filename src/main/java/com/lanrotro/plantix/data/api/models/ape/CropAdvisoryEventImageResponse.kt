/*
 * Reads an event image's names and captions through EventImage keys, and either list defaults to
 * empty when its key is absent.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CropAdvisoryEventImageResponse(
    @Json(name = Ape.EventImage.IMAGE_NAMES) val imageNames: List<String> = listOf(),
    @Json(name = Ape.EventImage.CAPTIONS) val captions: List<String> = listOf(),
)
