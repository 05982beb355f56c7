/*
 * Reads and writes the top-level survey response, a JSON object holding a string id and a
 * questions array. Each question element goes to the List adapter obtained from Moshi, which hands
 * each element to the Question adapter, so parsing recurses down to the options. Fields are
 * gathered into nullable locals during the key loop and checked only once the object is closed.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveysResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveysResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "questions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Types.newParameterizedType keeps the element type List<Question> at runtime, so Moshi can
     * pick the element adapter instead of reading the array as untyped values.
     */
    private val listOfQuestionAdapter: JsonAdapter<List<SurveysResponse.Question>> =
            moshi.adapter<List<SurveysResponse.Question>>(Types.newParameterizedType(List::class.java,
            SurveysResponse.Question::class.java), emptySet(), "questions")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SurveysResponse").append(')') }

    override fun fromJson(reader: JsonReader): SurveysResponse {
        var id: String? = null
        var questions: List<SurveysResponse.Question>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> questions = listOfQuestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questions", "questions", reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested arrays
                    // included, so the reader stays lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveysResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                questions = questions ?: throw Util.missingProperty("questions", "questions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: SurveysResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("questions")
        listOfQuestionAdapter.toJson(writer, response.questions)
        writer.endObject()
    }
}
