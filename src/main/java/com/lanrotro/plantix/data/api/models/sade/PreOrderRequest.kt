/*
 * Holds the fields of a pre-order request and maps each property to a snake_case JSON key through
 * @Json. Moshi builds its adapter at compile time. contactViaWhatsApp falls back to false when a
 * caller omits it or the key is missing from parsed JSON.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PreOrderRequest(
    @Json(name = "user_id") val userId: String,
    @Json(name = "host_id") val hostKey: String,
    @Json(name = "pathogen_id") val pathogenId: Int,
    @Json(name = "pic_id") val picId: String,
    @Json(name = "user_phone") val userPhoneNumber: String,
    @Json(name = "shop_phone") val shopPhoneNumber: String,
    @Json(name = "user_language_iso") val langIso: String,
    @Json(name = "user_latitude") val latitude: Double,
    @Json(name = "user_longitude") val longitude: Double,
    @Json(name = "contact_via_whatsapp") val contactViaWhatsApp: Boolean = false
)
