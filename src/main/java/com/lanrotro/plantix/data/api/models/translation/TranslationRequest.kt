/*
 * Pairs languageIso with text, which Moshi maps to the JSON keys lang and text.
 */
package com.lanrotro.plantix.data.api.models.translation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationRequest(
    @Json(name = "lang") val languageIso: String,
    @Json(name = "text") val text: String
)
