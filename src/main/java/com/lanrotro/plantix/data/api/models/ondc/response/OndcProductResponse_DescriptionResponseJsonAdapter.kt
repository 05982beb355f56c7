/*
 * Converts the JSON object for an OndcProductResponse.DescriptionResponse to and from the Kotlin
 * type using Moshi's streaming reader and writer. All five keys are required: four are strings
 * read through one shared adapter, and images is a list of strings read through a parameterized
 * List<String> adapter obtained from the supplied Moshi. fromJson collects values into local
 * nullables while scanning the object and checks them only after endObject. toJson writes the same
 * five keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductResponse.DescriptionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OndcProductResponse_DescriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptionResponse>() {
  /**
   * The order here defines the indices that selectName returns, so the when branches in fromJson
   * must keep the same 0..4 numbering if a key is added or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "brand",
      "thumbnail", "description", "images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("OndcProductResponse.DescriptionResponse")
      append(')')
  }

  /**
   * Keys may arrive in any order, and unknown keys are skipped, so {"x":1,"name":"a",...} still
   * parses. A key that appears twice keeps its last value, because each branch simply reassigns
   * its local variable.
   */
  override fun fromJson(reader: JsonReader): DescriptionResponse {
    reader.beginObject()
    var name: String? = null
    var brand: String? = null
    var thumbnail: String? = null
    var description: String? = null
    var images: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field fails immediately with unexpectedNull rather than being
        // stored, since every property of DescriptionResponse is non-null.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        2 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
            "thumbnail", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        4 -> images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
            "images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is detected only here, after the whole object is consumed. For example, an
    // object without "images" reads fully and then fails with missingProperty for images.
    return DescriptionResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        images = images ?: throw Util.missingProperty("images", "images", reader)
    )
  }

  /**
   * The adapter rejects a null top-level value rather than writing JSON null, so callers needing
   * nullable output must use the nullSafe() wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: DescriptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("images")
    listOfStringAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
