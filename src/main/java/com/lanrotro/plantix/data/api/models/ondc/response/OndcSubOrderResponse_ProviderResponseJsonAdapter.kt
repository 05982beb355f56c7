/*
 * Maps OndcSubOrderResponse.ProviderResponse to and from a JSON object holding a single string
 * key, name, and skips other keys on read. Reading fails with unexpectedNull if name is JSON null
 * and with missingProperty if it never appears. Writing a null provider throws unless the adapter
 * is wrapped with nullSafe.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcSubOrderResponse_ProviderResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcSubOrderResponse.ProviderResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * 59 = 21 for the prefix + 37 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("OndcSubOrderResponse.ProviderResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): OndcSubOrderResponse.ProviderResponse {
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the entire unknown value, nested content included, so the loop resumes
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OndcSubOrderResponse.ProviderResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: OndcSubOrderResponse.ProviderResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, response.name)
    writer.endObject()
  }
}
