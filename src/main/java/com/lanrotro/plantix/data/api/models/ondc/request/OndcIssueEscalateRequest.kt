/*
 * Moshi request body whose message is sent under the JSON key description.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcIssueEscalateRequest(
    @Json(name = "description") val message: String,
)
