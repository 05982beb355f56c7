/*
 * Holds the single required id string of an issue.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcIssueIdResponse(
    @Json(name = "id")
    val id: String
)
