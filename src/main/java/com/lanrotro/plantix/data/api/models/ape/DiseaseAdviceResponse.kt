/*
 * Models a disease advice reply: Dukaan products under "products" and plant protection compounds
 * under "compounds", both required.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiseaseAdviceResponse(
    @Json(name = "products") val dukaanProducts: List<DiseaseAdviceDukaanProductResponse>,
    @Json(name = "compounds") val plantProtectionProducts: List<PlantProtectionProductResponse>
)
