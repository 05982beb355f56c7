/*
 * Maps JSON id to cropId and pathogen_ids to a list of integer ids.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HostResponse(
    @Json(name = "id")
    val cropId: String,

    @Json(name = "pathogen_ids")
    val pathogenIds: List<Int>
)
