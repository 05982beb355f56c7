/*
 * Converts one answer choice of a question between JSON and SurveysResponse.Question.Option, which
 * holds only the string keys id and text. It is the innermost step of parsing the survey response:
 * the Question adapter's list adapter uses it once per element of an options array.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveysResponse_Question_OptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveysResponse.Question.Option>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SurveysResponse.Question.Option").append(')') }

    override fun fromJson(reader: JsonReader): SurveysResponse.Question.Option {
        var id: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value is rejected here at once with
                // unexpectedNull. A key that never appears is reported later as missingProperty,
                // when the Option is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveysResponse.Question.Option(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, option: SurveysResponse.Question.Option?) {
        if (option == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the same order, id before text, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, option.id)
        writer.name("text")
        stringAdapter.toJson(writer, option.text)
        writer.endObject()
    }
}
