/*
 * Holds a contact's name and phone, both required, plus an email that may be absent or null.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcContactResponse(
    @Json(name = "name")
    val name: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "email")
    val email: String?
)
