/*
 * Maps the address JSON object to Address, where street, locality, city and state are optional
 * nullable strings and the JSON key "area_code" fills the required pinCode property. fromJson
 * records which optional keys were present in a bit mask. When all four optional keys are present,
 * it calls the constructor directly. Otherwise, it goes through a cached reflective constructor
 * that receives the mask, so absent parameters take their Kotlin default values.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductResponse.LocationResponse.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcProductResponse_LocationResponse_AddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<Address>() {
  /**
   * The JSON name "area_code" at index 4 is read into the pinCode variable, so the JSON key and
   * the Kotlin property name differ.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "locality", "city",
      "state", "area_code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "street")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pinCode")

  @Volatile
  private var constructorRef: Constructor<Address>? = null

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("OndcProductResponse.LocationResponse.Address")
      append(')')
  }

  override fun fromJson(reader: JsonReader): Address {
    reader.beginObject()
    var street: String? = null
    var locality: String? = null
    var city: String? = null
    var state: String? = null
    var pinCode: String? = null
    // The mask starts with all bits set. Bits 0 to 3 are cleared when street, locality, city or
    // state is seen, so a set bit means that parameter was absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default value.
          street = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          locality = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // pinCode has no mask bit because it is never defaulted, and a JSON null for area_code
          // fails at once.
          pinCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode",
              "area_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals -1 with only the low four bits cleared, which means every optional key was
    // present. For example, with only street and city present, the mask is -1 & ~1 & ~4 =
    // 0xfffffffa, so the else branch runs.
    if (mask0 == 0xfffffff0.toInt()) {
      return Address(
          street = street,
          locality = locality,
          city = city,
          state = state,
          pinCode = pinCode ?: throw Util.missingProperty("pinCode", "area_code", reader)
      )
    } else {
      // This constructor takes the five values, the int mask and a marker argument. The mask tells
      // it which parameters to replace with their defaults, and null is passed for the marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Address> =
          this.constructorRef ?:
              Address::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          street,
          locality,
          city,
          state,
          pinCode ?: throw Util.missingProperty("pinCode", "area_code", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Null optional fields are passed to nullableStringAdapter, so whether their keys appear in the
   * output depends on the writer's serializeNulls setting. area_code is always written from
   * pinCode.
   */
  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("locality")
    nullableStringAdapter.toJson(writer, value_.locality)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("area_code")
    stringAdapter.toJson(writer, value_.pinCode)
    writer.endObject()
  }
}
