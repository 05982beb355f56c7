/*
 * Models a fertilizer calculation reply read from JSON: a list of applications, the
 * ingredients_unit string and a list of total ingredients.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FertilizerCalculationResponse(
    @Json(name = "applications") val applications: List<IngredientApplication>,
    @Json(name = "ingredients_unit") val ingredientsUnit: String,
    @Json(name = "total_ingredients") val totalIngredients: List<Ingredient>,
)
