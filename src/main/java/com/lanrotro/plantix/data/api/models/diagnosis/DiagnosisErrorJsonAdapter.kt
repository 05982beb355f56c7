/*
 * Converts a DiagnosisError to and from a JSON object with one required string field, "type".
 * Reading walks the object's names, matches them against a prebuilt options table and skips
 * everything else; writing always emits exactly that one field.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

class DiagnosisErrorJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<DiagnosisError>() {

    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("type")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(DiagnosisError)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DiagnosisError {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, or -1 for an unknown name, which is skipped
            // with its value so extra fields do not fail the parse; a repeated "type" keeps the
            // last value.
            when (reader.selectName(this.options)) {
                0 -> type = this.stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DiagnosisError(
            type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DiagnosisError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
