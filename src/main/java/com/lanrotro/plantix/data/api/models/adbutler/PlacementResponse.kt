/*
 * Holds one ad placement read from JSON, mapping snake_case keys to properties. Only redirect_url
 * may be absent or null, in which case it defaults to null.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlacementResponse(
        @Json(name = "banner_id") val id: String,
        @Json(name = "body") val customPayload: String,
        @Json(name = "redirect_url") val redirectUrl: String? = null,
        @Json(name = "eligible_url") val eligibleUrl: String,
        @Json(name = "viewable_url") val viewUrl: String
)
