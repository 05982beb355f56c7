/*
 * Holds one crop from the JSON "host" key together with the pathogens listed for it.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PesticideCropPathogenPair(
    @Json(name = "host")
    val crop: PesticideCrop,
    @Json(name = "pathogens")
    val pathogens: List<PesticidePathogen>
)
