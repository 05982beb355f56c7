/*
 * Maps OndcSubOrderResponse.SellerIdResponse to and from a JSON object whose only recognised key
 * is id, a string. fromJson stores id when present and skips any other key. After the object
 * closes it builds the result, or throws missingProperty if id never appeared; a JSON null id
 * throws unexpectedNull instead. toJson writes the single id key and rejects a null value.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcSubOrderResponse_SellerIdResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcSubOrderResponse.SellerIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 59 characters: 21 for the prefix, 37 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("OndcSubOrderResponse.SellerIdResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): OndcSubOrderResponse.SellerIdResponse {
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated id key overwrites the earlier value, so the last one wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OndcSubOrderResponse.SellerIdResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: OndcSubOrderResponse.SellerIdResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, response.id)
    writer.endObject()
  }
}
