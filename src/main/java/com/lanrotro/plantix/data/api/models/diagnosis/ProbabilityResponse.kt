/*
 * Carries a probability result for one peat_id. No parameter has a default, so all four keys must
 * be present, and dnn_result fills isOpticalMatch.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProbabilityResponse(
        @Json(name = "peat_id")
        val peatId: Int,
        @Json(name = "dnn_result")
        val isOpticalMatch: Boolean,
        @Json(name = "probability")
        val probability: Int,
        @Json(name = "reference_images")
        val referenceImages: List<String>
) : Serializable
