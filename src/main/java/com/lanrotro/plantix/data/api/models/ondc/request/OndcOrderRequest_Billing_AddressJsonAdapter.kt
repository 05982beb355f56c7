/*
 * Converts between JSON objects and billing addresses: fromJson reads six string keys into local
 * slots in any order, then builds the address only once every slot is filled, and toJson writes
 * the same six keys back in a fixed order. One shared string adapter handles every field. The
 * Kotlin property pinCode travels under the JSON key area_code in both directions, so renaming
 * either side must keep the two in step.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OndcOrderRequest_Billing_AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcOrderRequest.Billing.Address>() {
  /**
   * Index order here must match the when branches in fromJson; for example "area_code" is index 5,
   * which fills pinCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "locality", "city",
      "state", "country", "area_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Capacity 54 is the 21-character prefix plus the 32-character type name plus the closing
   * parenthesis, so the builder never has to grow.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("OndcOrderRequest.Billing.Address").append(')')
  }

  override fun fromJson(reader: JsonReader): OndcOrderRequest.Billing.Address {
    var name: String? = null
    var locality: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var pinCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here at once, before the object is finished; if a
        // key appears twice the later value overwrites the earlier one.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> locality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locality",
            "locality", reader)
        2 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        3 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        4 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        5 -> pinCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode",
            "area_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next key, so extra fields
          // in the payload are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is only detected after endObject, and checks run in property order, so with both
    // name and area_code missing the error reports name first.
    return OndcOrderRequest.Billing.Address(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        locality = locality ?: throw Util.missingProperty("locality", "locality", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        pinCode = pinCode ?: throw Util.missingProperty("pinCode", "area_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, address: OndcOrderRequest.Billing.Address?) {
    // A null address is refused; callers needing null output must wrap this adapter with nullSafe,
    // which writes JSON null instead of reaching this method.
    if (address == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, address.name)
    writer.name("locality")
    stringAdapter.toJson(writer, address.locality)
    writer.name("city")
    stringAdapter.toJson(writer, address.city)
    writer.name("state")
    stringAdapter.toJson(writer, address.state)
    writer.name("country")
    stringAdapter.toJson(writer, address.country)
    writer.name("area_code")
    stringAdapter.toJson(writer, address.pinCode)
    writer.endObject()
  }
}
