/*
 * Holds a tractor price as two required strings, a currency and a value.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotTractorPrice(
        @Json(name = "currency")
        val currency: String,
        @Json(name = "value")
        val value: String
)
