/*
 * Decodes a retailer JSON object into RetailerResponse and encodes it back with Moshi. fromJson
 * matches each key by its index in the options table and hands the value to a string, double or
 * int adapter. It also records in a bit mask which defaultable fields appeared. After the object
 * closes, it checks the required fields and calls the Kotlin defaults constructor, which is found
 * by reflection once and cached in constructorRef, so absent optional fields take their declared
 * defaults. toJson writes the same nine keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This is created via Moshi annotation processing.
 */
class RetailerResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RetailerResponse>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the when
     * branches in fromJson; for example "town" is index 4 and goes into village.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "address",
            "phone_number",
            "town",
            "shop_front",
            "latitude",
            "longitude",
            "distance_user"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            // Here come the field names defined in RetailerResponse
            "id"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "latitude"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "distance"
    )

    @Volatile
    private var constructorRef: Constructor<RetailerResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RetailerResponse)"
    }

    /**
     * A key with an explicit JSON null throws unexpectedNull at once, while a required key that
     * never appears throws missingProperty only after the whole object is read; a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RetailerResponse {

        // Initial values for nullable fields, Non-null fields won't be initially present
        var id: String? = null
        var name: String? = null
        var address: String? = null
        var phoneNumber: String? = null
        var village: String? = null
        var shopImageUrl: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var distance: Int = 0

        // Each set bit tells the defaults constructor to ignore the passed argument and use that
        // parameter's default; starting from -1 sets every bit, so every defaulted field uses its
        // default until its bit is cleared.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is consumed too, so the reader stays aligned on the
                    // next name.
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name",
                        reader
                )
                2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address", "address",
                        reader
                )
                3 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phoneNumber", "phone_number",
                        reader
                )
                4 -> {
                    village = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "village",
                        "town",
                        reader
                    )
                    // Clears bit 4, the position of village among the constructor parameters, so
                    // the value just read is kept instead of the default; an explicit null still
                    // throws above, even though the field has a default.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    shopImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shopImageUrl",
                        "shop_front",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latitude",
                        "latitude",
                        reader
                )
                7 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longitude", "longitude",
                        reader
                )
                8 -> {
                    val nonNullDistance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "distance",
                        "distance_user",
                        reader
                    )
                    distance = nonNullDistance
                    // Bit 8 is the position of distance; for example, if only town and
                    // distance_user arrive, mask0 = -1 & 0xFFFFFFEF & 0xFFFFFEFF = 0xFFFFFEEF, so
                    // among the defaulted fields only shopImageUrl (bit 5) still takes its
                    // default.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
            }
        }

        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef
                ?: RetailerResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the constructor's declared order: six strings, two doubles, distance,
        // then the mask and a null marker; a missing required field throws while these are
        // evaluated, before any instance is built.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                address ?: throw Util.missingProperty("address", "address", reader),
            phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
                village,
                shopImageUrl,
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),

                distance,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes every field, including the defaulted ones, so the output always carries all nine keys
     * in the options order.
     */
    override fun toJson(writer: JsonWriter, value: RetailerResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("town")
        stringAdapter.toJson(writer, value.village)
        writer.name("shop_front")
        stringAdapter.toJson(writer, value.shopImageUrl)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("distance_user")
        intAdapter.toJson(writer, value.distance)
        writer.endObject()
    }
}
