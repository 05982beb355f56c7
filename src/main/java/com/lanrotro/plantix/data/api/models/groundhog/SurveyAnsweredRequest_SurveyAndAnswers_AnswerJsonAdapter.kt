/*
 * Converts one survey answer between its Kotlin form and a JSON object with the keys question_id
 * and option_id. fromJson walks the object's keys once and stores each field in a nullable local.
 * It builds the Answer only after endObject, so a missing key fails only once the whole object has
 * been read. toJson writes the two keys back in a fixed order through one shared String adapter.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveyAnsweredRequest_SurveyAndAnswers_AnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyAnsweredRequest.SurveyAndAnswers.Answer>() {
    /**
     * selectName returns the index into this list: 0 for question_id, 1 for option_id, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question_id",
        "option_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "questionId")

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("SurveyAnsweredRequest.SurveyAndAnswers.Answer")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SurveyAnsweredRequest.SurveyAndAnswers.Answer {
        var questionId: String? = null
        var answerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId", "question_id", reader)
                // The answerId property is read from the option_id key. A repeated key overwrites
                // the earlier value, and an explicit JSON null throws instead of being stored.
                1 -> answerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerId", "option_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyAnsweredRequest.SurveyAndAnswers.Answer(
                questionId = questionId ?: throw Util.missingProperty("questionId", "question_id", reader),
                answerId = answerId ?: throw Util.missingProperty("answerId", "option_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, answer: SurveyAnsweredRequest.SurveyAndAnswers.Answer?) {
        if (answer == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("question_id")
        stringAdapter.toJson(writer, answer.questionId)
        writer.name("option_id")
        stringAdapter.toJson(writer, answer.answerId)
        writer.endObject()
    }
}
