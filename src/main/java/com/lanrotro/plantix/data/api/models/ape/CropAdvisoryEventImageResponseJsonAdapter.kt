/*
 * Reads and writes CropAdvisoryEventImageResponse as a JSON object with the keys "names" and
 * "captions", both string lists handled by one shared list adapter. fromJson records which keys
 * appeared in a bitmask. When both keys are present it calls the ordinary constructor. Otherwise
 * it passes the mask to Kotlin's default-argument constructor, which is looked up by reflection
 * and cached in constructorRef.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CropAdvisoryEventImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CropAdvisoryEventImageResponse>() {
    @Volatile
    private var constructorRef: Constructor<CropAdvisoryEventImageResponse>? = null

    /**
     * The order here fixes the indices: selectName returns 0 for "names" and 1 for "captions", and
     * the when branches below depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("names", "captions")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "imageNames"
        )

    override fun toString(): String =
        StringBuilder(52).append("GeneratedJsonAdapter(").append("CropAdvisoryEventImageResponse")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): CropAdvisoryEventImageResponse {
        reader.beginObject()
        var imageNames: List<String>? = null
        var captions: List<String>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under a present key throws here rather than counting as missing,
                    // and a repeated key overwrites the earlier value.
                    imageNames = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageNames",
                        "names",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    captions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "captions",
                        "captions",
                        reader
                    )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bit 0 and then bit 1 turns -1 into -2 and then -4, so -4 means both keys were
        // read and the !! below cannot fail.
        if (mask == -4) {
            return CropAdvisoryEventImageResponse(
                imageNames = imageNames!!,
                captions = captions!!
            )
        }
        // Missing properties fall back to their defaults via the synthetic constructor.
        val localConstructor: Constructor<CropAdvisoryEventImageResponse> = this.constructorRef
            ?: CropAdvisoryEventImageResponse::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit in mask asks the constructor for that argument's default. For example, if
        // only "names" is present the mask is -2, so bit 1 takes the captions default and the null
        // local is ignored; the trailing null fills the marker parameter.
        return localConstructor.newInstance(imageNames, captions, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CropAdvisoryEventImageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("names")
        listOfStringAdapter.toJson(writer, value_.imageNames)

        writer.name("captions")
        listOfStringAdapter.toJson(writer, value_.captions)

        writer.endObject()
    }
}
