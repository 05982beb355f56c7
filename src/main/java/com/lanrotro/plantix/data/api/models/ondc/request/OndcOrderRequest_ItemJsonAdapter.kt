/*
 * Converts between JSON objects with a string "id" and an integer "amount" and order items.
 * fromJson reads the two keys in any order into nullable slots and builds the item only when both
 * were present; toJson writes id then amount, each through its own adapter.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OndcOrderRequest_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcOrderRequest.Item>() {
  /**
   * Index 0 selects id and 1 selects amount in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Moshi's int adapter rejects numbers that are not whole or do not fit in an Int, so 2.5 fails
   * instead of being truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

  /**
   * 43 is the 21-character prefix plus the 21-character type name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("OndcOrderRequest.Item").append(')')
  }

  override fun fromJson(reader: JsonReader): OndcOrderRequest.Item {
    var id: String? = null
    // Nullable so that an absent amount differs from an explicit 0.
    var amount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // JSON null throws here instead of defaulting to zero.
        1 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are skipped whole, value included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either key missing throws after the object closes, with id checked first.
    return OndcOrderRequest.Item(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, item: OndcOrderRequest.Item?) {
    // Null input throws; use nullSafe to write JSON null.
    if (item == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, item.id)
    writer.name("amount")
    intAdapter.toJson(writer, item.amount)
    writer.endObject()
  }
}
