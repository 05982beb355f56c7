/*
 * Wraps a pathogen's integer id, mapped to the JSON key "id".
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PesticidePathogen(
    @Json(name = "id")
    val pathogenId: Int
)
