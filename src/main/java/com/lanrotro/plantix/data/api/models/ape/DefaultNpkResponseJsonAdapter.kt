/*
 * Reads and writes DefaultNpkResponse as a JSON object keyed n_opt, p_opt and k_opt. fromJson
 * stores each key's value in a nullable local, in whatever order the keys arrive. It builds the
 * object only after the reader closes the object, so the required-value checks run once the whole
 * object has been read. toJson writes the same three keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultNpkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultNpkResponse>() {
  /**
   * selectName returns indices in this order, so 0, 1 and 2 in fromJson mean n_opt, p_opt and
   * k_opt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n_opt", "p_opt", "k_opt")

  /**
   * One Int adapter serves all three fields; the field name passed here is used in error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "nitrogenValue")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DefaultNpkResponse").append(')') }

  override fun fromJson(reader: JsonReader): DefaultNpkResponse {
    var nitrogenValue: Int? = null
    var phosphorusValue: Int? = null
    var potassiumValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a known key throws at once, while a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> {
          // n_opt
          nitrogenValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nitrogenValue",
              "n_opt", reader)
        }
        1 -> {
          // p_opt
          phosphorusValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "phosphorusValue", "p_opt", reader)
        }
        2 -> {
          // k_opt
          potassiumValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "potassiumValue", "k_opt", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and raises a missing-property error; for
    // example {"n_opt":5,"p_opt":3} fails on k_opt.
    return DefaultNpkResponse(
        nitrogenValue = nitrogenValue ?: throw Util.missingProperty("nitrogenValue", "n_opt", reader),
        phosphorusValue = phosphorusValue ?: throw Util.missingProperty("phosphorusValue", "p_opt", reader),
        potassiumValue = potassiumValue ?: throw Util.missingProperty("potassiumValue", "k_opt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DefaultNpkResponse?) {
    // A null object is refused here; wrapping the adapter with nullSafe handles nulls instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("n_opt")
    intAdapter.toJson(writer, value.nitrogenValue)
    writer.name("p_opt")
    intAdapter.toJson(writer, value.phosphorusValue)
    writer.name("k_opt")
    intAdapter.toJson(writer, value.potassiumValue)
    writer.endObject()
  }
}
