/*
 * Maps a JSON object's n_opt, p_opt and k_opt integer fields onto three required nutrient values.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultNpkResponse(
    @Json(name = "n_opt")
    val nitrogenValue: Int,

    @Json(name = "p_opt")
    val phosphorusValue: Int,

    @Json(name = "k_opt")
    val potassiumValue: Int
)
