/*
 * Moshi request body that sends the token under the JSON key fcm_token.
 */
package com.lanrotro.plantix.data.api.models.farmer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FcmTokenRequest(
    @Json(name = "fcm_token") val token: String,
)
