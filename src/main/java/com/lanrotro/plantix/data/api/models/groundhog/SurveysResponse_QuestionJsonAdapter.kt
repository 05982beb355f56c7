/*
 * Maps one survey question between JSON and SurveysResponse.Question, covering id, text, type and
 * an options array. One String adapter serves all three string fields, while the options array
 * goes through a List adapter whose elements are decoded by the Option adapter. fromJson records
 * each recognised key into a local and skips the rest. Only after endObject does it check that all
 * four keys were present, and toJson writes the same four key names back.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveysResponse_QuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveysResponse.Question>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "type", "options")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val listOfOptionAdapter: JsonAdapter<List<SurveysResponse.Question.Option>> =
            moshi.adapter<List<SurveysResponse.Question.Option>>(Types.newParameterizedType(List::class.java,
            SurveysResponse.Question.Option::class.java), emptySet(), "options")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SurveysResponse.Question").append(')') }

    override fun fromJson(reader: JsonReader): SurveysResponse.Question {
        var id: String? = null
        var text: String? = null
        var type: String? = null
        // Named options_ because options is already the JsonReader.Options field; error messages
        // report this local name alongside the JSON key options.
        var options_: List<SurveysResponse.Question.Option>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, with {"id":"q1","extra":1,"options":[]} the loop hits index 0, then -1
            // for extra, then 3. text and type stay null, so building the Question throws
            // missingProperty for text.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> options_ = listOfOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveysResponse.Question(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                options = options_ ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    /**
     * A null question is rejected instead of being written as JSON null; callers that need nulls
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, question: SurveysResponse.Question?) {
        if (question == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, question.id)
        writer.name("text")
        stringAdapter.toJson(writer, question.text)
        writer.name("type")
        stringAdapter.toJson(writer, question.type)
        writer.name("options")
        listOfOptionAdapter.toJson(writer, question.options)
        writer.endObject()
    }
}
