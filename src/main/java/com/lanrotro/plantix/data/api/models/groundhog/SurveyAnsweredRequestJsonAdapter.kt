/*
 * Reads and writes SurveyAnsweredRequest objects, handing the nested response and metadata values
 * to the adapters Moshi supplies for those types. fromJson records in a bitmask which keys were
 * present. When metadata is missing, it builds the object through a constructor found by
 * reflection, so that the declared default applies. That constructor is looked up once and kept in
 * constructorRef for later calls.
 */
package com.lanrotro.plantix.data.api.models.groundhog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SurveyAnsweredRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SurveyAnsweredRequest>() {

    /**
     * Index 0 is response and index 1 is metadata. selectName gives -1 for unknown keys, and those
     * keys are skipped together with their values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("response", "metadata")
    private val surveyAndAnswersAdapter: JsonAdapter<SurveyAnsweredRequest.SurveyAndAnswers> =
        moshi.adapter(SurveyAnsweredRequest.SurveyAndAnswers::class.java, emptySet(),
            "surveyAndAnswers")
    private val nullableMetadataAdapter: JsonAdapter<SurveyAnsweredRequest.Metadata?> =
        moshi.adapter(SurveyAnsweredRequest.Metadata::class.java, emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<SurveyAnsweredRequest>? = null

    override fun fromJson(reader: JsonReader): SurveyAnsweredRequest {
        var surveyAndAnswers: SurveyAnsweredRequest.SurveyAndAnswers? = null
        var metadata: SurveyAnsweredRequest.Metadata? = null
        // Bits still set mark constructor parameters that fall back to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    surveyAndAnswers = surveyAndAnswersAdapter.fromJson(reader)
                    if (surveyAndAnswers == null) {
                        throw Util.unexpectedNull("surveyAndAnswers", "response", reader)
                    }

                }

                1 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    // Clearing bit 1 (value 2) marks the metadata parameter as supplied, even when
                    // its JSON value is null: -1 and -3 gives -3.
                    mask0 = mask0 and -3
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A value of -3 means metadata was present, so the primary constructor is called directly.
        // For example, {"response":{...}} alone leaves mask0 at -1 and takes the else branch.
        if (mask0 == -3) {
            if (surveyAndAnswers == null) {
                throw Util.missingProperty("surveyAndAnswers", "response", reader)
            } else {
                return SurveyAnsweredRequest(
                    surveyAndAnswers,
                    metadata
                )
            }
        } else {
            // This constructor takes both properties plus the Int mask and the marker. Because bit
            // 1 is still set in mask0, Kotlin uses metadata's default of null instead of the null
            // that is passed in.
            val localConstructor: Constructor<SurveyAnsweredRequest> = constructorRef
                ?: SurveyAnsweredRequest::class.java.getDeclaredConstructor(
                    SurveyAnsweredRequest.SurveyAndAnswers::class.java,
                    SurveyAnsweredRequest.Metadata::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        constructorRef = it
                    }

            if (surveyAndAnswers == null) {
                throw Util.missingProperty("surveyAndAnswers", "response", reader)
            }

            return localConstructor.newInstance(surveyAndAnswers, metadata, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SurveyAnsweredRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        surveyAndAnswersAdapter.toJson(writer, value.surveyAndAnswers)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SurveyAnsweredRequest").append(')')
    }
}
