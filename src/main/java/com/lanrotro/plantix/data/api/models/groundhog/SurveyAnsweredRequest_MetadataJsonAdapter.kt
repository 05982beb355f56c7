/*
 * Reads and writes SurveyAnsweredRequest.Metadata, whose single diagnosis_id property is an
 * optional string with a null default. fromJson tracks in mask0 whether the key appeared. It calls
 * the plain constructor when the key was present, and a cached constructor found by reflection
 * when it was absent, so that the default is applied. toJson always writes the diagnosis_id key.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SurveyAnsweredRequest_MetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SurveyAnsweredRequest.Metadata>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("diagnosis_id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "diagnosisId")

    @Volatile
    private var constructorRef: Constructor<SurveyAnsweredRequest.Metadata>? = null

    override fun fromJson(reader: JsonReader): SurveyAnsweredRequest.Metadata {
        var diagnosisId: String? = null
        // Bits still set mark constructor parameters that fall back to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    diagnosisId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 (value 1), so -1 and -2 gives -2. This happens for an explicit
                    // null as well as for a string.
                    mask0 = mask0 and -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        if (mask0 == -2) {
            return SurveyAnsweredRequest.Metadata(
                diagnosisId
            )
        } else {
            // Reached when diagnosis_id was absent, for example for {} or for an object with only
            // unknown keys. mask0 is still -1, so the default-applying constructor receives -1 and
            // a null marker argument.
            val localConstructor: Constructor<SurveyAnsweredRequest.Metadata> = constructorRef
                ?: SurveyAnsweredRequest.Metadata::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            return localConstructor.newInstance(
                diagnosisId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SurveyAnsweredRequest.Metadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("diagnosis_id")
        nullableStringAdapter.toJson(writer, value.diagnosisId)
        writer.endObject()
    }

    /**
     * The capacity 52 equals the length of the finished text: 21 + 30 + 1 characters.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SurveyAnsweredRequest.Metadata").append(')')
    }
}
