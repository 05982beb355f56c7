/*
 * Converts a pathogen JSON object to a PathogenResponse and back, mapping snake_case keys such as
 * host_ids and stages onto the Kotlin property names. The Moshi instance given to the constructor
 * supplies five delegate adapters, and each one is reused for every field of its type, so the four
 * string-list fields share a single adapter. fromJson reads keys in any order into nullable locals
 * and builds the object only after the closing brace is consumed. It throws if any of the
 * seventeen keys is absent or explicitly null. toJson writes all seventeen keys back in one fixed
 * order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The delegate adapters are looked up from moshi once, when the adapter is built, and then reused
 * for every object read or written.
 */
class PathogenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PathogenResponse>() {
    /**
     * Each key's position here must match the number of its branch in fromJson; for example
     * "host_ids" sits at position 8, so selectName returns 8 and the value lands in cropIds.
     * Inserting or reordering a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "name_en", "default_image", "scientific_name", "pathogen_class", "spread_risk",
        "translated", "host_ids", "pathogen_images", "bullet_points", "symptoms", "trigger",
        "preventive_measures", "chemical_treatment", "alternative_treatment", "stages")

    /**
     * Only the first property of each type is named in these lookups; the other fields of that
     * type reuse the same adapter instance.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "pathogenId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "translated")

    /**
     * Types.newParameterizedType builds the full List<String> type so Moshi can resolve an
     * element-aware list adapter, because List::class.java alone carries no element type. This
     * adapter serves host_ids, bullet_points, preventive_measures and stages.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "cropIds")

    /**
     * Nested image objects are handed to whatever adapter Moshi resolves for
     * PathogenImageResponse, wrapped in a list adapter.
     */
    private val listOfPathogenImageResponseAdapter: JsonAdapter<List<PathogenImageResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PathogenImageResponse::class.java),
            emptySet(), "pathogenImages")

    override fun toString(): String = "GeneratedJsonAdapter(PathogenResponse)"
    /**
     * Each local stays null until its key is read, so null here means "not seen yet". A duplicate
     * key simply overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): PathogenResponse {
        var pathogenId: Int? = null
        var name: String? = null
        var nameEn: String? = null
        var defaultImageName: String? = null
        var scientificName: String? = null
        var pathogenClass: String? = null
        var spreadRisk: String? = null
        var translated: Boolean? = null
        var cropIds: List<String>? = null
        var pathogenImages: List<PathogenImageResponse>? = null
        var bulletPoints: List<String>? = null
        var symptoms: String? = null
        var trigger: String? = null
        var preventiveMeasures: List<String>? = null
        var chemicalTreatment: String? = null
        var alternativeTreatment: String? = null
        var cropStages: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for any name
            // not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails at once through
                    // unexpectedNull, which reports both the property name and the JSON key,
                    // rather than being treated as a missing key.
                    pathogenId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pathogenId",
                        "id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                }

                2 -> {
                    nameEn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameEn",
                        "name_en", reader)
                }

                3 -> {
                    defaultImageName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultImageName", "default_image",
                                reader)
                }

                4 -> {
                    scientificName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("scientificName", "scientific_name",
                                reader)
                }

                5 -> {
                    pathogenClass = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pathogenClass", "pathogen_class",
                                reader)
                }

                6 -> {
                    spreadRisk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spreadRisk",
                        "spread_risk", reader)
                }

                7 -> {
                    translated = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("translated", "translated",
                                reader)
                }

                8 -> {
                    // host_ids is stored as cropIds; the JSON and Kotlin names differ here, as
                    // they do for default_image and stages.
                    cropIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cropIds",
                        "host_ids", reader)
                }

                9 -> {
                    pathogenImages = listOfPathogenImageResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pathogenImages", "pathogen_images",
                                reader)
                }

                10 -> {
                    bulletPoints = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bulletPoints", "bullet_points",
                                reader)
                }

                11 -> symptoms = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("symptoms", "symptoms", reader)
                12 -> {
                    trigger = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trigger",
                        "trigger", reader)
                }

                13 -> {
                    preventiveMeasures = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("preventiveMeasures", "preventive_measures",
                                reader)
                }

                14 -> {
                    chemicalTreatment = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("chemicalTreatment", "chemical_treatment",
                                reader)
                }

                15 -> {
                    alternativeTreatment = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("alternativeTreatment",
                                "alternative_treatment", reader)
                }

                16 -> {
                    cropStages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cropStages",
                        "stages", reader)
                }

                -1 -> {
                    // An unknown key is dropped together with its whole value, including nested
                    // objects or arrays, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace. Required keys are checked only after this, so a
        // missing key is reported once the whole object has been read.
        reader.endObject()
        // Only absence or null is rejected, so an empty list such as "stages": [] or an empty
        // string is accepted. An otherwise complete object lacking "stages" fails on cropStages
        // with missingProperty.
        return PathogenResponse(
            pathogenId = pathogenId ?: throw Util.missingProperty("pathogenId",
                "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nameEn = nameEn ?: throw Util.missingProperty("nameEn", "name_en", reader),
            defaultImageName = defaultImageName ?: throw Util.missingProperty("defaultImageName",
                "default_image", reader),
            scientificName = scientificName ?: throw Util.missingProperty("scientificName",
                "scientific_name", reader),
            pathogenClass = pathogenClass ?: throw Util.missingProperty("pathogenClass",
                "pathogen_class", reader),
            spreadRisk = spreadRisk ?: throw Util.missingProperty("spreadRisk",
                "spread_risk", reader),
            translated = translated ?: throw Util.missingProperty("translated",
                "translated", reader),
            cropIds = cropIds ?: throw Util.missingProperty("cropIds", "host_ids", reader),
            pathogenImages = pathogenImages ?: throw Util.missingProperty("pathogenImages",
                "pathogen_images", reader),
            bulletPoints = bulletPoints ?: throw Util.missingProperty("bulletPoints",
                "bullet_points", reader),
            symptoms = symptoms ?: throw Util.missingProperty("symptoms", "symptoms",
                reader),
            trigger = trigger ?: throw Util.missingProperty("trigger", "trigger", reader),
            preventiveMeasures = preventiveMeasures ?: throw Util.missingProperty("preventiveMeasures",
                "preventive_measures", reader),
            chemicalTreatment = chemicalTreatment ?: throw Util.missingProperty("chemicalTreatment",
                "chemical_treatment", reader),
            alternativeTreatment = alternativeTreatment ?: throw Util.missingProperty("alternativeTreatment",
                "alternative_treatment", reader),
            cropStages = cropStages ?: throw Util.missingProperty("cropStages",
                "stages", reader)
        )
    }

    /**
     * The nullable parameter comes from the JsonAdapter signature. A null value is refused here,
     * and wrapping the adapter with nullSafe() makes it write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: PathogenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Every property is non-null by type, so
        // each key is always emitted, even when its list is empty.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.pathogenId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("name_en")
        stringAdapter.toJson(writer, value_.nameEn)
        writer.name("default_image")
        stringAdapter.toJson(writer, value_.defaultImageName)
        writer.name("scientific_name")
        stringAdapter.toJson(writer, value_.scientificName)
        writer.name("pathogen_class")
        stringAdapter.toJson(writer, value_.pathogenClass)
        writer.name("spread_risk")
        stringAdapter.toJson(writer, value_.spreadRisk)
        writer.name("translated")
        booleanAdapter.toJson(writer, value_.translated)
        writer.name("host_ids")
        listOfStringAdapter.toJson(writer, value_.cropIds)
        writer.name("pathogen_images")
        // Each image in the list is written by the adapter Moshi resolved for
        // PathogenImageResponse.
        listOfPathogenImageResponseAdapter.toJson(writer, value_.pathogenImages)
        writer.name("bullet_points")
        listOfStringAdapter.toJson(writer, value_.bulletPoints)
        writer.name("symptoms")
        stringAdapter.toJson(writer, value_.symptoms)
        writer.name("trigger")
        stringAdapter.toJson(writer, value_.trigger)
        writer.name("preventive_measures")
        listOfStringAdapter.toJson(writer, value_.preventiveMeasures)
        writer.name("chemical_treatment")
        stringAdapter.toJson(writer, value_.chemicalTreatment)
        writer.name("alternative_treatment")
        stringAdapter.toJson(writer, value_.alternativeTreatment)
        writer.name("stages")
        listOfStringAdapter.toJson(writer, value_.cropStages)
        writer.endObject()
    }
}
