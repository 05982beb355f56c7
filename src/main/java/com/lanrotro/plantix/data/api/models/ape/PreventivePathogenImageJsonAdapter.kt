/*
 * Converts PreventivePathogenImage to and from JSON through Moshi's streaming API. It fetches a
 * String adapter and a List<String> adapter once at construction. fromJson collects both fields in
 * whatever order they arrive and skips unknown keys. It creates the object only after the object
 * ends. toJson writes host_id and then image_names.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PreventivePathogenImageJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreventivePathogenImage>() {
  /**
   * Index 0 is host_id and 1 is image_names, matching the branches in fromJson; unlisted keys come
   * back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("host_id", "image_names")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cropKey")

   private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "imageNames")

  /**
   * 45 = 21 characters of prefix + 23 of class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PreventivePathogenImage")
      append(')')
      }

  override fun fromJson(reader: JsonReader): PreventivePathogenImage {
    var cropKey: String? = null
    var imageNames: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The JSON key host_id fills the property cropKey; a JSON null throws immediately instead
        // of leaving the variable unset.
        0 -> cropKey = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cropKey", "host_id", reader)
        1 -> imageNames = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("imageNames", "image_names", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key was absent, missingProperty is thrown here, after the closing brace has been
    // read.
    return PreventivePathogenImage(
        cropKey = cropKey ?: throw Util.missingProperty("cropKey", "host_id", reader),
        imageNames = imageNames ?: throw Util.missingProperty("imageNames", "image_names", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PreventivePathogenImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host_id")
    stringAdapter.toJson(writer, value.cropKey)
    writer.name("image_names")
    listOfStringAdapter.toJson(writer, value.imageNames)
    writer.endObject()
  }
}
