/*
 * Moshi model of a plant protection product; all keys but control_methods carry the
 * plant_protection_product_ prefix. Toxicity comes from the ..._toxicity_indian_gov key as an Int,
 * and isProgressive alone may be null.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * treatmentPairs keeps the server's map of string keys to lists of Ints unchanged.
 */
@JsonClass(generateAdapter = true)
data class PlantProtectionProductResponse(
    @Json(name = "plant_protection_product_id") val id: String,
    @Json(name = "plant_protection_product_name") val name: String,
    @Json(name = "control_methods") val controlMethods: List<String>,
    @Json(name = "plant_protection_product_type") val type: String,
    @Json(name = "plant_protection_product_toxicity_indian_gov") val toxicity: Int,
    @Json(name = "plant_protection_product_is_biological") val isBiological: Boolean,
    @Json(name = "plant_protection_product_is_progressive") val isProgressive: Boolean?,
    @Json(name = "plant_protection_product_treatment_pairs") val treatmentPairs: Map<String, List<Int>>,
)
