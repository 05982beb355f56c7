/*
 * Converts CarnotTractorResponse to and from a JSON object. The nested descriptor and price
 * objects go through adapters taken from the same Moshi instance, and id and rating share one
 * String adapter. fromJson stores each field in a nullable local while it walks the keys and skips
 * unknown ones. It builds the response only after endObject, so missing keys are reported once the
 * object has been consumed. toJson writes the four keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarnotTractorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CarnotTractorResponse>() {
  /**
   * Indexes 0 to 3 map to id, descriptor, price and rating. The description property is read from
   * the key "descriptor", not from its own name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "descriptor", "price",
      "rating")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The nested adapters are resolved once, at construction, so each nested object is parsed by
   * whatever adapter Moshi gives for its class.
   */
  private val carnotTractorDescriptionAdapter: JsonAdapter<CarnotTractorDescription> =
      moshi.adapter(CarnotTractorDescription::class.java, emptySet(), "description")

  private val carnotTractorPriceAdapter: JsonAdapter<CarnotTractorPrice> =
      moshi.adapter(CarnotTractorPrice::class.java, emptySet(), "price")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CarnotTractorResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CarnotTractorResponse {
    var id: String? = null
    var description: CarnotTractorDescription? = null
    var price: CarnotTractorPrice? = null
    var rating: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null for any key throws immediately, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
            description = carnotTractorDescriptionAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("description", "descriptor", reader)
        2 -> price = carnotTractorPriceAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("price", "price", reader)
        3 -> rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
            reader)
        else -> {
          // An unrecognised key is skipped together with its whole value, including any nested
          // object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so only the first absent key is reported, with both its
    // property name and its JSON key.
    return CarnotTractorResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        description = description ?: throw Util.missingProperty("description", "descriptor", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CarnotTractorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("descriptor")
    carnotTractorDescriptionAdapter.toJson(writer, value.description)
    writer.name("price")
    carnotTractorPriceAdapter.toJson(writer, value.price)
    writer.name("rating")
    stringAdapter.toJson(writer, value.rating)
    writer.endObject()
  }
}
