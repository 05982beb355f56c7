/*
 * Maps JSON objects to Observation and back. fromJson walks the object's keys and matches each
 * against the options table. It keeps the values in locals and clears the mask bit of each
 * defaulted parameter it sees, then calls the cached defaults constructor with the locals and the
 * mask. toJson writes all five fields in table order. Unknown keys are skipped, and a JSON null
 * for any of the three int fields throws instead of falling back to 0.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ObservationJsonAdapter(moshi: Moshi) : JsonAdapter<Observation>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 4 must follow
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "name", "pathogen_id",
        "severity", "default_image")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Observation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Observation)"

    override fun fromJson(reader: JsonReader): Observation {
        var count: Int? = 0
        var name: String? = null
        var pathogenId: Int? = 0
        var severity: Int? = 0
        var defaultImage: String? = null
        // Bits follow parameter positions: count is bit 0, pathogenId is bit 2 and severity is bit
        // 3. Starting from all ones, an object with only "count" leaves the mask at -2, so
        // pathogenId and severity take their defaults of 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // name and default_image have no default, so their bits are never cleared; a
                // missing key and a JSON null both yield null.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    pathogenId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pathogenId",
                            "pathogen_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    severity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("severity",
                            "severity", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> defaultImage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: the mask marks which parameters fall back to their defaults.
        val localConstructor: Constructor<Observation> = this.constructorRef
                ?: Observation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Argument order must match the looked-up signature: the five values, then the mask, then
        // null for the marker parameter.
        return localConstructor.newInstance(
                count,
                name,
                pathogenId,
                severity,
                defaultImage,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Observation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("name")
        // Whether a null name is emitted or dropped depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("pathogen_id")
        intAdapter.toJson(writer, value.pathogenId)
        writer.name("severity")
        intAdapter.toJson(writer, value.severity)
        writer.name("default_image")
        nullableStringAdapter.toJson(writer, value.defaultImage)
        writer.endObject()
    }
}
