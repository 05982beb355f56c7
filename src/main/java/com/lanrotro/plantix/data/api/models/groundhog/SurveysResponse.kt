/*
 * Describes a survey response: an id plus questions, each with text, a type string and selectable
 * options.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so the matching adapters throw when a key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class SurveysResponse(
    @Json(name = "id") val id: String,
    @Json(name = "questions") val questions: List<Question>,
) {
    @JsonClass(generateAdapter = true)
    data class Question(
        @Json(name = "id") val id: String,
        @Json(name = "text") val text: String,
        @Json(name = "type") val type: String,
        @Json(name = "options") val options: List<Option>,
    ){
        @JsonClass(generateAdapter = true)
        data class Option (
            @Json(name = "id") val id: String,
            @Json(name = "text") val text: String,
        )
    }
}
