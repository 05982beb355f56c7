/*
 * Moshi adapter for ErrorResponse, which needs a non-null string under "detail". Unknown keys are
 * skipped. Both a null and a missing "detail" raise JsonDataException, which tryMapErrorMessage
 * catches and turns into null.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OndcApiErrorResponseMapper_ErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcApiErrorResponseMapper.ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "detail")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("OndcApiErrorResponseMapper.ErrorResponse")
      append(')') }

  override fun fromJson(reader: JsonReader): OndcApiErrorResponseMapper.ErrorResponse {
    var detail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, with a message naming the property, rather
          // than at the end of the object.
          detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without a "detail" key leaves the variable null and fails
    // here.
    return OndcApiErrorResponseMapper.ErrorResponse(
      detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OndcApiErrorResponseMapper.ErrorResponse?) {
    // Null values are rejected instead of written; callers that need them wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }
}
