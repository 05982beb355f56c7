/*
 * Moshi model of one diagnosis error, carrying only its type string.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class DiagnosisError(
    @com.squareup.moshi.Json(name = "type")
    val type: String
)
