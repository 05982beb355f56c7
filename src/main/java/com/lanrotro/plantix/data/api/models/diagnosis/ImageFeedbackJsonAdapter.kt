/*
 * Reads and writes ImageFeedback as a JSON object whose only key, "sample_images", holds a string
 * list or null. Since that property has a default, fromJson records in a bit mask whether the key
 * appeared and uses it to choose between the plain constructor and the reflective defaults
 * constructor.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import java.lang.reflect.Constructor

class ImageFeedbackJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ImageFeedback>() {

    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("sample_images")

    private val nullableListOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>?> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "exampleImageUrls"
        )

    @Volatile
    private var constructorRef:
            Constructor<ImageFeedback>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ImageFeedback)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ImageFeedback {
        var exampleImageUrls: List<String>? = null
        // Bit 0 stands for exampleImageUrls and is cleared when its key is read; set bits mark
        // parameters that still take their default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    exampleImageUrls = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Key present, e.g. {"sample_images":null} turns -1 into -2, so the plain constructor
        // receives the value that was read.
        if (mask == -2) {
            return ImageFeedback(
                exampleImageUrls = exampleImageUrls
            )
        }

        val constructor = constructorRef ?: ImageFeedback::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Key absent, e.g. {}: the mask stays -1, so the defaults constructor applies the declared
        // default null; the last argument fills the marker parameter.
        return constructor.newInstance(
            exampleImageUrls,
            mask,
            null
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ImageFeedback?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sample_images")
        this.nullableListOfStringAdapter.toJson(writer, value_.exampleImageUrls)
        writer.endObject()
    }
}
