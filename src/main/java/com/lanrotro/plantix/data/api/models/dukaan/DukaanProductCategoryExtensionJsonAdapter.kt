/*
 * Converts JSON objects to and from DukaanProductCategoryExtension, mapping fifteen snake_case
 * keys to properties in a fixed order. fromJson reads keys in any order into local variables and
 * records in a bit mask which keys appeared. When every key was present it calls the plain
 * constructor. Otherwise it calls the Kotlin default-arguments constructor, found by reflection
 * and cached in constructorRef. toJson writes the keys back in the order of the options table,
 * using the same delegate adapters taken from the Moshi instance passed in.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DukaanProductCategoryExtensionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DukaanProductCategoryExtension>() {
  /**
   * Key order matters: selectName returns the position in this list, so index 5 is
   * peat_disease_ids and fills pathogenIds. Inserting or reordering a key without renumbering the
   * when branches and mask bits in fromJson would assign values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subcategory", "spectrum",
      "control_method", "ways_of_application", "mode_of_action", "peat_disease_ids",
      "time_of_application", "weeds", "formulation", "nitrogen", "phosphorus", "potassium",
      "breeding_type", "min_duration_days", "max_duration_days")

  /**
   * One String? adapter serves all eight string properties in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "subCategory")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "waysOfApplication")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "pathogenIds")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "nitrogen")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "minDurationDays")

  @Volatile
  private var constructorRef: Constructor<DukaanProductCategoryExtension>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DukaanProductCategoryExtension").append(')')
  }

  override fun fromJson(reader: JsonReader): DukaanProductCategoryExtension {
    var subCategory: String? = null
    var spectrum: String? = null
    var controlMethod: String? = null
    var waysOfApplication: List<String>? = null
    var modeOfAction: String? = null
    var pathogenIds: List<Int>? = null
    var timeOfApplication: String? = null
    var weed: String? = null
    var formulation: String? = null
    var nitrogen: Double? = null
    var phosphorus: Double? = null
    var potassium: Double? = null
    var breedingType: String? = null
    var minDurationDays: Int? = null
    var maxDurationDays: Int? = null
    // Bit i stands for options index i. All bits start set (-1), and a bit is cleared when its key
    // is read, even if the value is null. After a complete object the low fifteen bits are zero,
    // giving 0xffff8000. A missing key leaves its bit at 1, which the default-arguments
    // constructor reads as "use the default".
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a name in options, or -1 for names not in the table. A key
      // repeated in the input is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {//subcategory
          subCategory = nullableStringAdapter.fromJson(reader)
          // Clears bit 0. For example, an object holding only subcategory and nitrogen ends with
          // _mask0 = 0xfffffdfe, with bits 0 and 9 cleared.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {//spectrum
          spectrum = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {//control_method
          controlMethod = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {//ways_of_application
          waysOfApplication = nullableListOfStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {//mode_of_action
          modeOfAction = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> {//peat_disease_ids
          pathogenIds = nullableListOfIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        6 -> {//time_of_application
          timeOfApplication = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffbf.toInt()
        }
        7 -> {//weeds
          weed = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffff7f.toInt()
        }
        8 -> {//formulation
          formulation = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffeff.toInt()
        }
        9 -> {//nitrogen
          nitrogen = nullableDoubleAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffdff.toInt()
        }
        10 -> {//phosphorus
          phosphorus = nullableDoubleAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffbff.toInt()
        }
        11 -> {//potassium
          potassium = nullableDoubleAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffff7ff.toInt()
        }
        12 -> {//breeding_type
          breedingType = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffefff.toInt()
        }
        13 -> {//min_duration_days
          minDurationDays = nullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffdfff.toInt()
        }
        14 -> {//max_duration_days
          maxDurationDays = nullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality with 0xffff8000 means all fifteen keys were seen, so every argument is explicit and
    // no reflection is needed. An explicit JSON null still counts as present and is passed through
    // as null rather than replaced by a default.
    return if (_mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DukaanProductCategoryExtension(
        subCategory = subCategory,
        spectrum = spectrum,
        controlMethod = controlMethod,
        waysOfApplication = waysOfApplication,
        modeOfAction = modeOfAction,
        pathogenIds = pathogenIds,
        timeOfApplication = timeOfApplication,
        weed = weed,
        formulation = formulation,
        nitrogen = nitrogen,
        phosphorus = phosphorus,
        potassium = potassium,
        breedingType = breedingType,
        minDurationDays = minDurationDays,
        maxDurationDays = maxDurationDays,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DukaanProductCategoryExtension> =
          this.constructorRef ?: DukaanProductCategoryExtension::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      // The arguments are the fifteen values, then _mask0 marking which ones take their defaults,
      // then null for the DefaultConstructorMarker. Their order must match the parameter types
      // looked up above, where Int::class.javaPrimitiveType is the mask slot.
      localConstructor.newInstance(
        /* subCategory = */ subCategory,
        /* spectrum = */ spectrum,
        /* controlMethod = */ controlMethod,
        /* waysOfApplication = */ waysOfApplication,
        /* modeOfAction = */ modeOfAction,
        /* pathogenIds = */ pathogenIds,
        /* timeOfApplication = */ timeOfApplication,
        /* weed = */ weed,
        /* formulation = */ formulation,
        /* nitrogen = */ nitrogen,
        /* phosphorus = */ phosphorus,
        /* potassium = */ potassium,
        /* breedingType = */ breedingType,
        /* minDurationDays = */ minDurationDays,
        /* maxDurationDays = */ maxDurationDays,
        /* mask0 = */ _mask0,
        /* DefaultConstructorMarker = */ null,
      )
    }
  }

  /**
   * Writes every property under its JSON key in options order, the inverse of fromJson. A null
   * property goes through its nullable adapter; whether it appears as null or is dropped depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DukaanProductCategoryExtension?) {
    // A null object is rejected rather than written as null, so callers that need null output must
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subcategory")
    nullableStringAdapter.toJson(writer, value_.subCategory)
    writer.name("spectrum")
    nullableStringAdapter.toJson(writer, value_.spectrum)
    writer.name("control_method")
    nullableStringAdapter.toJson(writer, value_.controlMethod)
    writer.name("ways_of_application")
    nullableListOfStringAdapter.toJson(writer, value_.waysOfApplication)
    writer.name("mode_of_action")
    nullableStringAdapter.toJson(writer, value_.modeOfAction)
    writer.name("peat_disease_ids")
    nullableListOfIntAdapter.toJson(writer, value_.pathogenIds)
    writer.name("time_of_application")
    nullableStringAdapter.toJson(writer, value_.timeOfApplication)
    writer.name("weeds")
    nullableStringAdapter.toJson(writer, value_.weed)
    writer.name("formulation")
    nullableStringAdapter.toJson(writer, value_.formulation)
    writer.name("nitrogen")
    nullableDoubleAdapter.toJson(writer, value_.nitrogen)
    writer.name("phosphorus")
    nullableDoubleAdapter.toJson(writer, value_.phosphorus)
    writer.name("potassium")
    nullableDoubleAdapter.toJson(writer, value_.potassium)
    writer.name("breeding_type")
    nullableStringAdapter.toJson(writer, value_.breedingType)
    writer.name("min_duration_days")
    nullableIntAdapter.toJson(writer, value_.minDurationDays)
    writer.name("max_duration_days")
    nullableIntAdapter.toJson(writer, value_.maxDurationDays)
    writer.endObject()
  }
}
