/*
 * Describes the JSON shape of an orders list response for Moshi, nesting each order's quote map,
 * billing address and contact, and sub-orders as data classes. Every property except updatedAt is
 * non-null, so a missing or null value for any of them is not accepted when parsing.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcOrdersResponse(
    @Json(name = "orders") val orders: List<OrderResponse>
) {
    /**
     * Each order maps snake_case keys to camelCase properties; updatedAt alone may be absent and
     * then defaults to null.
     */
    @JsonClass(generateAdapter = true)
    data class OrderResponse(
        @Json(name = "id") val id: String,
        @Json(name = "created_at") val createdAt: String,
        @Json(name = "updated_at") val updatedAt: String? = null,
        @Json(name = "quote") val quote: Map<String, OndcQuotePriceItemResponse>,
        @Json(name = "billing") val billing: BillingResponse,
        @Json(name = "sub_orders") val subOrders: List<OndcSubOrderResponse>
    ) {
        @JsonClass(generateAdapter = true)
        data class BillingResponse(
            @Json(name = "address") val address: AddressResponse,
            @Json(name = "contact") val contact: OndcContactResponse
        ) {
            /**
             * The area_code key is stored in pinCode, so renaming either side breaks this mapping.
             */
            @JsonClass(generateAdapter = true)
            data class AddressResponse(
                @Json(name = "name") val name: String,
                @Json(name = "locality") val locality: String,
                @Json(name = "city") val city: String,
                @Json(name = "state") val state: String,
                @Json(name = "country") val country: String,
                @Json(name = "area_code") val pinCode: String
            )
        }
    }
}
