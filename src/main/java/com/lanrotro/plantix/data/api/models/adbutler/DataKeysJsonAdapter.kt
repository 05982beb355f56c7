/*
 * Converts DataKeys to and from a JSON object, mapping the five User* keys onto its properties.
 * Three adapters taken from the given Moshi split the work: one for the required language string,
 * one for the three optional strings, and one for the list of focus crops. fromJson accepts keys
 * in any order and skips unknown ones, but throws if UserSelectedLanguage or UserFocusCrops is
 * null or absent. toJson writes all five keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataKeysJsonAdapter(moshi: Moshi) : JsonAdapter<DataKeys>() {
    /**
     * Branch indices in fromJson follow this order: 0 for UserSelectedLanguage, 1 to 3 for the
     * optional strings and 4 for UserFocusCrops.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("UserSelectedLanguage",
            "UserAdminArea", "UserSubAdminArea", "UserTypeKey", "UserFocusCrops")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userLanguage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userAdminArea")

    /**
     * Types.newParameterizedType keeps the String element type, which List::class.java alone would
     * lose at runtime.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "userFocusCrops")

    /**
     * Capacity 30 is 21 for the prefix, 8 for DataKeys and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("DataKeys").append(')')
    }

    override fun fromJson(reader: JsonReader): DataKeys {
        reader.beginObject()
        var userLanguage: String? = null
        var userAdminArea: String? = null
        var userSubAdminArea: String? = null
        var userType: String? = null
        var userFocusCrops: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userLanguage = stringAdapter.fromJson(reader)
                    if (userLanguage == null) {
                        throw Util.unexpectedNull("userLanguage", "UserSelectedLanguage", reader)
                    }
                }
                // There is no null check, so a JSON null is kept, and an absent key leaves the
                // initial null; callers cannot tell these two cases apart.
                1 -> userAdminArea = nullableStringAdapter.fromJson(reader)
                2 -> userSubAdminArea = nullableStringAdapter.fromJson(reader)
                3 -> userType = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // An empty array is accepted; only null is rejected.
                    userFocusCrops = listOfStringAdapter.fromJson(reader)
                    if (userFocusCrops == null) {
                        throw Util.unexpectedNull("userFocusCrops", "UserFocusCrops", reader)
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
        // Only the two required properties can fail here; for example, an object holding just
        // UserSelectedLanguage throws missingProperty for userFocusCrops.
        return DataKeys(
                userLanguage = userLanguage ?: throw Util.missingProperty("userLanguage",
                        "UserSelectedLanguage", reader),
                userAdminArea = userAdminArea,
                userSubAdminArea = userSubAdminArea,
                userType = userType,
                userFocusCrops = userFocusCrops ?: throw Util.missingProperty("userFocusCrops",
                        "UserFocusCrops", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DataKeys?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("UserSelectedLanguage")
        stringAdapter.toJson(writer, value.userLanguage)

        writer.name("UserAdminArea")
        // Null optional values reach the writer as JSON null, so whether these keys appear depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.userAdminArea)

        writer.name("UserSubAdminArea")
        nullableStringAdapter.toJson(writer, value.userSubAdminArea)

        writer.name("UserTypeKey")
        nullableStringAdapter.toJson(writer, value.userType)

        writer.name("UserFocusCrops")
        listOfStringAdapter.toJson(writer, value.userFocusCrops)

        writer.endObject()
    }
}
