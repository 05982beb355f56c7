/*
 * Holds one retailer record decoded by a Moshi-generated adapter, mapping snake_case keys to
 * property names.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetailerResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "address")
    val address: String,
    @Json(name = "phone_number")
    val phoneNumber: String,
    @Json(name = "town")
    val village: String = "",
    @Json(name = "shop_front")
    val shopImageUrl: String = "",
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "distance_user")
    val distance: Int = -1
)
