/*
 * Converts LanguagesResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks Moshi once for a String adapter and a List<String> adapter, and every read and
 * write reuses them. fromJson accepts the keys in any order and gathers values into local nullable
 * variables. It builds the data class only after the closing brace. toJson always writes the three
 * keys in one fixed order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LanguagesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LanguagesResponse>() {
  /**
   * selectName returns a key's position in this table, so branches 0, 1 and 2 in fromJson depend
   * on this order; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language_name", "language_iso",
      "crop_ids")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "languageName")

   private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cropIds")

  /**
   * A capacity of 39 is the exact length: 21 characters of prefix, 17 of class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LanguagesResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): LanguagesResponse {
    var languageName: String? = null
    var languageIso: String? = null
    var cropIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here rather than being stored; if a key repeats, the later
        // value overwrites the earlier one.
        0 -> languageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageName", "language_name", reader)
        1 -> languageIso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageIso", "language_iso", reader)
        2 -> cropIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cropIds", "crop_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared is still null at this point and throws missingProperty, even
    // though the whole object has already been consumed.
    return LanguagesResponse(
        languageName = languageName ?: throw Util.missingProperty("languageName", "language_name", reader),
        languageIso = languageIso ?: throw Util.missingProperty("languageIso", "language_iso", reader),
        cropIds = cropIds ?: throw Util.missingProperty("cropIds", "crop_ids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LanguagesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language_name")
    stringAdapter.toJson(writer, value.languageName)
    writer.name("language_iso")
    stringAdapter.toJson(writer, value.languageIso)
    writer.name("crop_ids")
    listOfStringAdapter.toJson(writer, value.cropIds)
    writer.endObject()
  }
}
