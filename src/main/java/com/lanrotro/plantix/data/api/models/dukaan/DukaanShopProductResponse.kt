package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A product a shop offers, with the price of each quantity it sells it in.
 */
@JsonClass(generateAdapter = true)
data class DukaanShopProductResponse(
    @Json(name = "product") val product: DukaanProductResponse,
    @Json(name = "variants") val variants: List<Variant>,
) {
    @JsonClass(generateAdapter = true)
    data class Variant(
        @Json(name = "quantity") val quantity: String,
        @Json(name = "price") val price: Double,
    )
}
