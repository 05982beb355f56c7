/*
 * Describes a shop record as received in JSON, with Kotlin property names mapped onto the API's
 * snake_case keys through @Json.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen produces this class's adapter; the properties with defaults may be missing from
 * the JSON.
 */
@JsonClass(generateAdapter = true)
data class DukaanShopResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "partner_app_id") val partnerAppId: Int?,
    @Json(name = "name") val shopName: String,
    @Json(name = "street_address") val address: String? = null,
    @Json(name = "images") val shopImages: List<DukaanShopImage>,
    @Json(name = "town") val village: String? = null,
    @Json(name = "level") val level: String,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "longitude") val longitude: Double? = null,
    @Json(name = "contacts") val contacts: List<DukaanShopContactInfo>,
)
