/*
 * Converts CarnotTractorPrice to and from a JSON object with the keys "currency" and "value",
 * using one String adapter for both fields. fromJson collects each field into a nullable local
 * while it scans keys, then builds the object after endObject. toJson always writes both keys in a
 * fixed order.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarnotTractorPriceJsonAdapter(moshi: Moshi) : JsonAdapter<CarnotTractorPrice>() {
  /**
   * The key order sets what selectName returns: 0 for currency, 1 for value, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * A capacity of 40 fits the text exactly: a 21-character prefix, an 18-character name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CarnotTractorPrice").append(')')
  }

  override fun fromJson(reader: JsonReader): CarnotTractorPrice {
    var currency: String? = null
    var value_: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins. An explicit JSON null
      // throws at once.
      when (reader.selectName(options)) {
        0 ->
            currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                "currency", reader)
        1 ->
            value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are only reported here, after the whole object has been read.
    return CarnotTractorPrice(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Null input throws, so callers that need null output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CarnotTractorPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
