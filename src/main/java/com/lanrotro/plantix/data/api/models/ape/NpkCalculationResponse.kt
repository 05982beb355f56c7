/*
 * Holds the decoded response: an ingredient list plus the unit text taken from the
 * ingredients_unit key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NpkCalculationResponse(
    @Json(name = "ingredients")
    val ingredients: List<Ingredient>,
    @Json(name = "ingredients_unit")
    val ingreditentsUnit: String
)
