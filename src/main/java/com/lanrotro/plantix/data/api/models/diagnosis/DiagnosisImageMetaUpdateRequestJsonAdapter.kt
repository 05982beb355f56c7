/*
 * Reads and writes DiagnosisImageMetaUpdateRequest as a JSON object keyed "image_id", "crop" and
 * "peat_id". fromJson stores each field in a local variable while scanning names, then builds the
 * request after the object ends; toJson writes all three names in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

class DiagnosisImageMetaUpdateRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<DiagnosisImageMetaUpdateRequest>() {

    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("image_id", "crop", "peat_id")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageId")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cropKey")

    /**
     * javaObjectType requests the boxed Integer adapter so a JSON null can be read and written;
     * the primitive int adapter would reject null.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "pathogenId")

    override fun toString(): String = "GeneratedJsonAdapter(DiagnosisImageMetaUpdateRequest)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DiagnosisImageMetaUpdateRequest {
        var imageId: String? = null
        var cropKey: String? = null
        var pathogenId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // image_id is mandatory: an explicit null fails here with unexpectedNull, while an
                // absent key is caught after the loop by missingProperty.
                0 -> imageId = this.stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("imageId", "image_id", reader)
                // crop and peat_id accept null and stay null when absent, so {"image_id":"a"}
                // yields cropKey = null and pathogenId = null.
                1 -> cropKey = this.nullableStringAdapter.fromJson(reader)
                2 -> pathogenId = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DiagnosisImageMetaUpdateRequest(
            imageId = imageId ?: throw com.squareup.moshi.internal.Util.missingProperty("imageId", "image_id", reader),
            cropKey = cropKey,
            pathogenId = pathogenId,
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DiagnosisImageMetaUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image_id")
        this.stringAdapter.toJson(writer, value_.imageId)
        writer.name("crop")
        // Whether a null crop or peat_id is actually emitted, or dropped together with its name,
        // depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.cropKey)
        writer.name("peat_id")
        this.nullableIntAdapter.toJson(writer, value_.pathogenId)
        writer.endObject()
    }
}
