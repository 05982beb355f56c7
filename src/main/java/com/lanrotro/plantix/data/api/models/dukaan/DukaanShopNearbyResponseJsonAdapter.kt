/*
 * Converts DukaanShopNearbyResponse to and from a JSON object with snake_case keys. fromJson reads
 * keys in any order into local nullable variables, using child adapters that Moshi resolves once
 * at construction. It tracks in a bit mask whether "level" appeared. It then builds the object
 * through the primary constructor or, when "level" is absent, through Kotlin's synthetic defaults
 * constructor, which is found by reflection and cached. toJson writes every property back under
 * the same ten keys.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to resolve the child adapters, and each adapter is shared
 * by every field of its type.
 */
class DukaanShopNearbyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DukaanShopNearbyResponse>() {
    @Volatile
    private var constructorRef: Constructor<DukaanShopNearbyResponse>? = null

    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson: "id" is 0 through "distance_to_farmer" at 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "address",
        "store_front_image_urls", "town", "level", "latitude", "longitude", "phone_number",
        "distance_to_farmer")

    /**
     * The last argument names the property for Moshi's reporting; it is not a JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Used for name, address, town and phone_number; a JSON null makes it return null, and each
     * caller turns that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shopName")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "shopFrontImages")

    /**
     * Only "level" reads through this adapter, so it is the one property that accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "level")

    /**
     * Shared by latitude, longitude and distance_to_farmer.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "latitude")

    /**
     * The capacity 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DukaanShopNearbyResponse").append(')')
    }

    /**
     * A required key holding null fails with unexpectedNull inside the loop, while a key that
     * never appears fails with missingProperty only after the object is closed.
     */
    override fun fromJson(reader: JsonReader): DukaanShopNearbyResponse {
        var id: Int? = null
        var shopName: String? = null
        var address: String? = null
        var shopFrontImages: List<String>? = null
        var village: String? = null
        var level: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var phoneNumber: String? = null
        var distanceToFarmer: Double? = null
        reader.beginObject()
        // Bit 5 is cleared once "level" was read, so the defaulting constructor is not needed.
        var mask: Int = -1
        // A repeated key simply overwrites the earlier value, so its last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value pending; skipValue consumes it, including
                    // any nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    shopName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shopName", "name", reader)
                }
                2 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address", "address", reader)
                }
                3 -> {
                    shopFrontImages = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("shopFrontImages", "store_front_image_urls", reader)
                }
                4 -> {
                    village = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "village", "town", reader)
                }
                5 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the result holds null rather
                    // than the constructor's default; for example, -1 and 0xffffffdf gives
                    // 0xffffffdf.
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                        "latitude", reader)
                }
                7 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                        "longitude", reader)
                }
                8 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phoneNumber", "phone_number", reader)
                }
                9 -> {
                    distanceToFarmer = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "distanceToFarmer", "distance_to_farmer", reader)
                }
            }
        }
        reader.endObject()
        // With "level" present, mask went from -1 (0xffffffff) to 0xffffffdf and this branch calls
        // the primary constructor directly; without it, mask stays -1 and the reflective branch
        // runs.
        return if (mask == 0xffffffdf.toInt()) {
            DukaanShopNearbyResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                shopName = shopName ?: throw Util.missingProperty("shopName", "name", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                shopFrontImages = shopFrontImages ?: throw
                    Util.missingProperty("shopFrontImages", "store_front_image_urls", reader),
                village = village ?: throw Util.missingProperty("village", "town", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
                    reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                    "phone_number", reader),
                level = level,
                distanceToFarmer = distanceToFarmer ?: throw Util.missingProperty(
                    "distanceToFarmer", "distance_to_farmer", reader)
            )
        } else {
            // The primary parameters in declaration order, followed by the Int mask and the
            // DefaultConstructorMarker that Kotlin appends to a constructor with default
            // arguments.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DukaanShopNearbyResponse> =
                this.constructorRef ?:
                DukaanShopNearbyResponse::class.java.getDeclaredConstructor(Int::class.java,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, Double::class.java, Double::class.java, String::class.java,
                    Double::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow constructor order, with level sixth to line up with bit 5, so the
            // still-set bit makes the constructor substitute its default for the null level passed
            // here.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                shopName ?: throw Util.missingProperty("shopName", "name", reader),
                address ?: throw Util.missingProperty("address", "address", reader),
                shopFrontImages ?: throw Util.missingProperty("shopFrontImages",
                    "store_front_image_urls", reader),
                village ?: throw Util.missingProperty("village", "town", reader),
                level,
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
                distanceToFarmer ?: throw Util.missingProperty("distanceToFarmer",
                    "distance_to_farmer", reader),
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Keys are written in a fixed order, the same as the options list, whatever order they were
     * read in.
     */
    override fun toJson(writer: JsonWriter, value_: DukaanShopNearbyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.shopName)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("store_front_image_urls")
        listOfStringAdapter.toJson(writer, value_.shopFrontImages)
        writer.name("town")
        stringAdapter.toJson(writer, value_.village)
        writer.name("level")
        // The nullable adapter lets a null level pass here without throwing, unlike every other
        // field.
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("distance_to_farmer")
        doubleAdapter.toJson(writer, value_.distanceToFarmer)
        writer.endObject()
    }
}
