/*
 * Describes one product object from a JSON response as a tree of immutable data classes, decoded
 * by adapters that Moshi generates for each class. The outer adapter hands each nested object
 * (provider, product details, location, tags, consumer care) to that class's own adapter. Any
 * non-null field without a default must be present and non-null, or decoding the whole product
 * fails with a JsonDataException. Fields with a default may be absent.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "product" fills description. minimum_order_count is the only top-level field that
 * may be missing, while maximum_order_count is required.
 */
@JsonClass(generateAdapter = true)
data class OndcProductResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "provider")
    val provider: ProviderResponse,
    @Json(name = "price")
    val price: OndcProductPriceResponse,
    @Json(name = "category")
    val category: String,
    @Json(name = "product")
    val description: DescriptionResponse,
    @Json(name = "quantity")
    val quantity: OndcQuantityResponse,
    @Json(name = "in_stock")
    val inStock: Boolean,
    @Json(name = "minimum_order_count")
    val minOrderCount: Int? = null,
    @Json(name = "maximum_order_count")
    val maxOrderCount: Int,
    @Json(name = "location")
    val location: LocationResponse,
    @Json(name = "returnable")
    val isReturnable: Boolean,
    @Json(name = "cancellable")
    val isCancelable: Boolean,
    @Json(name = "contact_details_consumer_care")
    val consumerCare: ConsumerCareResponse,
    @Json(name = "tags")
    val tagsLists: List<TagListResponse>,
) {
    /**
     * Both name and thumbnail are required strings.
     */
    @JsonClass(generateAdapter = true)
    data class ProviderResponse(
        @Json(name = "name")
        val name: String,
        @Json(name = "thumbnail")
        val thumbnail: String,
    )

    /**
     * Read from the "product" key. images may be an empty JSON array but not absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class DescriptionResponse(
        @Json(name = "name")
        val name: String,
        @Json(name = "brand")
        val brand: String,
        @Json(name = "thumbnail")
        val thumbnail: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "images")
        val images: List<String>,
    )

    @JsonClass(generateAdapter = true)
    data class LocationResponse(
        @Json(name = "gps")
        val gps: Gps,
        @Json(name = "address")
        val address: Address,
    ) {
        /**
         * Both coordinates must be JSON numbers. Moshi reads them as Double.
         */
        @JsonClass(generateAdapter = true)
        data class Gps(
            @Json(name = "latitude")
            val latitude: Double,
            @Json(name = "longitude")
            val longitude: Double
        )

        /**
         * Only area_code is required, and it is stored as pinCode. The other four parts become
         * null when the key is missing.
         */
        @JsonClass(generateAdapter = true)
        data class Address(
            @Json(name = "street")
            val street: String? = null,
            @Json(name = "locality")
            val locality: String? = null,
            @Json(name = "city")
            val city: String? = null,
            @Json(name = "state")
            val state: String? = null,
            @Json(name = "area_code")
            val pinCode: String,
        )
    }

    /**
     * A named group of code/value pairs. The product's tags are a list of these groups.
     */
    @JsonClass(generateAdapter = true)
    data class TagListResponse(
        @Json(name = "code")
        val code: String,
        @Json(name = "list")
        val listOfTags: List<Tag>,
    ) {
        @JsonClass(generateAdapter = true)
        data class Tag(
            @Json(name = "code")
            val code: String,
            @Json(name = "value")
            val value: String
        )
    }

    /**
     * Both email and phone must be present as strings.
     */
    @JsonClass(generateAdapter = true)
    data class ConsumerCareResponse(
        @Json(name = "email")
        val email: String,
        @Json(name = "phone")
        val phone: String,
    )
}
