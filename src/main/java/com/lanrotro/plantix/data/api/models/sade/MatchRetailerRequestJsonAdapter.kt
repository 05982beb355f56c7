/*
 * Converts MatchRetailerRequest to and from a JSON object whose only recognized key, "numbers",
 * holds a list of strings. fromJson skips every other key and throws if "numbers" is null or
 * absent. toJson writes only that key.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MatchRetailerRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchRetailerRequest>() {
  /**
   * With a single option, selectName can only yield 0 or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numbers")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "hashedPhoneNumbers")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MatchRetailerRequest").append(')') }

  override fun fromJson(reader: JsonReader): MatchRetailerRequest {
    var hashedPhoneNumbers: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null for the list throws here, while an empty array is accepted as an empty
        // list.
        0 -> hashedPhoneNumbers = this.listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hashedPhoneNumbers", "numbers", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input such as {} ends the loop with the list unset and throws missingProperty.
    return MatchRetailerRequest(
        hashedPhoneNumbers = hashedPhoneNumbers ?: throw Util.missingProperty("hashedPhoneNumbers", 
            "numbers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, request: MatchRetailerRequest?) {
    // Null input is rejected here; callers that need it use nullSafe().
    if (request == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numbers")
    this.listOfStringAdapter.toJson(writer, request.hashedPhoneNumbers)
    writer.endObject()
  }
}
