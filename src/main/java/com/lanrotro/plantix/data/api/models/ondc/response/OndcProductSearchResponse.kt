/*
 * Moshi model of a product search result. The products list defaults to empty when the key is
 * absent. Every product field is nullable, so an incomplete entry still parses instead of failing
 * the whole response.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcProductSearchResponse(
    @Json(name = "products") val products: List<ProductMinimalResponse> = listOf(),
) {

    /** What OndcProductSearchResponseMapper reads of a found product; it checks each field. */
    @JsonClass(generateAdapter = true)
    data class ProductMinimalResponse(
        @Json(name = "id") val id: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "thumbnail") val thumbnail: String?,
        @Json(name = "category") val category: String?,
        @Json(name = "brand") val brand: String?,
        @Json(name = "price") val price: OndcProductPriceResponse?,
        @Json(name = "quantity") val quantity: OndcQuantityResponse?,
    )
}
