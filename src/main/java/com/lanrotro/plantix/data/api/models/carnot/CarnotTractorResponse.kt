/*
 * Models one tractor entry with an id, a description read from the JSON key "descriptor", a price
 * and a rating, all required and non-null.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotTractorResponse(
        @Json(name = "id")
        val id: String,
        @Json(name = "descriptor")
        val description: CarnotTractorDescription,
        @Json(name = "price")
        val price: CarnotTractorPrice,
        @Json(name = "rating")
        val rating: String
)
