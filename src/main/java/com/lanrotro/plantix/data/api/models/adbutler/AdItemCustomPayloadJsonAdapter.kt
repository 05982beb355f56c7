/*
 * Converts AdItemCustomPayload to and from a JSON object with snake_case keys. fromJson walks the
 * object's keys, storing each value in a local variable chosen by the key's position in options.
 * It builds the payload only after the object closes. toJson writes all eight keys in a fixed
 * order, and the writer's null setting decides whether null values appear. Both delegate adapters
 * are fetched from Moshi once, at construction.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdItemCustomPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdItemCustomPayload>() {

    /**
     * Each name's index here is its branch number in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "type",
        "image_url",
        "sponsor_image_url",
        "video_url",
        "custom_click_url",
        "title",
        "description",
        "button_text"
    )

    /**
     * Non-null String adapter used only for type; the last argument labels the field in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Serves all seven optional fields; its String? type lets a null result be stored without a
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): AdItemCustomPayload {
        var type: String? = null
        var imageUrl: String? = null
        var sponsorImageUrl: String? = null
        var videoUrl: String? = null
        var customClickUrl: String? = null
        var title: String? = null
        var description: String? = null
        var buttonText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type fails here at once instead of being treated as a missing
                // key.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> sponsorImageUrl = nullableStringAdapter.fromJson(reader)
                3 -> videoUrl = nullableStringAdapter.fromJson(reader)
                4 -> customClickUrl = nullableStringAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> buttonText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their whole values, so extra keys in the
                    // response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the type key never appeared, its local is still null and missingProperty is thrown;
        // absent optional keys simply stay null.
        return AdItemCustomPayload(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            imageUrl = imageUrl,
            sponsorImageUrl = sponsorImageUrl,
            videoUrl = videoUrl,
            customClickUrl = customClickUrl,
            title = title,
            description = description,
            buttonText = buttonText
        )
    }

    override fun toJson(writer: JsonWriter, value: AdItemCustomPayload?) {
        if (value == null) {
            // This adapter writes only present values; a null payload must go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("sponsor_image_url")
        nullableStringAdapter.toJson(writer, value.sponsorImageUrl)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("custom_click_url")
        nullableStringAdapter.toJson(writer, value.customClickUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("button_text")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example in logs or errors.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AdItemCustomPayload)"
}
