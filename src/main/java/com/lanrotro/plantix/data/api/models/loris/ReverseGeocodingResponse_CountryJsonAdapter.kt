/*
 * Converts Country to and from a JSON object whose only key is short_name. fromJson clears bit 0
 * of a mask when that key is read. A cleared bit leads to a direct constructor call; otherwise a
 * cached reflective constructor receives the mask, so code falls back to its null default.
 */
package com.lanrotro.plantix.data.api.models.loris

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReverseGeocodingResponse_CountryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverseGeocodingResponse.Country>() {
  private val options: JsonReader.Options = JsonReader.Options.of("short_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<ReverseGeocodingResponse.Country>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ReverseGeocodingResponse.Country").append(')')
   }

  override fun fromJson(reader: JsonReader): ReverseGeocodingResponse.Country {
    var code: String? = null

    // Starting at -1 sets every bit; reading short_name turns it into -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // supplied.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys such as long_name are skipped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 1.inv()) {
      return ReverseGeocodingResponse.Country(
          code = code
      )
    }
    // The first call caches the looked-up constructor in the volatile field; later calls reuse it.
    val localConstructor = this.constructorRef
        ?: ReverseGeocodingResponse.Country::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Here bit 0 is still set, so code takes its default, and the final null fills the marker
    // argument.
    return localConstructor.newInstance(
        code,
        mask0,
         null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReverseGeocodingResponse.Country?) {
    // Writing a null Country is refused; toJson always emits short_name, writing null when code is
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("short_name")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
