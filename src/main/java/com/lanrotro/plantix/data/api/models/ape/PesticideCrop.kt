/*
 * Moshi model holding one crop name, under the JSON key held in
 * Ape.Pesticides.PESTICIDE_CROP_NAME.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PesticideCrop(
    @Json(name = Ape.Pesticides.PESTICIDE_CROP_NAME) val name: String,
)
