/*
 * Holds one priced quote line, with a value and a currency that are both required and an optional
 * title that defaults to null.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcQuotePriceItemResponse(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "value")
    val value: String,

    @Json(name = "currency")
    val currency: String
)
