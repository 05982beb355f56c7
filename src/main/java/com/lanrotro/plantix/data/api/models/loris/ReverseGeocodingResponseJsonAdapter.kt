/*
 * Converts ReverseGeocodingResponse to and from one JSON object with four keys, passing each
 * nested object to an adapter obtained from Moshi. fromJson fills four local slots as keys arrive,
 * in any order. It builds the response only after the object closes, so a missing key is reported
 * rather than defaulted. toJson always writes all four keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.loris

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverseGeocodingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverseGeocodingResponse>() {
  /**
   * Positions in this list are the case numbers used in fromJson: 0 is country and 1 to 3 are the
   * area levels. Any other key selects -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country",
      "administrative_area_level_1", "administrative_area_level_2", "administrative_area_level_3")

  private val countryAdapter: JsonAdapter<ReverseGeocodingResponse.Country> =
      moshi.adapter(ReverseGeocodingResponse.Country::class.java, emptySet(), "country")

  /**
   * One adapter serves all three area-level properties because they share the same type.
   */
  private val adminAreaLevelAdapter: JsonAdapter<ReverseGeocodingResponse.AdminAreaLevel> =
      moshi.adapter(ReverseGeocodingResponse.AdminAreaLevel::class.java, emptySet(),
      "adminAreaLevel1")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReverseGeocodingResponse").append(')')
   }

  override fun fromJson(reader: JsonReader): ReverseGeocodingResponse {
    var country: ReverseGeocodingResponse.Country? = null
    var adminAreaLevel1: ReverseGeocodingResponse.AdminAreaLevel? = null
    var adminAreaLevel2: ReverseGeocodingResponse.AdminAreaLevel? = null
    var adminAreaLevel3: ReverseGeocodingResponse.AdminAreaLevel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as JSON null fails here at once, since no property accepts null. A repeated
        // key overwrites the earlier value.
        0 -> country = countryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("country", "country", reader)
        1 -> adminAreaLevel1 = adminAreaLevelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adminAreaLevel1", "administrative_area_level_1", reader)
        2 -> adminAreaLevel2 = adminAreaLevelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adminAreaLevel2", "administrative_area_level_2", reader)
        3 -> adminAreaLevel3 = adminAreaLevelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adminAreaLevel3", "administrative_area_level_3", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with its name, so the reader stays positioned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A slot that is still null means its key never appeared, so construction fails with an error
    // naming both the Kotlin and the JSON names.
    return ReverseGeocodingResponse(
        country = country ?: throw Util.missingProperty("country", "country", reader),
        adminAreaLevel1 = adminAreaLevel1 ?: throw Util.missingProperty("adminAreaLevel1",
            "administrative_area_level_1", reader),
        adminAreaLevel2 = adminAreaLevel2 ?: throw Util.missingProperty("adminAreaLevel2",
            "administrative_area_level_2", reader),
        adminAreaLevel3 = adminAreaLevel3 ?: throw Util.missingProperty("adminAreaLevel3",
            "administrative_area_level_3", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReverseGeocodingResponse?) {
    // A null response is refused outright; callers that need nulls must go through a nullSafe
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    countryAdapter.toJson(writer, value.country)
    writer.name("administrative_area_level_1")
    adminAreaLevelAdapter.toJson(writer, value.adminAreaLevel1)
    writer.name("administrative_area_level_2")
    adminAreaLevelAdapter.toJson(writer, value.adminAreaLevel2)
    writer.name("administrative_area_level_3")
    adminAreaLevelAdapter.toJson(writer, value.adminAreaLevel3)
    writer.endObject()
  }
}
