/*
 * Converts DiagnosisImageUploadRequest to and from a flat JSON object with Moshi, mapping
 * snake_case keys such as pic_id and version_code onto the model's properties. One shared adapter
 * per value type (String, Double, Int, Boolean), looked up from the Moshi instance at
 * construction, does all value reading and writing. fromJson gathers each field into a nullable
 * local while scanning the object. It then builds the request, throwing if any of the eighteen
 * constructor fields was absent, and copies the three optional fields onto the built object only
 * when present. toJson writes all twenty-one keys in a fixed order and rejects a null value.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The Moshi instance is used only to look up the four value adapters below and is not kept as a
 * property.
 */
class DiagnosisImageUploadRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiagnosisImageUploadRequest>() {
    /**
     * Position in this list is the index that selectName returns, so the when branches in fromJson
     * depend on this order; for example "accuracy" is entry 6 and lands in positionAccuracy. A new
     * key must be added here and given a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id", "pic_id", "pla_id",
        "latitude", "longitude", "altitude", "accuracy", "provider",
        "version_name", "version_code", "date", "device_locale", "user_country", "user_language", "file_name", "network_type",
        "image_from_gallery",
        "app_name", "build_config", "current_day_guide",
        "image_from_guide"
    )

    /**
     * Shared by every String field in both directions; the property name passed here only labels
     * lookup errors and does not tie the adapter to userId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId"
    )

    /**
     * Requested for the primitive double type and shared by latitude, longitude, altitude and
     * positionAccuracy.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "latitude"
    )

    /**
     * Shared by appVersion and currentDayGuide, both read and written as JSON numbers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "appVersion"
    )

    /**
     * Shared by imageFromGallery and imageFromGuide.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "imageFromGallery"
    )

    override fun fromJson(reader: JsonReader): DiagnosisImageUploadRequest {
        // Each local stays null until its key is seen, which is how the end of the method tells a
        // missing key from a read one; a repeated key overwrites the earlier value.
        var userId: String? = null
        var imageUid: String? = null
        var imageSessionUid: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var altitude: Double? = null
        var positionAccuracy: Double? = null
        var positionProvider: String? = null
        var appVersionName: String? = null
        var appVersion: Int? = null
        var formattedDate: String? = null
        var deviceLocale: String? = null
        var userCountry: String? = null
        var userLanguage: String? = null
        var serverFileName: String? = null
        var networkType: String? = null
        var imageFromGallery: Boolean? = null
        var packageName: String? = null
        var buildFlavor: String? = null
        var currentDayGuide: Int? = null
        var imageFromGuide: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A null result from a value adapter throws a JsonDataException naming both the Kotlin
            // property and the JSON key. An explicit "pic_id": null therefore fails here, before
            // the missing-key checks run.
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
                1 -> imageUid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("imageUid", "pic_id", reader)
                2 -> imageSessionUid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("imageSessionUid", "pla_id", reader)
                3 -> latitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("latitude", "latitude", reader)
                4 -> longitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("longitude", "longitude", reader)
                5 -> altitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("altitude", "altitude", reader)
                6 -> positionAccuracy = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("positionAccuracy", "accuracy", reader)
                7 -> positionProvider = stringAdapter.fromJson(reader) ?: throw unexpectedNull("positionProvider", "provider", reader)
                8 -> appVersionName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appVersionName", "version_name", reader)
                9 -> appVersion = intAdapter.fromJson(reader) ?: throw unexpectedNull("appVersion", "version_code", reader)
                10 -> formattedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("formattedDate", "date", reader)
                11 -> deviceLocale = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceLocale", "device_locale", reader)
                12 -> userCountry = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userCountry", "user_country", reader)
                13 -> userLanguage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userLanguage", "user_language", reader)
                14 -> serverFileName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serverFileName", "file_name", reader)
                15 -> networkType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("networkType", "network_type", reader)
                16 -> imageFromGallery = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("imageFromGallery", "image_from_gallery", reader)
                17 -> packageName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("packageName", "app_name", reader)
                18 -> buildFlavor = stringAdapter.fromJson(reader) ?: throw unexpectedNull("buildFlavor", "build_config", reader)
                19 -> currentDayGuide = intAdapter.fromJson(reader) ?: throw unexpectedNull("currentDayGuide", "current_day_guide", reader)
                20 -> imageFromGuide = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("imageFromGuide", "image_from_guide", reader)
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so the name is
                    // skipped first and then its value is discarded whatever its shape; unknown
                    // keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run only after the whole object is read, so the first absent key
        // in constructor order is the one reported.
        reader.endObject()

        // Fields 0 to 17 are constructor arguments and each must have appeared; a payload with
        // every key except file_name throws missingProperty for serverFileName.
        return DiagnosisImageUploadRequest(
            userId = userId ?: throw missingProperty("userId", "user_id", reader),
            imageUid = imageUid ?: throw missingProperty("imageUid", "pic_id", reader),
            imageSessionUid = imageSessionUid ?: throw missingProperty("imageSessionUid", "pla_id", reader),
            latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw missingProperty("longitude", "longitude", reader),
            altitude = altitude ?: throw missingProperty("altitude", "altitude", reader),
            positionAccuracy = positionAccuracy ?: throw missingProperty("positionAccuracy", "accuracy", reader),
            positionProvider = positionProvider ?: throw missingProperty("positionProvider", "provider", reader),
            appVersionName = appVersionName ?: throw missingProperty("appVersionName", "version_name", reader),
            appVersion = appVersion ?: throw missingProperty("appVersion", "version_code", reader),
            formattedDate = formattedDate ?: throw missingProperty("formattedDate", "date", reader),
            deviceLocale = deviceLocale ?: throw missingProperty("deviceLocale", "device_locale", reader),
            userCountry = userCountry ?: throw missingProperty("userCountry", "user_country", reader),
            userLanguage = userLanguage ?: throw missingProperty("userLanguage", "user_language", reader),
            serverFileName = serverFileName ?: throw missingProperty("serverFileName", "file_name", reader),
            networkType = networkType ?: throw missingProperty("networkType", "network_type", reader),
            imageFromGallery = imageFromGallery ?: throw missingProperty("imageFromGallery", "image_from_gallery", reader),
            packageName = packageName ?: throw missingProperty("packageName", "app_name", reader),
        ).apply {
            // Optional properties keep their defaults when absent from the JSON
            this.buildFlavor = buildFlavor ?: this.buildFlavor
            // For example, a payload with "current_day_guide": 3 sets the value to 3, while one
            // without that key leaves whatever the constructor produced.
            this.currentDayGuide = currentDayGuide ?: this.currentDayGuide
            this.imageFromGuide = imageFromGuide ?: this.imageFromGuide
        }
    }

    override fun toJson(writer: JsonWriter, value: DiagnosisImageUploadRequest?) {
        // Null is rejected instead of being written as a JSON null, so a nullable request needs
        // the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in the same order as the options list, including the
        // three optional ones. Output from here therefore passes the missing-key checks in
        // fromJson.
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("pic_id")
        stringAdapter.toJson(writer, value.imageUid)
        writer.name("pla_id")
        stringAdapter.toJson(writer, value.imageSessionUid)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("altitude")
        doubleAdapter.toJson(writer, value.altitude)
        writer.name("accuracy")
        doubleAdapter.toJson(writer, value.positionAccuracy)
        writer.name("provider")
        stringAdapter.toJson(writer, value.positionProvider)
        writer.name("version_name")
        stringAdapter.toJson(writer, value.appVersionName)
        writer.name("version_code")
        intAdapter.toJson(writer, value.appVersion)
        writer.name("date")
        stringAdapter.toJson(writer, value.formattedDate)
        writer.name("device_locale")
        stringAdapter.toJson(writer, value.deviceLocale)
        writer.name("user_country")
        stringAdapter.toJson(writer, value.userCountry)
        writer.name("user_language")
        stringAdapter.toJson(writer, value.userLanguage)
        writer.name("file_name")
        stringAdapter.toJson(writer, value.serverFileName)
        writer.name("network_type")
        stringAdapter.toJson(writer, value.networkType)
        writer.name("image_from_gallery")
        booleanAdapter.toJson(writer, value.imageFromGallery)
        writer.name("app_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("build_config")
        stringAdapter.toJson(writer, value.buildFlavor)
        writer.name("current_day_guide")
        intAdapter.toJson(writer, value.currentDayGuide)
        writer.name("image_from_guide")
        booleanAdapter.toJson(writer, value.imageFromGuide)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, with no field values.
     */
    override fun toString(): String {
        return ("GeneratedJsonAdapter(DiagnosisImageUploadRequest)")
    }
}
