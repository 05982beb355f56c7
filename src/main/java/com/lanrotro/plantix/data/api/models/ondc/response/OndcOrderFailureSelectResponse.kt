/*
 * Carries the error body of a select call, with the JSON "detail" text as errorDetail.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcOrderFailureSelectResponse(
    @Json(name = "detail")
    val errorDetail: String,
) : OndcOrderSelectResponse
