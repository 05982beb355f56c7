/*
 * Reads and writes OndcOrderFailureSelectResponse as an object with one required string key,
 * "detail". fromJson skips any other keys and fails if detail is null or absent, and toJson writes
 * detail alone.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcOrderFailureSelectResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcOrderFailureSelectResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorDetail")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OndcOrderFailureSelectResponse").append(')') }

  override fun fromJson(reader: JsonReader): OndcOrderFailureSelectResponse {
    var errorDetail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, and the error message gives both the Kotlin name
        // errorDetail and the JSON name detail.
        0 -> errorDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorDetail",
            "detail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // errorDetail is still null here only when "detail" never appeared; for example, decoding {}
    // throws missingProperty.
    return OndcOrderFailureSelectResponse(
        errorDetail = errorDetail ?: throw Util.missingProperty("errorDetail", "detail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OndcOrderFailureSelectResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail")
    stringAdapter.toJson(writer, value_.errorDetail)
    writer.endObject()
  }
}
