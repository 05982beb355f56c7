/*
 * Groups the Ingredient list to apply with the Int week it belongs to.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngredientApplication(
    @Json(name = "ingredients") val ingredients: List<Ingredient>,
    @Json(name = "week") val week: Int
)
