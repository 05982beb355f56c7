package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcProductSearchResponse(
    @Json(name = "items") val items: List<OndcProductResponse> = listOf(),
)
