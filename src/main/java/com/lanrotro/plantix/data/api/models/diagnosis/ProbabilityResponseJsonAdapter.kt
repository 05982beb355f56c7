/*
 * Converts ProbabilityResponse to and from a JSON object with the keys "peat_id", "dnn_result",
 * "probability" and "reference_images". Moshi supplies three delegate adapters when the adapter is
 * built, and one int adapter serves both integer fields. fromJson reads the keys in any order into
 * nullable locals and builds the object only once all four are set. toJson always writes the four
 * keys in one fixed order.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProbabilityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProbabilityResponse>() {
  /**
   * The option indices 0 to 3 follow this key order and must match the branches of the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("peat_id", "dnn_result",
      "probability", "reference_images")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "peatId")

  /**
   * The key "dnn_result" fills isOpticalMatch; the last argument only names the property in
   * Moshi's error messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isOpticalMatch")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "referenceImages")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProbabilityResponse").append(')') }

  override fun fromJson(reader: JsonReader): ProbabilityResponse {
    var peatId: Int? = null
    var isOpticalMatch: Boolean? = null
    var probability: Int? = null
    var referenceImages: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched option's index, or -1 for any other name.
      when (reader.selectName(this.options)) {
        // An explicit JSON null throws here right away, so an absent key and a null value give
        // different errors.
        0 -> peatId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peatId",
            "peat_id", reader)
        1 -> isOpticalMatch = this.booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isOpticalMatch", "dnn_result", reader)
        2 -> probability = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "probability", "probability", reader)
        3 -> referenceImages = this.listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("referenceImages", "reference_images", reader)
        -1 -> {
          // Unknown keys are dropped along with their values, so extra fields from the server do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input throws here; for example, an object without "reference_images"
    // fails. If a key appears twice, the later value wins.
    return ProbabilityResponse(
        peatId = peatId ?: throw Util.missingProperty("peatId", "peat_id", reader),
        isOpticalMatch = isOpticalMatch ?: throw Util.missingProperty("isOpticalMatch", 
            "dnn_result", reader),
        probability = probability ?: throw Util.missingProperty("probability", "probability",
            reader),
        referenceImages = referenceImages ?: throw Util.missingProperty("referenceImages",
            "reference_images", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: ProbabilityResponse?) {
    // Null cannot be written directly; callers must wrap this adapter with nullSafe().
    if (response == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("peat_id")
    this.intAdapter.toJson(writer, response.peatId)
    writer.name("dnn_result")
    this.booleanAdapter.toJson(writer, response.isOpticalMatch)
    writer.name("probability")
    this.intAdapter.toJson(writer, response.probability)
    writer.name("reference_images")
    this.listOfStringAdapter.toJson(writer, response.referenceImages)
    writer.endObject()
  }
}
