/*
 * Defines the body of an order request as nested immutable data classes that Moshi maps to and
 * from JSON: a list of items, a fulfillment point, and billing details made of an address and a
 * contact. Each property carries an explicit JSON key, so renaming a Kotlin property leaves the
 * wire format unchanged.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcOrderRequest(
    @Json(name = "items")       val items:       List<Item>,
    @Json(name = "fulfillment") val fulfillment: Fulfillment,
    @Json(name = "billing")     val billing:     Billing
) {
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "id")     val id:     String,
        @Json(name = "amount") val amount: Int
    )

    /**
     * Latitude and longitude are plain doubles with no range check here.
     */
    @JsonClass(generateAdapter = true)
    data class Fulfillment(
        @Json(name = "latitude")  val latitude:  Double,
        @Json(name = "longitude") val longitude: Double
    )

    @JsonClass(generateAdapter = true)
    data class Billing(
        @Json(name = "address") val address: Address,
        @Json(name = "contact") val contact: Contact
    ) {
        /**
         * pinCode is read and written under the JSON key area_code, not pinCode.
         */
        @JsonClass(generateAdapter = true)
        data class Address(
            @Json(name = "name")      val name:     String,
            @Json(name = "locality")  val locality: String,
            @Json(name = "city")      val city:     String,
            @Json(name = "state")     val state:    String,
            @Json(name = "country")   val country:  String,
            @Json(name = "area_code") val pinCode:  String
        )

        @JsonClass(generateAdapter = true)
        data class Contact(
            @Json(name = "name")  val name:  String,
            @Json(name = "phone") val phone: String
        )
    }
}
