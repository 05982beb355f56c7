/*
 * Converts CropResponse to and from a JSON object with Moshi, using one key per property. fromJson
 * matches each name against the options list and hands the value to a shared adapter for its type.
 * It keeps each value in a nullable local, and after the closing brace it builds the object,
 * failing on any key never seen. toJson writes all fifteen keys in the same order as options. The
 * key list, the when indices and the write order must change together whenever a property is added
 * or renamed.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CropResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CropResponse>() {
  /**
   * selectName returns a name's position in this list, from 0 for host_id to 14 for k_opt, or -1
   * if the name is not listed. The when branches in fromJson depend on exactly this order, so
   * inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("host_id", "cultivation_type",
      "description", "soil_description", "labor", "watering", "ph_from", "ph_to",
      "temp_day_growth_from", "temp_day_growth_to", "crop_cycle_length_min",
      "crop_cycle_length_max", "n_opt", "p_opt", "k_opt")

  /**
   * One String adapter serves all six text properties; the field name passed here is simply the
   * first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "hostId")

  /**
   * Shared by both pH bounds.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "phRangeFrom")

  /**
   * Shared by the seven Int properties; a fractional number such as 18.5 fails to read as an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "tempGrowthMin")

  /**
   * The capacity of 34 equals the label length: 21 characters through the opening parenthesis, 12
   * for CropResponse and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("CropResponse").append(')')
  }

  /**
   * A null local means its key has not been read yet. A key that appears twice keeps its last
   * value. An explicit JSON null throws at once through unexpectedNull. Unlisted keys are skipped,
   * so an extra "x":1 in the input is ignored.
   */
  override fun fromJson(reader: JsonReader): CropResponse {
    var hostId: String? = null
    var cultivationType: String? = null
    var description: String? = null
    var soilDescription: String? = null
    var laborIntensity: String? = null
    var wateringIntensity: String? = null
    var phRangeFrom: Double? = null
    var phRangeTo: Double? = null
    var tempGrowthMin: Int? = null
    var tempGrowthMax: Int? = null
    var cycleLengthMin: Int? = null
    var cycleLengthMax: Int? = null
    var nitrogenValue: Int? = null
    var phosphorusValue: Int? = null
    var potassiumValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hostId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hostId", "host_id", reader)
        1 -> cultivationType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cultivationType", "cultivation_type", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)

        3 -> soilDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("soilDescription", "soil_description", reader)

        4 -> laborIntensity = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("laborIntensity", "labor", reader)

        5 -> wateringIntensity = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wateringIntensity", "watering", reader)

        // A whole number such as 6 is read as 6.0, and nothing checks that ph_from is not above
        // ph_to.
        6 -> phRangeFrom = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("phRangeFrom", "ph_from", reader)

        7 -> phRangeTo = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("phRangeTo", "ph_to", reader)

        8 -> tempGrowthMin = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tempGrowthMin", "temp_day_growth_from", reader)

        9 -> tempGrowthMax = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tempGrowthMax", "temp_day_growth_to", reader)

        10 -> cycleLengthMin = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cycleLengthMin", "crop_cycle_length_min", reader)

        11 -> cycleLengthMax = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cycleLengthMax", "crop_cycle_length_max", reader)

        12 -> nitrogenValue = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nitrogenValue", "n_opt", reader)

        13 -> phosphorusValue = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("phosphorusValue", "p_opt", reader)

        14 -> potassiumValue = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("potassiumValue", "k_opt", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first because selectName left the unmatched name unread; skipValue
          // then discards the whole value, nested objects and arrays included, so the loop resumes
          // at the next name.
          reader.skipValue()
        }
      }
    }
    // Because the closing brace is consumed before the checks below, a missing key is reported
    // only after the whole object has been read.
    reader.endObject()
    // The checks run in constructor order, so the first missing property in that order is the one
    // reported: an object lacking both labor and k_opt fails on laborIntensity.
    return CropResponse(
        hostId = hostId ?: throw Util.missingProperty("hostId", "host_id", reader),
        cultivationType = cultivationType ?: throw Util.missingProperty("cultivationType",
            "cultivation_type", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        soilDescription = soilDescription ?: throw Util.missingProperty("soilDescription",
            "soil_description", reader),
        laborIntensity = laborIntensity ?: throw Util.missingProperty("laborIntensity", "labor",
            reader),
        wateringIntensity = wateringIntensity ?: throw Util.missingProperty("wateringIntensity",
            "watering", reader),
        phRangeFrom = phRangeFrom ?: throw Util.missingProperty("phRangeFrom", "ph_from", reader),
        phRangeTo = phRangeTo ?: throw Util.missingProperty("phRangeTo", "ph_to", reader),
        tempGrowthMin = tempGrowthMin ?: throw Util.missingProperty("tempGrowthMin",
            "temp_day_growth_from", reader),
        tempGrowthMax = tempGrowthMax ?: throw Util.missingProperty("tempGrowthMax",
            "temp_day_growth_to", reader),
        cycleLengthMin = cycleLengthMin ?: throw Util.missingProperty("cycleLengthMin",
            "crop_cycle_length_min", reader),
        cycleLengthMax = cycleLengthMax ?: throw Util.missingProperty("cycleLengthMax",
            "crop_cycle_length_max", reader),
        nitrogenValue = nitrogenValue ?: throw Util.missingProperty("nitrogenValue", "n_opt",
            reader),
        phosphorusValue = phosphorusValue ?: throw Util.missingProperty("phosphorusValue", "p_opt",
            reader),
        potassiumValue = potassiumValue ?: throw Util.missingProperty("potassiumValue", "k_opt",
            reader)
    )
  }

  /**
   * Writes every property without per-field null checks, since all of them are non-null. The key
   * order is fixed and matches the options list, so toJson output reads back through fromJson with
   * every key found.
   */
  override fun toJson(writer: JsonWriter, value_: CropResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host_id")
    stringAdapter.toJson(writer, value_.hostId)
    writer.name("cultivation_type")
    stringAdapter.toJson(writer, value_.cultivationType)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("soil_description")
    stringAdapter.toJson(writer, value_.soilDescription)
    writer.name("labor")
    stringAdapter.toJson(writer, value_.laborIntensity)
    writer.name("watering")
    stringAdapter.toJson(writer, value_.wateringIntensity)
    writer.name("ph_from")
    doubleAdapter.toJson(writer, value_.phRangeFrom)
    writer.name("ph_to")
    doubleAdapter.toJson(writer, value_.phRangeTo)
    writer.name("temp_day_growth_from")
    intAdapter.toJson(writer, value_.tempGrowthMin)
    writer.name("temp_day_growth_to")
    intAdapter.toJson(writer, value_.tempGrowthMax)
    writer.name("crop_cycle_length_min")
    intAdapter.toJson(writer, value_.cycleLengthMin)
    writer.name("crop_cycle_length_max")
    intAdapter.toJson(writer, value_.cycleLengthMax)
    writer.name("n_opt")
    intAdapter.toJson(writer, value_.nitrogenValue)
    writer.name("p_opt")
    intAdapter.toJson(writer, value_.phosphorusValue)
    writer.name("k_opt")
    intAdapter.toJson(writer, value_.potassiumValue)
    writer.endObject()
  }
}
