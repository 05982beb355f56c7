/*
 * Converts DukaanProductCompound to and from JSON objects with keys name and
 * plant_protection_product_id. name must appear and be non-null. plant_protection_product_id is
 * tracked in bit 1 of a mask. When it is missing, the object is built through the reflected
 * default-arguments constructor, cached in constructorRef, so the default for
 * plantProtectionProductId applies.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DukaanProductCompoundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DukaanProductCompound>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "plant_protection_product_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "plantProtectionProductId")

  @Volatile
  private var constructorRef: Constructor<DukaanProductCompound>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DukaanProductCompound").append(')')
  }

  override fun fromJson(reader: JsonReader): DukaanProductCompound {
    var name: String? = null
    var plantProtectionProductId: String? = null
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name throws unexpectedNull here. A missing name throws
        // missingProperty when the object is built.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          plantProtectionProductId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks the key as present even when its value is null, so a JSON null
          // overrides the default.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"X"} the mask stays -1, not 0xfffffffd, so the reflective constructor runs.
    return if (_mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DukaanProductCompound(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        plantProtectionProductId = plantProtectionProductId,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DukaanProductCompound> = this.constructorRef ?:
          DukaanProductCompound::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      // The arguments are name, plantProtectionProductId, the mask, and null for the marker,
      // matching in order the types looked up above.
      localConstructor.newInstance(
          /* name = */ name ?: throw Util.missingProperty("name", "name", reader),
          /* plantProtectionProductId = */ plantProtectionProductId,
          /* mask0 = */ _mask0,
          /* DefaultConstructorMarker = */ null,
      )
    }
  }

  /**
   * Writes both keys in fixed order. Null input throws, so nullable uses need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DukaanProductCompound?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("plant_protection_product_id")
    nullableStringAdapter.toJson(writer, value_.plantProtectionProductId)
    writer.endObject()
  }
}
