/*
 * Price as decoded by Moshi: currency and value are required strings, and maximum_value may be
 * absent, defaulting to null.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcProductPriceResponse(
    @Json(name = "currency")
    val currency: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "maximum_value")
    val maxValue: String? = null,
)
