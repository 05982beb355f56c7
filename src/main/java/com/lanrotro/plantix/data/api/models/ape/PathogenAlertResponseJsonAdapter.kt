/*
 * Maps JSON objects to PathogenAlertResponse and back. Each list element goes through the adapter
 * Moshi resolves for List<Observation>, and the info object goes through the adapter Moshi
 * resolves for Info. fromJson collects both values, marks in a bit mask whether "observations"
 * appeared, and builds the object through a cached defaults constructor. toJson writes both keys.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PathogenAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PathogenAlertResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("observations", "info")

    private val listOfObservationAdapter: JsonAdapter<List<Observation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Observation::class.java),
            emptySet(), "observations")

    private val nullableInfoAdapter: JsonAdapter<Info?> = moshi.adapter(Info::class.java,
            emptySet(), "info")

    /**
     * Marked volatile so that a constructor stored by one thread is visible to others; two threads
     * racing may each look it up and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<PathogenAlertResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PathogenAlertResponse)"

    override fun fromJson(reader: JsonReader): PathogenAlertResponse {
        // Null is a placeholder: when "observations" is absent, bit 0 stays set and the
        // constructor replaces the null with the empty-list default.
        var observations: List<Observation>? = null
        var info: Info? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than mapped to the empty
                    // default, because the property type is non-null.
                    observations = listOfObservationAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("observations", "observations", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Info is nullable with no default, so both a missing key and an explicit null
                // leave info null.
                1 -> info = nullableInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: the mask marks which parameters fall back to their defaults.
        val localConstructor: Constructor<PathogenAlertResponse> = this.constructorRef
                ?: PathogenAlertResponse::class.java.getDeclaredConstructor(List::class.java,
                        Info::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                observations,
                info,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: PathogenAlertResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("observations")
        listOfObservationAdapter.toJson(writer, value.observations)
        writer.name("info")
        nullableInfoAdapter.toJson(writer, value.info)
        writer.endObject()
    }
}
