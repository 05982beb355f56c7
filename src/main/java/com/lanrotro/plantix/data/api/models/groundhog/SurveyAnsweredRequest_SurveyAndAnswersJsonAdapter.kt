/*
 * Reads and writes SurveyAnsweredRequest.SurveyAndAnswers, whose survey_id string and answers list
 * are both required. The survey id goes through Moshi's String adapter, and the list goes through
 * an adapter for List<Answer> that hands each element to the Answer adapter. Neither property has
 * a default, so fromJson needs no bitmask or reflective constructor. After the loop it either
 * builds the object directly or throws.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveyAnsweredRequest_SurveyAndAnswersJsonAdapter(moshi: Moshi) :
    JsonAdapter<SurveyAnsweredRequest.SurveyAndAnswers>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("survey_id", "answers")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "surveyId")
    /**
     * Types.newParameterizedType keeps the element type Answer in the requested type, so Moshi can
     * pick an element adapter; a raw List class would lose that type.
     */
    private val listOfAnswerAdapter: JsonAdapter<List<SurveyAnsweredRequest.SurveyAndAnswers.Answer>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SurveyAnsweredRequest.SurveyAndAnswers.Answer::class.java
            ),
            emptySet(),
            "answers"
        )

    override fun fromJson(reader: JsonReader): SurveyAnsweredRequest.SurveyAndAnswers {
        var surveyId: String? = null
        var answers: List<SurveyAnsweredRequest.SurveyAndAnswers.Answer>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    surveyId = stringAdapter.fromJson(reader)
                    if (surveyId == null) {
                        throw Util.unexpectedNull(
                            "surveyId",
                            "survey_id",
                            reader
                        )
                    }
                }

                1 -> {
                    // An empty array yields an empty list and passes, while a null result is
                    // rejected as unexpectedNull.
                    answers = listOfAnswerAdapter.fromJson(reader)
                    if (answers == null) {
                        throw Util.unexpectedNull(
                            "answers",
                            "answers",
                            reader
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Absent keys are reported here with missingProperty, checking survey_id first. An object
        // lacking both keys therefore names only survey_id in the error.
        return SurveyAnsweredRequest.SurveyAndAnswers(
            surveyId
                ?: throw Util.missingProperty("surveyId", "survey_id", reader),
            answers
                ?: throw Util.missingProperty(
                    "answers",
                    "answers",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyAnsweredRequest.SurveyAndAnswers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("survey_id")
        stringAdapter.toJson(writer, value.surveyId)
        writer.name("answers")
        listOfAnswerAdapter.toJson(writer, value.answers)
        writer.endObject()
    }

    /**
     * The capacity 60 is the finished length: 21 + 38 + 1 characters.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("SurveyAnsweredRequest.SurveyAndAnswers")
            .append(')')
    }
}
