/*
 * Reads and writes the provider object, which has two required string keys, name and thumbnail,
 * using one shared String adapter. fromJson accepts the keys in any order, skips unknown keys and
 * checks for missing values only after the object ends. toJson emits name then thumbnail.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductResponse.ProviderResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcProductResponse_ProviderResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProviderResponse>() {
  /**
   * The option indices 0 and 1 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "thumbnail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("OndcProductResponse.ProviderResponse")
      append(')')
  }

  override fun fromJson(reader: JsonReader): ProviderResponse {
    reader.beginObject()
    var name: String? = null
    var thumbnail: String? = null
    while (reader.hasNext()) {
      // Each branch reads one value. An explicit null fails with unexpectedNull, a duplicate key
      // keeps its last value, and an unrecognised key has both its name and value skipped so the
      // reader stays aligned.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
            "thumbnail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reads without error and then fails here with missingProperty for name,
    // which is checked before thumbnail.
    return ProviderResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader)
    )
  }

  /**
   * A null argument throws NullPointerException, and non-null values are written as a two-key
   * object.
   */
  override fun toJson(writer: JsonWriter, value_: ProviderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
