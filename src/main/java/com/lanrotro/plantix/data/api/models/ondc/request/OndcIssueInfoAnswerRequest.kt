/*
 * Carries an issue reply whose message travels under the JSON key "description", plus optional
 * image strings.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OndcIssueInfoAnswerRequest(
    @Json(name = "description")
    val message: String,
    @Json(name = "images")
    val images: List<String>?
)
