/*
 * Converts UserProfileEntity to and from JSON objects with Moshi. The constructor fetches one
 * adapter per value type from the given Moshi instance, and every property of that type shares it.
 * fromJson matches each key against a fixed option table by position and collects values into
 * nullable locals. Once the object ends, it builds the entity, rejecting required fields that were
 * null or absent. toJson writes every property under the same keys. Several JSON keys differ from
 * the constructor parameter names: "name" feeds _name, for example, while "_rank" keeps its
 * underscore.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.missingProperty
import com.squareup.moshi.internal.unexpectedNull

/**
 * Uses the Moshi instance only to look up value adapters at construction. Every field is a val, so
 * one instance holds no per-call state and can serve repeated calls.
 */
class UserProfileEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileEntity>() {
    /**
     * selectName returns a key's position in this list, so the numbered when branches in fromJson
     * depend on this exact order; adding or moving a key means renumbering those branches. Keys
     * not listed, such as "rank" without the underscore, come back as -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "name", "description",
        "imageUrl", "titleImageUrl", "country", "language", "type", "appVersion", "deleted",
        "registeredAt", "_rank", "viewCount", "reputation", "additionalLanguages",
        "mostRelatedTags", "focusCrops", "adminArea", "latitude", "longitude", "syncedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "uid")

    /**
     * Obtained the same way as stringAdapter but typed nullable: the uid branch rejects a null
     * result, while fields read through this adapter keep it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "deleted")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "registeredAt")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "_rank")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "viewCount")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "_additionalLanguages")

    /**
     * Map values use Int's boxed Java class because a generic type argument cannot be the
     * primitive int.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Int::class.javaObjectType), emptySet(), "mostRelatedTags")

    /**
     * Capacity 39 is the exact length of the resulting text (21 + 17 + 1 characters), so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserProfileEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProfileEntity {
        // Every local starts as null so that, after the loop, null means the key never appeared;
        // required keys that arrive with a null value are rejected earlier, inside the loop.
        var uid: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var titleImageUrl: String? = null
        var country: String? = null
        var language: String? = null
        var type: String? = null
        var appVersion: String? = null
        var deleted: Boolean? = null
        var registeredAt: Long? = null
        var rank: Double? = null
        var viewCount: Int? = null
        var reputation: Int? = null
        var additionalLanguages: List<String>? = null
        var mostRelatedTags: Map<String, Int>? = null
        var focusCrops: List<String>? = null
        var adminArea: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var syncedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, since each branch simply
            // assigns.
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                    // A required key present with a null value fails here with unexpectedNull,
                    // naming the property and its JSON key; optional fields such as name just
                    // store the null.
                    if (uid == null) {
                        throw unexpectedNull("uid", "uid", reader)
                    }
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    titleImageUrl = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    country = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    language = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    deleted = booleanAdapter.fromJson(reader)
                    if (deleted == null) {
                        throw unexpectedNull("deleted", "deleted", reader)
                    }
                }

                10 -> {
                    registeredAt = longAdapter.fromJson(reader)
                    if (registeredAt == null) {
                        throw unexpectedNull("registeredAt", "registeredAt", reader)
                    }
                }

                11 -> {
                    rank = doubleAdapter.fromJson(reader)
                    if (rank == null) {
                        throw unexpectedNull("_rank", "_rank", reader)
                    }
                }

                12 -> {
                    viewCount = intAdapter.fromJson(reader)
                    if (viewCount == null) {
                        throw unexpectedNull("viewCount", "viewCount", reader)
                    }
                }

                13 -> {
                    reputation = intAdapter.fromJson(reader)
                    if (reputation == null) {
                        throw unexpectedNull("reputation", "reputation", reader)
                    }
                }

                14 -> {
                    additionalLanguages = nullableListOfStringAdapter.fromJson(reader)
                }

                15 -> {
                    mostRelatedTags = nullableMapOfStringIntAdapter.fromJson(reader)
                }

                16 -> {
                    focusCrops = nullableListOfStringAdapter.fromJson(reader)
                }

                17 -> {
                    adminArea = nullableStringAdapter.fromJson(reader)
                }

                18 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        throw unexpectedNull("latitude", "latitude", reader)
                    }
                }

                19 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw unexpectedNull("longitude", "longitude", reader)
                    }
                }

                20 -> {
                    syncedAt = longAdapter.fromJson(reader)
                    if (syncedAt == null) {
                        throw unexpectedNull("syncedAt", "syncedAt", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key;
                    // otherwise the next selectName would meet a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so a missing property is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // Required fields are checked in argument order and the first absent one throws. For
        // {"uid":"a","deleted":false} with nothing else, registeredAt is reported missing even
        // though _rank, viewCount and the rest are absent too. Absent optional fields become null.
        return UserProfileEntity(
            uid = uid ?: throw missingProperty("uid", "uid", reader),
            _name = name,
            _description = description,
            imageUrl = imageUrl,
            titleImageUrl = titleImageUrl,
            _country = country,
            _language = language,
            _type = type,
            _appVersion = appVersion,
            deleted = deleted ?: throw missingProperty("deleted", "deleted", reader),
            registeredAt = registeredAt ?: throw missingProperty("registeredAt", "registeredAt", reader),
            _rank = rank ?: throw missingProperty("_rank", "_rank", reader),
            viewCount = viewCount ?: throw missingProperty("viewCount", "viewCount", reader),
            reputation = reputation ?: throw missingProperty("reputation", "reputation", reader),
            _additionalLanguages = additionalLanguages,
            mostRelatedTags = mostRelatedTags,
            _focusCrops = focusCrops,
            _adminArea = adminArea,
            latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw missingProperty("longitude", "longitude", reader),
            syncedAt = syncedAt ?: throw missingProperty("syncedAt", "syncedAt", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfileEntity?) {
        // A null entity is refused here; callers holding nullable values wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 21 keys are written in the options order. Null optional properties are handed on as
        // null, so whether their keys appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value._name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value._description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("titleImageUrl")
        nullableStringAdapter.toJson(writer, value.titleImageUrl)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value._country)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value._language)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value._type)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value._appVersion)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value.deleted)
        writer.name("registeredAt")
        longAdapter.toJson(writer, value.registeredAt)
        // The key keeps its underscore, matching the name fromJson looks for at index 11.
        writer.name("_rank")
        doubleAdapter.toJson(writer, value._rank)
        writer.name("viewCount")
        intAdapter.toJson(writer, value.viewCount)
        writer.name("reputation")
        intAdapter.toJson(writer, value.reputation)
        writer.name("additionalLanguages")
        nullableListOfStringAdapter.toJson(writer, value._additionalLanguages)
        writer.name("mostRelatedTags")
        nullableMapOfStringIntAdapter.toJson(writer, value.mostRelatedTags)
        writer.name("focusCrops")
        nullableListOfStringAdapter.toJson(writer, value._focusCrops)
        writer.name("adminArea")
        nullableStringAdapter.toJson(writer, value._adminArea)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("syncedAt")
        longAdapter.toJson(writer, value.syncedAt)
        writer.endObject()
    }
}
