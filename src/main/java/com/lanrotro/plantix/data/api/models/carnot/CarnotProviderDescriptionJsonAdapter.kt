/*
 * Converts CarnotProviderDescription to and from a JSON object with Moshi. fromJson reads each key
 * into a nullable local, skips keys it does not know, and then builds the object. It throws if any
 * of the four values is null or missing. toJson writes the same four keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CarnotProviderDescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarnotProviderDescription>() {
    /**
     * selectName returns a key's position in this list, and the when branches below depend on that
     * order: 0 is name and 3 is phone. Reordering only one side swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "long_desc", "images", "phone")

    /**
     * One String adapter is shared by name, long_desc and phone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfCarnotProviderImageAdapter: JsonAdapter<List<CarnotProviderImage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CarnotProviderImage::class.java), emptySet(),
                    "images")

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("CarnotProviderDescription").append(')')
        }

    override fun fromJson(reader: JsonReader): CarnotProviderDescription {
        var name: String? = null
        var longDescription: String? = null
        var images: List<CarnotProviderImage>? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1. If a key appears twice, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while an absent key is only caught
                // after the loop.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> longDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longDescription", "long_desc", reader)
                2 -> images = listOfCarnotProviderImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone", reader)
                -1 -> {
                    // Drops the unknown pair, for example an extra "id", so the loop can move on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null at this point had no key, so missingProperty names it, e.g. a
        // payload without "phone".
        return CarnotProviderDescription(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                longDescription = longDescription ?: throw Util.missingProperty("longDescription", "long_desc", reader),
                images = images ?: throw Util.missingProperty("images", "images", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone", reader))
    }

    override fun toJson(writer: JsonWriter, description: CarnotProviderDescription?) {
        // A null value is rejected; callers that need to write null must wrap the adapter with
        // nullSafe.
        if (description == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, description.name)
        writer.name("long_desc")
        stringAdapter.toJson(writer, description.longDescription)
        writer.name("images")
        listOfCarnotProviderImageAdapter.toJson(writer, description.images)
        writer.name("phone")
        stringAdapter.toJson(writer, description.phoneNumber)
        writer.endObject()
    }
}
