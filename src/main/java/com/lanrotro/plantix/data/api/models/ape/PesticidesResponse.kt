/*
 * Describes one treatment record with its product details, dosage and unit, dilution, intervals,
 * toxicity rating, count and the crop-pathogen pairs it covers, each field mapped to a snake_case
 * JSON key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Among the fields, only preHarvestInterval is nullable and has a default, so a missing key gives
 * 0 and an explicit JSON null gives null. Every other key must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class PesticidesResponse(
    @Json(name = "treatment_id")
    val id: String,
    @Json(name = "plant_protection_product_name")
    val activeIngredient: String,
    @Json(name = "treatment_application_method")
    val applicationMethod: String,
    @Json(name = "brand_names")
    val brandNames: List<String>,
    @Json(name = "treatment_control_method")
    val controlMethod: String,
    @Json(name = "treatment_dilution")
    val dilution: Int,
    @Json(name = "treatment_dosage")
    val dosage: Int,
    @Json(name = "treatment_dosage_unit")
    val dosageUnit: String,
    @Json(name = "treatment_interval_days")
    val intervalDays: Int,
    @Json(name = "treatment_pre_harvest_interval")
    val preHarvestInterval: Int? = 0,
    @Json(name = "plant_protection_product_type")
    val productType: String,
    @Json(name = "plant_protection_product_origin")
    val productOrigin: String,
    @Json(name = "plant_protection_product_toxicity_indian_gov")
    val toxicity: Int,
    @Json(name = "treatment_count")
    val treatmentCount: Int,
    @Json(name = "treatment_host_pathogens_pairs")
    val treatmentCropPathogensPairs: List<PesticideCropPathogenPair>
)
