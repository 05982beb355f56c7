/*
 * Converts between a JSON object holding an "img_url" array of strings and
 * DiagnosisReferenceImages, passing the array itself to Moshi's list adapter. Reading records in a
 * bit mask whether the key appeared, then builds the object through the Kotlin defaults
 * constructor, so an absent key falls back to the class's own default.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiagnosisReferenceImagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiagnosisReferenceImages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("img_url")

    /**
     * MutableList::class.java and List both resolve to java.util.List, so this asks Moshi for a
     * plain List<String> adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(),
            "imageUrls"
        )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DiagnosisReferenceImages")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DiagnosisReferenceImages {
        var imageUrls: List<String>? = null
        // All bits start set, which means "use the default"; clearing bit 0 marks imageUrls as
        // read. With no img_url key the mask stays -1 and imageUrls stays null, which the
        // constructor then ignores.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrls", "img_url", reader
                    )
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("DEPRECATION")
        val defaultConstructorMarkerCtor: Constructor<DiagnosisReferenceImages> =
            this.constructorRef ?:
                DiagnosisReferenceImages::class.java.getDeclaredConstructor(MutableList::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        return defaultConstructorMarkerCtor.newInstance(
            imageUrls,
            _mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DiagnosisReferenceImages?) {
    if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("img_url")
    listOfStringAdapter.toJson(writer, value.imageUrls)
    writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<DiagnosisReferenceImages>? = null
}
