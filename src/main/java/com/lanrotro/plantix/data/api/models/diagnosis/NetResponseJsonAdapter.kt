/*
 * Maps the five JSON keys of a match onto NetResponse and back. fromJson accepts keys in any order
 * and requires a non-null value for each key that is present, plus a "name" key overall. It tracks
 * in a bit mask which defaulted parameters were supplied, then passes the mask and the collected
 * values to the Kotlin defaults constructor, which is found once by reflection and cached in
 * constructorRef. toJson always writes all five keys, defaults included.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NetResponse>() {
    /**
     * selectName returns a key's index in this list, so the when-branches below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "similarity", "name", "rank", "peat_id", "reference_images"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "similarity"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val diagnosisReferenceImagesAdapter: JsonAdapter<DiagnosisReferenceImages> =
        moshi.adapter(DiagnosisReferenceImages::class.java, emptySet(), "referenceImages")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("NetResponse").append(')') }

    override fun fromJson(reader: JsonReader): NetResponse {
        // The Int holders start at 0 rather than null because they are passed to primitive int
        // parameters. While their mask bit stays set, the constructor uses the declared default
        // instead.
        var similarity: Int? = 0
        var name: String? = null
        var rank: Int? = 0
        var peatId: Int? = 0
        var referenceImages: DiagnosisReferenceImages? = null
        // Each bit matches a constructor parameter position: bit 0 is similarity, 2 is rank, 3 is
        // peatId and 4 is referenceImages. Name has no default, so bit 1 is never cleared.
        // Example: JSON with only name and rank turns -1 into 0xfffffffb, leaving similarity,
        // peatId and referenceImages at their defaults.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a JSON null fails at once, unlike an absent key, which
                    // takes its default. A repeated key keeps its last value.
                    similarity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("similarity",
                        "similarity", reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> {
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank",
                        reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    peatId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peatId",
                        "peat_id", reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    referenceImages =
                        diagnosisReferenceImagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceImages", "reference_images",
                            reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<NetResponse> = this.constructorRef ?:
                NetResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    DiagnosisReferenceImages::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            similarity,
            name ?: throw Util.missingProperty("name", "name", reader),
            rank,
            peatId,
            referenceImages,
            _mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, response: NetResponse?) {
        // This method never writes null, so callers that need null must wrap the adapter with
        // nullSafe().
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("similarity")
        intAdapter.toJson(writer, response.similarity)
        writer.name("name")
        stringAdapter.toJson(writer, response.name)
        writer.name("rank")
        intAdapter.toJson(writer, response.rank)
        writer.name("peat_id")
        intAdapter.toJson(writer, response.peatId)
        writer.name("reference_images")
        diagnosisReferenceImagesAdapter.toJson(writer, response.referenceImages)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<NetResponse>? = null
}
