/*
 * Holds one crop's growing profile as read from JSON: six text fields, pH, daytime growth
 * temperature and cycle length as from/to pairs, and three integers keyed n_opt, p_opt and k_opt.
 * Every property is non-null, so a record with any key absent or null cannot be built.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CropResponse(
        @Json(name = "host_id")
        val hostId: String,
        @Json(name = "cultivation_type")
        val cultivationType: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "soil_description")
        val soilDescription: String,
        @Json(name = "labor")
        val laborIntensity: String,
        @Json(name = "watering")
        val wateringIntensity: String,
        @Json(name = "ph_from")
        val phRangeFrom: Double,
        @Json(name = "ph_to")
        val phRangeTo: Double,
        @Json(name = "temp_day_growth_from")
        val tempGrowthMin: Int,
        @Json(name = "temp_day_growth_to")
        val tempGrowthMax: Int,
        @Json(name = "crop_cycle_length_min")
        val cycleLengthMin: Int,
        @Json(name = "crop_cycle_length_max")
        val cycleLengthMax: Int,
        @Json(name = "n_opt")
        val nitrogenValue: Int,
        @Json(name = "p_opt")
        val phosphorusValue: Int,
        @Json(name = "k_opt")
        val potassiumValue: Int
)
