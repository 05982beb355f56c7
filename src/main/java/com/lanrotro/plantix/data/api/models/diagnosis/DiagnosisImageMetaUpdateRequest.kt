/*
 * Body of the image metadata update call: a required image id plus an optional crop key and an
 * optional integer "peat_id".
 */
package com.lanrotro.plantix.data.api.models.diagnosis

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class DiagnosisImageMetaUpdateRequest(
    @com.squareup.moshi.Json(name = "image_id") val imageId: String,
    @com.squareup.moshi.Json(name = "crop") val cropKey: String?,
    @com.squareup.moshi.Json(name = "peat_id") val pathogenId: Int?,
)
