/*
 * Converts between a JSON treatment object and TreatmentResponse using Moshi. The options table
 * gives each JSON key an index, and fromJson matches every key against it and decodes the value
 * with a child adapter for its type. While reading, fromJson records in a bitmask which of the
 * five optional keys appeared. The mask then picks either the plain constructor or a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the same thirteen
 * keys back in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Child adapters are taken from moshi once, when this adapter is built, and reused for every read
 * and write.
 */
class TreatmentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentResponse>() {
  /**
   * selectName returns the position in this list, so the numbered branches in fromJson depend on
   * this exact order; several keys differ from the property names, e.g. "interval_min" feeds
   * treatmentIntervalDaysMin and "phi" feeds preHarvestIntervalDays.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "application_method",
      "control_methods", "dosage_min", "dosage_max", "dosage_unit", "dilution_min", "dilution_max",
      "treatments_min", "treatments_max", "interval_min", "interval_max", "phi")

  /**
   * Shared by id, applicationMethod and dosageUnit.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "controlMethods")

  /**
   * Asked for with the primitive type for the required dosage values, while nullableDoubleAdapter
   * uses the boxed type so the dilution fields can come through as null.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "dosageMin")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
      emptySet(), "dilutionMin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "treatmentsMin")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(),
      "treatmentIntervalDaysMin")

  @Volatile
  private var constructorRef: Constructor<TreatmentResponse>? = null

  /**
   * Produces the text GeneratedJsonAdapter(TreatmentResponse).
   */
  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("TreatmentResponse").append(')') }

  /**
   * Reads one JSON object; required fields throw on an explicit null and again if their key never
   * appears, optional fields accept null, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): TreatmentResponse {
    var id: String? = null
    var applicationMethod: String? = null
    var controlMethods: List<String>? = null
    var dosageMin: Double? = null
    var dosageMax: Double? = null
    var dosageUnit: String? = null
    var dilutionMin: Double? = null
    var dilutionMax: Double? = null
    var treatmentsMin: Int? = null
    var treatmentsMax: Int? = null
    var treatmentIntervalDaysMin: Int? = null
    var treatmentIntervalDaysMax: Int? = null
    var preHarvestIntervalDays: Int? = null
    // Starts with every bit set; bit n stands for constructor parameter n (id is 0, dilutionMin 6,
    // preHarvestIntervalDays 12), and a bit still set at the end makes the defaults constructor
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Yields the key's index in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects and arrays included.
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here; an absent key is caught after the loop by
          // missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          applicationMethod = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("applicationMethod", "application_method", reader)
        }
        2 -> {
          controlMethods = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("controlMethods", "control_methods", reader)
        }
        3 -> {
          dosageMin = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dosageMin", "dosage_min", reader)
        }
        4 -> {
          dosageMax = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dosageMax", "dosage_max", reader)
        }
        5 -> {
          dosageUnit = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dosageUnit", "dosage_unit", reader)
        }
        6 -> {
          // An explicit JSON null also clears the bit, so null is passed to the constructor
          // instead of the default.
          dilutionMin = nullableDoubleAdapter.fromJson(reader)
          // This mask is inverted
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          dilutionMax = nullableDoubleAdapter.fromJson(reader)
          // This mask is inverted
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          treatmentsMin = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("treatmentsMin", "treatments_min", reader)
        }
        9 -> {
          treatmentsMax = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("treatmentsMax", "treatments_max", reader)
        }
        10 -> {
          treatmentIntervalDaysMin = nullableIntAdapter.fromJson(reader)
          // This mask is inverted
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          treatmentIntervalDaysMax = nullableIntAdapter.fromJson(reader)
          // This mask is inverted
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          preHarvestIntervalDays = nullableIntAdapter.fromJson(reader)
          // This mask is inverted
          mask0 = mask0 and 0x1000.inv()
        }
      }
    }
    reader.endObject()
    // The constant is ~0x1CC0, i.e. -1 with bits 6, 7, 10, 11 and 12 cleared, so this holds only
    // when all five optional keys appeared; e.g. an object without "phi" leaves bit 12 set, mask0
    // is 0xFFFFF33F, and control falls through to the reflective path.
    if (mask0 == 0xffffe33f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return TreatmentResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        applicationMethod = applicationMethod ?:
            throw Util.missingProperty("applicationMethod", "application_method", reader),
        controlMethods = controlMethods ?:
            throw Util.missingProperty("controlMethods", "control_methods", reader),
        dosageMin = dosageMin ?:
            throw Util.missingProperty("dosageMin", "dosage_min", reader),
        dosageMax = dosageMax ?:
            throw Util.missingProperty("dosageMax", "dosage_max", reader),
        dosageUnit = dosageUnit ?:
            throw Util.missingProperty("dosageUnit", "dosage_unit", reader),
        treatmentsMin = treatmentsMin ?:
            throw Util.missingProperty("treatmentsMin", "treatments_min", reader),
        treatmentsMax = treatmentsMax ?:
            throw Util.missingProperty("treatmentsMax", "treatments_max", reader),
        dilutionMin = dilutionMin,
        dilutionMax = dilutionMax,
        treatmentIntervalDaysMin = treatmentIntervalDaysMin,
        treatmentIntervalDaysMax = treatmentIntervalDaysMax,
        preHarvestIntervalDays = preHarvestIntervalDays
      )
    }
    // Some defaults are missing; use the synthetic defaults constructor with the mask
    val localConstructor: Constructor<TreatmentResponse> = this.constructorRef ?:
        TreatmentResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            List::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            String::class.java, Double::class.java, Double::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.java, Int::class.java, Int::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Keeps the found constructor so later reads skip the lookup; its parameter list mirrors
        // the properties in declaration order (primitive for non-null numbers, boxed for nullable
        // ones), then an Int mask and the marker class.
        this.constructorRef = it }
    // Arguments follow that signature: the thirteen properties, then mask0, then null for the
    // marker slot, with required values still checked for absence first.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        applicationMethod ?: throw Util.missingProperty("applicationMethod", "application_method",
            reader),
        controlMethods ?: throw Util.missingProperty("controlMethods", "control_methods", reader),
        dosageMin ?: throw Util.missingProperty("dosageMin", "dosage_min", reader),
        dosageMax ?: throw Util.missingProperty("dosageMax", "dosage_max", reader),
        dosageUnit ?: throw Util.missingProperty("dosageUnit", "dosage_unit", reader),
        dilutionMin,
        dilutionMax,
        treatmentsMin ?: throw Util.missingProperty("treatmentsMin", "treatments_min", reader),
        treatmentsMax ?: throw Util.missingProperty("treatmentsMax", "treatments_max", reader),
        treatmentIntervalDaysMin,
        treatmentIntervalDaysMax,
        preHarvestIntervalDays,
        mask0,
        null
    )
  }

  /**
   * Writes every property under its JSON key; JsonWriter drops a name whose value is null unless
   * serializeNulls is on, so unset optional fields may be left out of the output.
   */
  public override fun toJson(writer: JsonWriter, value_: TreatmentResponse?) {
    // A null root value is refused rather than written as JSON null; nullSafe() wraps the adapter
    // to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("application_method")
    stringAdapter.toJson(writer, value_.applicationMethod)
    writer.name("control_methods")
    listOfStringAdapter.toJson(writer, value_.controlMethods)
    writer.name("dosage_min")
    doubleAdapter.toJson(writer, value_.dosageMin)
    writer.name("dosage_max")
    doubleAdapter.toJson(writer, value_.dosageMax)
    writer.name("dosage_unit")
    stringAdapter.toJson(writer, value_.dosageUnit)
    writer.name("dilution_min")
    nullableDoubleAdapter.toJson(writer, value_.dilutionMin)
    writer.name("dilution_max")
    nullableDoubleAdapter.toJson(writer, value_.dilutionMax)
    writer.name("treatments_min")
    intAdapter.toJson(writer, value_.treatmentsMin)
    writer.name("treatments_max")
    intAdapter.toJson(writer, value_.treatmentsMax)
    writer.name("interval_min")
    nullableIntAdapter.toJson(writer, value_.treatmentIntervalDaysMin)
    writer.name("interval_max")
    nullableIntAdapter.toJson(writer, value_.treatmentIntervalDaysMax)
    writer.name("phi")
    nullableIntAdapter.toJson(writer, value_.preHarvestIntervalDays)
    writer.endObject()
  }
}
