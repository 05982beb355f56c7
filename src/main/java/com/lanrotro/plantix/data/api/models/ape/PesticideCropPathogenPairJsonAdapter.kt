/*
 * Converts PesticideCropPathogenPair to and from a JSON object with "host" and "pathogens" keys.
 * Reading collects each field into a nullable local and hands the crop and the list to adapters
 * taken from the Moshi instance at construction. The pair is built only after the object closes.
 * Writing emits both keys in a fixed order through the same delegate adapters.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PesticideCropPathogenPairJsonAdapter(moshi: Moshi) : JsonAdapter<PesticideCropPathogenPair>() {
  /**
   * selectName returns each key's position in this list, 0 for "host" and 1 for "pathogens", and
   * the when branches rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("host", "pathogens")

  private val pesticideCropAdapter: JsonAdapter<PesticideCrop> =
      moshi.adapter(PesticideCrop::class.java, emptySet(), "crop")

  private val listOfPesticidePathogenAdapter: JsonAdapter<List<PesticidePathogen>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PesticidePathogen::class.java),
          emptySet(), "pathogens")

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("PesticideCropPathogenPair").append(')')
  }

  override fun fromJson(reader: JsonReader): PesticideCropPathogenPair {
    var crop: PesticideCrop? = null
    var pathogens: List<PesticidePathogen>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key fails at once instead of being treated as absent.
        0 -> crop = pesticideCropAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("crop", "host", reader)
        1 -> pathogens = listOfPesticidePathogenAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pathogens", "pathogens", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here, and a repeated key keeps its last value.
    return PesticideCropPathogenPair(
        crop = crop ?: throw Util.missingProperty("crop", "host", reader),
        pathogens = pathogens ?: throw Util.missingProperty("pathogens", "pathogens", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PesticideCropPathogenPair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    pesticideCropAdapter.toJson(writer, value_.crop)
    writer.name("pathogens")
    listOfPesticidePathogenAdapter.toJson(writer, value_.pathogens)
    writer.endObject()
  }
}
