/*
 * Reads and writes a PesticidePathogen as a JSON object with a single "id" key, and hands the
 * number to Moshi's int adapter. Unknown keys are skipped with both their name and value, so extra
 * fields in the object do not break parsing.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PesticidePathogenJsonAdapter(moshi: Moshi) : JsonAdapter<PesticidePathogen>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "pathogenId")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("PesticidePathogen").append(')')
  }

  override fun fromJson(reader: JsonReader): PesticidePathogen {
    var pathogenId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id throws here instead of leaving pathogenId unset, so a null id and a
        // missing id give different errors.
        0 -> pathogenId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pathogenId", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id throws, because PesticidePathogen has no default for it.
    return PesticidePathogen(
        pathogenId = pathogenId ?: throw Util.missingProperty("pathogenId", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PesticidePathogen?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // For example, pathogenId 42 is written as {"id":42}.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.pathogenId)
    writer.endObject()
  }
}
