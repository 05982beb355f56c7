/*
 * Moshi models of a full pathogen entry and of its images grouped by host. Several JSON keys are
 * renamed: host_ids becomes cropIds, stages becomes cropStages, default_image becomes
 * defaultImageName and host_id becomes cropId. Every field is non-null with no default, so the
 * generated adapter rejects a payload that lacks any key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PathogenResponse(
    @Json(name = "id") val pathogenId: Int,
    @Json(name = "name") val name: String,
    @Json(name = "name_en") val nameEn: String,
    @Json(name = "default_image") val defaultImageName: String,
    @Json(name = "scientific_name") val scientificName: String,
    @Json(name = "pathogen_class") val pathogenClass: String,
    @Json(name = "spread_risk") val spreadRisk: String,
    @Json(name = "translated") val translated: Boolean,
    @Json(name = "host_ids") val cropIds: List<String>,
    @Json(name = "pathogen_images") val pathogenImages: List<PathogenImageResponse>,
    @Json(name = "bullet_points") val bulletPoints: List<String>,
    @Json(name = "symptoms") val symptoms: String,
    @Json(name = "trigger") val trigger: String,
    @Json(name = "preventive_measures") val preventiveMeasures: List<String>,
    @Json(name = "chemical_treatment") val chemicalTreatment: String,
    @Json(name = "alternative_treatment") val alternativeTreatment: String,
    @Json(name = "stages") val cropStages: List<String>,
)

/**
 * Groups image file names under one host id; PathogenResponse.pathogenImages holds these entries
 * in the order sent.
 */
@JsonClass(generateAdapter = true)
data class PathogenImageResponse(
    @Json(name = "host_id") val cropId: String,
    @Json(name = "images") val imageNames: List<String>,
)
