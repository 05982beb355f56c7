/*
 * One predicted diagnosis: a required integer "peat_id" and a required list of image reference
 * strings.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class PredictedDiagnoses(
    @com.squareup.moshi.Json(name = "peat_id")
    val pathogenId: Int,
    @com.squareup.moshi.Json(name = "image_references")
    val imageReferences: kotlin.collections.List<kotlin.String>
)
