/*
 * Moshi model of one ingredient, read from JSON keys id, name and amount; the amount is a Double.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ingredient(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "amount") val amount: Double,
)
