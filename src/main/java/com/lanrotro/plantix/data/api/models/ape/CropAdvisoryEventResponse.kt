package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One advisory event with its full text.
 */
@JsonClass(generateAdapter = true)
data class CropAdvisoryEventResponse(
    @Json(name = Ape.Event.ID) val id: Int,
    @Json(name = Ape.Event.IDENTIFIER) val identifier: String,
    @Json(name = Ape.Event.TITLE) val title: String,
    @Json(name = Ape.Event.EVENT_CATEGORY) val eventCategory: String? = null,
    @Json(name = Ape.Event.DESCRIPTION) val description: String,
    @Json(name = Ape.Event.NUTSHELL) val nutshell: String? = null,
    @Json(name = Ape.Event.IMAGE_LIST) val eventImageList: CropAdvisoryEventImageResponse = CropAdvisoryEventImageResponse(),
    @Json(name = Ape.Event.PREVENT_PATHOGENS) val preventPathogens: List<Int> = listOf(),
    @Json(name = Ape.Event.START_DAY) val startDay: Int = 0,
    @Json(name = Ape.Event.END_DAY) val endDay: Int = 0,
    @Json(name = "host_id") val cropKey: String? = null,
)
