/*
 * Reads and writes CropPathogensPairing as a JSON object with "host_id" holding a string and
 * "pathogen_ids" holding a list of integers. fromJson accepts the keys in any order and skips
 * unknown ones. It rejects an explicit null and throws if either key is missing. toJson always
 * writes both keys, with "host_id" first.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CropPathogensPairingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CropPathogensPairing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("host_id", "pathogen_ids")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cropKey")

  /**
   * The element type is the boxed Integer class, because a generic List cannot hold primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "pathogenIds")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CropPathogensPairing").append(')') }

  override fun fromJson(reader: JsonReader): CropPathogensPairing {
    var cropKey: String? = null
    var pathogenIds: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "host_id", 1 is "pathogen_ids", and -1 is any other name.
      when (reader.selectName(this.options)) {
        0 -> cropKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cropKey",
            "host_id", reader)
        1 -> pathogenIds = this.listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pathogenIds", "pathogen_ids", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that has only "host_id" reaches this point with pathogenIds still null and throws
    // missingProperty.
    return CropPathogensPairing(
        cropKey = cropKey ?: throw Util.missingProperty("cropKey", "host_id", reader),
        pathogenIds = pathogenIds ?: throw Util.missingProperty("pathogenIds", "pathogen_ids",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, pairing: CropPathogensPairing?) {
    // Null input is rejected; wrap the adapter with nullSafe() to allow it.
    if (pairing == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host_id")
    this.stringAdapter.toJson(writer, pairing.cropKey)
    writer.name("pathogen_ids")
    this.listOfIntAdapter.toJson(writer, pairing.pathogenIds)
    writer.endObject()
  }
}
