/*
 * Converts AdminAreaLevel to and from a JSON object with a single long_name key. Because name has
 * a default, fromJson records in a bit mask whether the key was seen. If it was, the primary
 * constructor is called directly; otherwise a reflective constructor lets Kotlin apply the null
 * default.
 */
package com.lanrotro.plantix.data.api.models.loris

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReverseGeocodingResponse_AdminAreaLevelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverseGeocodingResponse.AdminAreaLevel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("long_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ReverseGeocodingResponse.AdminAreaLevel>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ReverseGeocodingResponse.AdminAreaLevel")
      append(')')
   }

  override fun fromJson(reader: JsonReader): ReverseGeocodingResponse.AdminAreaLevel {
    var name: String? = null

    // A set bit 0 means name was not read. The value -1 has every bit set, so clearing bit 0
    // leaves 1.inv(), which is -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -2 only when long_name appeared, even as JSON null.
    if (mask0 == 1.inv()) {
      return ReverseGeocodingResponse.AdminAreaLevel(
          name = name
      )
    }
    // The constructor is looked up once and cached in the volatile field for later calls.
    val localConstructor = this.constructorRef
        ?: ReverseGeocodingResponse.AdminAreaLevel::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Bit 0 is still set in the mask, so the constructor uses name's default. The trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(
        name,
        mask0,
         null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReverseGeocodingResponse.AdminAreaLevel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("long_name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
