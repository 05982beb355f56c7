/*
 * Translates PathogenCommunityTagResponse to and from a five-key JSON object. One Int adapter
 * handles id, and a single String adapter handles name, name_en, default_image and pathogen_class.
 * fromJson walks the object once, dispatches on the index that selectName returns and discards
 * unknown keys. It assembles the response after endObject, so all five keys must appear with
 * non-null values. toJson writes the keys back in the same order as the options list.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PathogenCommunityTagResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PathogenCommunityTagResponse>() {

    /**
     * The indices 0 to 4 here match the when branches in fromJson, so adding a name means adding
     * or renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "name_en", "default_image", "pathogen_class")

    /**
     * The label pathogenId only names this lookup in Moshi errors; the adapter decodes the JSON id
     * key into pathogenId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "pathogenId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * 50 is the label length: 21 for the prefix, 28 for PathogenCommunityTagResponse and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PathogenCommunityTagResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PathogenCommunityTagResponse {
        var pathogenId: Int? = null
        var name: String? = null
        var nameEn: String? = null
        var defaultImage: String? = null
        var pathogenClass: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch reports the Kotlin name and the JSON key, so a null id reports both
                // pathogenId and id.
                0 -> pathogenId =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pathogenId", "id", reader
                    )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                2 -> nameEn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nameEn", "name_en", reader
                )
                3 -> defaultImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "defaultImage", "default_image", reader
                )
                4 -> pathogenClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pathogenClass", "pathogen_class", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with every key except default_image reaches this point with
        // defaultImage still null, and the call throws naming defaultImage and default_image.
        return PathogenCommunityTagResponse(
            pathogenId = pathogenId ?: throw Util.missingProperty(
                "pathogenId", "id", reader
            ),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nameEn = nameEn ?: throw Util.missingProperty("nameEn", "name_en", reader),
            defaultImage = defaultImage ?: throw Util.missingProperty(
                "defaultImage", "default_image", reader
            ),
            pathogenClass = pathogenClass ?: throw Util.missingProperty(
                "pathogenClass", "pathogen_class", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: PathogenCommunityTagResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.pathogenId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("name_en")
        stringAdapter.toJson(writer, value_.nameEn)
        writer.name("default_image")
        stringAdapter.toJson(writer, value_.defaultImage)
        writer.name("pathogen_class")
        stringAdapter.toJson(writer, value_.pathogenClass)
        writer.endObject()
    }
}
