/*
 * Converts DukaanProductCompany to and from JSON objects with keys name, alternative_name and
 * image_url. fromJson collects values into locals and requires name to be present and non-null.
 * Only alternative_name is tracked in a bit mask, because the adapter treats it as the sole
 * parameter with a default. When that key is absent, the object is built through the reflected
 * default-arguments constructor cached in constructorRef.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DukaanProductCompanyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DukaanProductCompany>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "alternative_name",
      "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "alternativeName")

  @Volatile
  private var constructorRef: Constructor<DukaanProductCompany>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DukaanProductCompany").append(')')
  }

  override fun fromJson(reader: JsonReader): DukaanProductCompany {
    var name: String? = null
    var alternativeName: String? = null
    var imageUrl: String? = null
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name fails here with unexpectedNull. An absent name is caught
        // later by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          alternativeName = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        // image_url sets no mask bit, so when it is absent imageUrl is simply passed as null.
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means bit 1 was cleared, that is, alternative_name was read. For {"name":"A"} the
    // mask stays -1, so the reflective path runs and the constructor supplies alternativeName's
    // default.
    return if (_mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DukaanProductCompany(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        alternativeName = alternativeName,
        imageUrl = imageUrl,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DukaanProductCompany> = this.constructorRef ?:
          DukaanProductCompany::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
      // The set bits of the mask, here bit 1 when alternative_name was missing, tell the
      // constructor which arguments to replace with defaults. The null passed for alternativeName
      // is then ignored.
      localConstructor.newInstance(
          /* name = */ name ?: throw Util.missingProperty("name", "name", reader),
          /* alternativeName = */ alternativeName,
          /* imageUrl = */ imageUrl,
          /* mask0 = */ _mask0,
          /* DefaultConstructorMarker = */ null,
      )
    }
  }

  /**
   * Writes all three keys in fixed order. A null object throws rather than being written as null.
   */
  override fun toJson(writer: JsonWriter, value_: DukaanProductCompany?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("alternative_name")
    nullableStringAdapter.toJson(writer, value_.alternativeName)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
