/*
 * Converts a provider JSON object to CarnotProviderResponse and back, mapping the keys id,
 * descriptor, location, distance_in_meters and items onto id, description, location,
 * distanceInMeters and tractors. Reading walks the object key by key and hands each known value to
 * a delegate adapter taken from the Moshi instance in the constructor. The object is built only
 * after the loop. Writing emits the same five keys in a fixed order and drops any unknown keys.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CarnotProviderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CarnotProviderResponse>() {
    /**
     * Order matters: selectName returns 0 for id through 4 for items, and the branches in fromJson
     * rely on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "descriptor", "location",
            "distance_in_meters", "items")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val carnotProviderDescriptionAdapter: JsonAdapter<CarnotProviderDescription> =
            moshi.adapter(CarnotProviderDescription::class.java, emptySet(), "description")
    private val carnotProviderLocationAdapter: JsonAdapter<CarnotProviderLocation> =
            moshi.adapter(CarnotProviderLocation::class.java, emptySet(), "location")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "distanceInMeters")
    /**
     * Types.newParameterizedType builds the List<CarnotTractorResponse> type so Moshi can supply a
     * list adapter that reads each element with the tractor adapter.
     */
    private val listOfCarnotTractorResponseAdapter: JsonAdapter<List<CarnotTractorResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CarnotTractorResponse::class.java), emptySet(), "tractors")

    /**
     * Capacity 44 is the label's exact length: 21 characters for the prefix with its parenthesis,
     * 22 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(44)
            .append("GeneratedJsonAdapter(").append("CarnotProviderResponse").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): CarnotProviderResponse {
        reader.beginObject()
        var id: String? = null
        var description: CarnotProviderDescription? = null
        var location: CarnotProviderLocation? = null
        var distanceInMeters: Double? = null
        var tractors: List<CarnotTractorResponse>? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the
        // last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key that is present fails here, separately from an absent
                    // key, which fails only after the loop.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    description = carnotProviderDescriptionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "descriptor", reader)
                }
                2 -> {
                    location = carnotProviderLocationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("location", "location", reader)
                }
                3 -> {
                    distanceInMeters = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("distanceInMeters", "distance_in_meters",
                                    reader)
                }
                4 -> {
                    tractors = listOfCarnotTractorResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tractors", "items", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader at the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is required. For example, {"id":"a","descriptor":{...}} with no location
        // ends in a missing-property error that names location, and no partial object is returned.
        return CarnotProviderResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                description = description ?: throw Util.missingProperty("description",
                        "descriptor", reader),
                location = location ?: throw Util.missingProperty("location", "location", reader),
                distanceInMeters = distanceInMeters ?: throw Util.missingProperty("distanceInMeters",
                        "distance_in_meters", reader),
                tractors = tractors ?: throw Util.missingProperty("tractors", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarnotProviderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("descriptor")
        carnotProviderDescriptionAdapter.toJson(writer, value_.description)
        writer.name("location")
        carnotProviderLocationAdapter.toJson(writer, value_.location)
        writer.name("distance_in_meters")
        doubleAdapter.toJson(writer, value_.distanceInMeters)
        writer.name("items")
        listOfCarnotTractorResponseAdapter.toJson(writer, value_.tractors)
        writer.endObject()
    }
}
