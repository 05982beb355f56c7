/*
 * Holds a shop's contact details from JSON: the messaging flag and phone number are required,
 * while the name may be absent.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DukaanShopContactInfo(
    @Json(name = "messaging_enabled") val messagingEnabled: Boolean,
    @Json(name = "name") val name: String? = null,
    @Json(name = "phone_number") val phoneNumber: String
)
