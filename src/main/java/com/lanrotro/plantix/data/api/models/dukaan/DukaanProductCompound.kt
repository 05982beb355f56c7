/*
 * Moshi model of a product compound by name, optionally linked to a plant protection product id.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DukaanProductCompound(
    @Json(name = "name") val name: String,
    @Json(name = "plant_protection_product_id") val plantProtectionProductId: String? = null,
)
