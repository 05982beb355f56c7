/*
 * Moshi adapter that reads and writes ErrorDetail as an object with an optional "msg" key.
 * fromJson records in a bit mask whether "msg" appeared, so the Kotlin default for message applies
 * only when the key is absent. toJson always writes the key, with null included.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OndcApiErrorResponseMapper_ErrorDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcApiErrorResponseMapper.ErrorDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("msg")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<OndcApiErrorResponseMapper.ErrorDetail>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("OndcApiErrorResponseMapper.ErrorDetail").append(')') }

  override fun fromJson(reader: JsonReader): OndcApiErrorResponseMapper.ErrorDetail {
    var message: String? = null
    // Bit 0 starts set and is cleared once "msg" is read, e.g. -1 and 0xfffffffe gives 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "msg" present every argument is known, so the ordinary constructor is called; otherwise
    // the default-argument constructor receives the mask, whose set bit 0 makes it use the default
    // null.
    if (mask0 == 0xfffffffe.toInt()) {
      return OndcApiErrorResponseMapper.ErrorDetail(
        message = message
      )
    }
    // Looked up by reflection on first use and cached in the volatile field so later calls skip
    // the lookup; concurrent first calls may each perform the lookup and store an equal
    // constructor.
    val localConstructor: Constructor<OndcApiErrorResponseMapper.ErrorDetail> =
        this.constructorRef ?:
        OndcApiErrorResponseMapper.ErrorDetail::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it } 
    return localConstructor.newInstance(
      message,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OndcApiErrorResponseMapper.ErrorDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
