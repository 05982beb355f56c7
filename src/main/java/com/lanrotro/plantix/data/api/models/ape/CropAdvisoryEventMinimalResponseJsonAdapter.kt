/*
 * Converts CropAdvisoryEventMinimalResponse to and from a flat JSON object with nine snake_case
 * keys. fromJson accepts keys in any order, routes each by its index in options into a nullable
 * local, skips unknown keys and rejects JSON null values at once. Only after the object is closed
 * does it check that every key appeared, throwing for the first missing one in constructor order.
 * The nested image_list object goes to Moshi's adapter for CropAdvisoryEventImageResponse, and
 * toJson writes all nine keys back in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CropAdvisoryEventMinimalResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CropAdvisoryEventMinimalResponse>() {
    /**
     * The order here fixes the indices matched by the when below; for example, "end_day" is index
     * 3 and fills endDay. Reordering names without renumbering the branches would put values into
     * the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "identifier", "start_day", "end_day", "title", "image_list", "prevent_pathogens", "event_category", "event_type")
    /**
     * One int adapter serves id, startDay and endDay, and one string adapter serves identifier,
     * title, eventCategory and eventType; the name argument only labels error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "identifier"
    )
    private val cropAdvisoryEventImageResponseAdapter: JsonAdapter<CropAdvisoryEventImageResponse> =
        moshi.adapter(
            CropAdvisoryEventImageResponse::class.java,
            emptySet(),
            "eventImageList"
        )
    /**
     * Generic type arguments must be boxed, so the list element type is Integer rather than the
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "preventPathogens"
    )

    override fun toString(): String = StringBuilder(54)
        .append("GeneratedJsonAdapter(")
        .append("CropAdvisoryEventMinimalResponse")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): CropAdvisoryEventMinimalResponse {

        // Every local starts as null, so after the loop a null value means its key never appeared.
        var id: Int? = null
        var identifier: String? = null
        var startDay: Int? = null
        var endDay: Int? = null
        var title: String? = null
        var eventImageList: CropAdvisoryEventImageResponse? = null
        var preventPathogens: List<Int>? = null
        var eventCategory: String? = null
        var eventType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and a present key holding JSON
                    // null fails here with unexpectedNull instead of reaching the missing-property
                    // check.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                2 -> {
                    startDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDay", "start_day", reader)
                }
                3 -> {
                    endDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDay", "end_day", reader)
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                5 -> {
                    // The adapter Moshi supplies for that type parses the nested object, including
                    // its own handling of missing or null keys.
                    eventImageList = cropAdvisoryEventImageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventImageList", "image_list", reader)
                }
                6 -> {
                    preventPathogens = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preventPathogens", "prevent_pathogens", reader)
                }
                7 -> {
                    eventCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCategory", "event_category", reader)
                }
                8 -> {
                    eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType", "event_type", reader)
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only here, after endObject has consumed the whole object. The
        // first absent property in this argument order is the one reported.
        return CropAdvisoryEventMinimalResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            startDay = startDay ?: throw Util.missingProperty("startDay", "start_day", reader),
            endDay = endDay ?: throw Util.missingProperty("endDay", "end_day", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            eventImageList = eventImageList ?: throw Util.missingProperty("eventImageList", "image_list", reader),
            preventPathogens = preventPathogens ?: throw Util.missingProperty("preventPathogens", "prevent_pathogens", reader),
            eventCategory = eventCategory ?: throw Util.missingProperty("eventCategory", "event_category", reader),
            eventType = eventType ?: throw Util.missingProperty("eventType", "event_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CropAdvisoryEventMinimalResponse?) {
        // Writing a null value throws; wrap the adapter with nullSafe() to allow nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in the same order as options, under their JSON names rather than the
        // Kotlin property names.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)

        writer.name("start_day")
        intAdapter.toJson(writer, value_.startDay)

        writer.name("end_day")
        intAdapter.toJson(writer, value_.endDay)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("image_list")
        cropAdvisoryEventImageResponseAdapter.toJson(writer, value_.eventImageList)

        writer.name("prevent_pathogens")
        listOfIntAdapter.toJson(writer, value_.preventPathogens)

        writer.name("event_category")
        stringAdapter.toJson(writer, value_.eventCategory)

        writer.name("event_type")
        stringAdapter.toJson(writer, value_.eventType)

        writer.endObject()
    }
}
