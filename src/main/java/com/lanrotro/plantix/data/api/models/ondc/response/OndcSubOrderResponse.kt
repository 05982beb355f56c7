/*
 * Describes the sub-order JSON that Moshi-generated adapters read. A sub-order holds its own quote
 * map, one fulfillment, one provider, an optional seller and a list of items, and each item has
 * its own quote map. Properties that are nullable with a null default may be missing. All other
 * properties must be present and non-null, or parsing fails.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin names status and seller differ from their JSON keys state and seller_app, so callers
 * must use the Kotlin names.
 */
@JsonClass(generateAdapter = true)
data class OndcSubOrderResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "state") val status: String? = null,
    @Json(name = "quote") val quote: Map<String, OndcQuotePriceItemResponse>,
    @Json(name = "fulfillment") val fulfillment: FulfillmentResponse,
    @Json(name = "seller_app") val seller: SellerIdResponse? = null,
    @Json(name = "provider") val provider: ProviderResponse,
    @Json(name = "items") val items: List<ItemResponse>,
) {

    /**
     * amount is read as an Int while price.value is a String, so a fractional amount fails to
     * parse.
     */
    @JsonClass(generateAdapter = true)
    data class ItemResponse(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "thumbnail") val thumbnail: String,
        @Json(name = "category") val category: String,
        @Json(name = "brand") val brand: String,
        @Json(name = "quantity") val quantity: OndcQuantityResponse,
        @Json(name = "amount") val amount: Int,
        @Json(name = "price") val price: PriceResponse,
        @Json(name = "quote") val quote: Map<String, OndcQuotePriceItemResponse>
    ) {
        @JsonClass(generateAdapter = true)
        data class PriceResponse(
            @Json(name = "currency") val currency: String,
            @Json(name = "value") val value: String,
        )
    }

    @JsonClass(generateAdapter = true)
    data class FulfillmentResponse(
        @Json(name = "state") val status: String? = null,
        @Json(name = "quote") val quote: Map<String, OndcQuotePriceItemResponse>,
        @Json(name = "contact") val contact: ContactResponse? = null,

    ) {
        /**
         * phone is required only when a contact object is present, because contact itself may be
         * null or missing.
         */
        @JsonClass(generateAdapter = true)
        data class ContactResponse(
            @Json(name = "phone") val phone: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class SellerIdResponse(
        @Json(name = "id") val id: String
    )

    @JsonClass(generateAdapter = true)
    data class ProviderResponse(
        @Json(name = "name") val name: String
    )
}
