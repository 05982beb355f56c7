/*
 * Converts between JSON objects and Info. fromJson reads the single "alert_quality" key into a
 * local and records in a bit mask whether that key was seen. It then builds Info through its
 * defaults constructor, which it looks up by reflection once and caches; toJson writes the one
 * field back. The options table, the int adapter and the cached constructor are shared by every
 * call, so one adapter instance serves many parses.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {
    /**
     * selectName returns index 0 for "alert_quality" and -1 for any other key, and the when
     * branches below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alert_quality")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "alertQuality")

    @Volatile
    private var constructorRef: Constructor<Info>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Info)"

    override fun fromJson(reader: JsonReader): Info {
        // The 0 is only a placeholder: if the key never appears, bit 0 of the mask stays set and
        // the constructor uses Info's own default instead.
        var alertQuality: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    alertQuality = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertQuality",
                        "alert_quality", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: the mask marks which parameters fall back to their defaults.
        val localConstructor: Constructor<Info> = this.constructorRef
                ?: Info::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                alertQuality,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Info?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alert_quality")
        intAdapter.toJson(writer, value.alertQuality)
        writer.endObject()
    }
}
