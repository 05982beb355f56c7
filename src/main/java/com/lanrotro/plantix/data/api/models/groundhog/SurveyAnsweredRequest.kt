/*
 * Declares the request body that reports answers to a survey. The answers go under the response
 * key, and optional metadata goes under the metadata key. Metadata may be left out because it
 * defaults to null.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyAnsweredRequest(
    @Json(name = "response")
    val surveyAndAnswers: SurveyAndAnswers,
    @Json(name = "metadata")
    val metadata: Metadata? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Metadata(
        @Json(name = "diagnosis_id")
        val diagnosisId: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class SurveyAndAnswers(
        @Json(name = "survey_id")
        val surveyId: String,
        @Json(name = "answers")
        val answers: List<Answer>
    ) {
        /**
         * answerId is sent under option_id, not answer_id.
         */
        @JsonClass(generateAdapter = true)
        data class Answer(
            @Json(name = "question_id")
            val questionId: String,
            @Json(name = "option_id")
            val answerId: String,
        )
    }
}
