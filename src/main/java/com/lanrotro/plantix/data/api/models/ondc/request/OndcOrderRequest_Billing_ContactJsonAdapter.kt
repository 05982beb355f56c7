/*
 * Converts between JSON objects with "name" and "phone" string keys and billing contacts; fromJson
 * collects both values in any order and builds the contact only after the object is closed, while
 * toJson writes name then phone through one shared string adapter.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OndcOrderRequest_Billing_ContactJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcOrderRequest.Billing.Contact>() {
  /**
   * Index 0 maps to name and 1 to phone in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * 54 is the 21-character prefix plus the 32-character type name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("OndcOrderRequest.Billing.Contact").append(')')
  }

  override fun fromJson(reader: JsonReader): OndcOrderRequest.Billing.Contact {
    var name: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws at once instead of being treated as absent.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, nested objects included, so parsing continues at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either key missing after the object ends throws, naming the first absent one, name before
    // phone.
    return OndcOrderRequest.Billing.Contact(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, contact: OndcOrderRequest.Billing.Contact?) {
    // Null input throws; wrap with nullSafe to emit JSON null.
    if (contact == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, contact.name)
    writer.name("phone")
    stringAdapter.toJson(writer, contact.phone)
    writer.endObject()
  }
}
