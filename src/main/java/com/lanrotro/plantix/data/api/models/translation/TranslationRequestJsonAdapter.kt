/*
 * Converts TranslationRequest to and from a JSON object with the keys lang and text, using one
 * String adapter from Moshi for both fields. fromJson accepts the keys in any order and ignores
 * extra ones, but throws if either value is JSON null or either key is absent. toJson always
 * writes both keys, lang first.
 */
package com.lanrotro.plantix.data.api.models.translation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranslationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationRequest>() {

    /**
     * The order of the names sets the indices that selectName returns: 0 for lang, 1 for text, and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lang", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "languageIso",
    )

    override fun fromJson(reader: JsonReader): TranslationRequest {
        var languageIso: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> languageIso = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("languageIso", "lang", reader)
                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Both the name and its whole value are skipped, so nested objects under
                    // unknown keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after the whole object is read; if a key appears twice,
        // the later value overwrites the earlier one.
        return TranslationRequest(
            languageIso = languageIso
                ?: throw Util.missingProperty("languageIso", "lang", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TranslationRequest?) {
        // A null request is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lang")
        stringAdapter.toJson(writer, value_.languageIso)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${'T'}ranslationRequest)"
}
