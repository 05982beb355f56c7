/*
 * Converts PreventivePathogenImagesResponse to and from JSON. It relies on the
 * List<PreventivePathogenImage> adapter that Moshi supplies at construction. That list adapter
 * hands each element to whichever adapter the Moshi instance holds for PreventivePathogenImage.
 * fromJson reads only the one key and skips all others. toJson writes that single key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PreventivePathogenImagesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreventivePathogenImagesResponse>() {
  /**
   * Only pathogen_images maps to 0; every other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pathogen_images")

   private val listOfPreventivePathogenImageAdapter: JsonAdapter<List<PreventivePathogenImage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PreventivePathogenImage::class.java), emptySet(), "pathogenImages")

  /**
   * 54 = 21 characters of prefix + 32 of class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PreventivePathogenImagesResponse")
      append(')')
      }

  override fun fromJson(reader: JsonReader): PreventivePathogenImagesResponse {
    var pathogenImages: List<PreventivePathogenImage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An exception thrown while reading any element propagates out of this call, so one bad
        // element fails the whole response.
        0 -> pathogenImages = listOfPreventivePathogenImageAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pathogenImages", "pathogen_images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreventivePathogenImagesResponse(
        pathogenImages = pathogenImages ?: throw Util.missingProperty("pathogenImages", "pathogen_images", reader)
    )
  }

  /**
   * Passing null throws; a caller that needs to write null must wrap this adapter with nullSafe,
   * as the message says.
   */
  override fun toJson(writer: JsonWriter, value: PreventivePathogenImagesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pathogen_images")
    listOfPreventivePathogenImageAdapter.toJson(writer, value.pathogenImages)
    writer.endObject()
  }
}
