/*
 * Converts AdItemRequest values to and from JSON with Moshi, mapping the keys ID, setID, type and
 * _abdk_json onto accountId, zoneId, type and dataKeys. The constructor resolves one adapter per
 * value type, and fromJson and toJson hand each property to the matching one, with nested DataKeys
 * going through the adapter Moshi provides for that class. Reading accepts keys in any order,
 * skips unknown ones, and requires all four keys to be present and non-null.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AdItemRequest>() {
    /**
     * selectName returns each key's position in this list, 0 for ID through 3 for _abdk_json, and
     * the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "setID", "type",
            "_abdk_json")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "accountId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val dataKeysAdapter: JsonAdapter<DataKeys> = moshi.adapter(DataKeys::class.java,
            emptySet(), "dataKeys")

    /**
     * Capacity 35 is the exact length: 21 for the prefix, 13 for AdItemRequest and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdItemRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AdItemRequest {
        reader.beginObject()
        var accountId: Long? = null
        var zoneId: Long? = null
        var type: String? = null
        var dataKeys: DataKeys? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountId = longAdapter.fromJson(reader)
                    // An explicit JSON null fails here, naming both the property and its JSON key;
                    // a repeated key simply overwrites the earlier value.
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "ID", reader)
                    }
                }
                1 -> {
                    zoneId = longAdapter.fromJson(reader)
                    if (zoneId == null) {
                        throw Util.unexpectedNull("zoneId", "setID", reader)
                    }
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> {
                    dataKeys = dataKeysAdapter.fromJson(reader)
                    if (dataKeys == null) {
                        throw Util.unexpectedNull("dataKeys", "_abdk_json", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only after the whole object is read; for example, an object with
        // ID, setID and type but no _abdk_json fails on dataKeys.
        return AdItemRequest(
                accountId = accountId ?: throw Util.missingProperty("accountId", "ID", reader),
                zoneId = zoneId ?: throw Util.missingProperty("zoneId", "setID", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                dataKeys = dataKeys ?: throw Util.missingProperty("dataKeys", "_abdk_json", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdItemRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value.accountId)

        writer.name("setID")
        longAdapter.toJson(writer, value.zoneId)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("_abdk_json")
        dataKeysAdapter.toJson(writer, value.dataKeys)

        writer.endObject()
    }
}
