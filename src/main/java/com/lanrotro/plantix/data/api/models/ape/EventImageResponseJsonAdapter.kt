/*
 * Reads and writes EventImageResponse as a JSON object with names and captions string lists,
 * either of which may be absent. fromJson records which keys appeared by clearing bits in a mask.
 * It then calls the Kotlin constructor that takes that mask, so any absent key gets the class's
 * empty-list default. toJson always writes both keys.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventImageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("names", "captions")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "imageNames")

  /**
   * Caches the constructor after the first reflective lookup; volatile makes the stored value
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<EventImageResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EventImageResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventImageResponse {
    var imageNames: List<String>? = null
    var captions: List<String>? = null
    // Bit set for every property that is absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageNames = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "imageNames", "names", reader)
          // Clears bit 0, marking imageNames as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          captions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "captions", "captions", reader)
          // Clears bit 1 for captions. With only captions present the mask ends as -3, so bit 0 is
          // still set and imageNames defaults to an empty list.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the defaults constructor, which takes both lists, the int mask and a marker
    // parameter.
    val localConstructor: Constructor<EventImageResponse> = this.constructorRef
        ?: EventImageResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Absent lists are passed as null and replaced by their defaults wherever a mask bit is set;
    // the trailing null fills the marker slot.
    return localConstructor.newInstance(
        imageNames,
        captions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: EventImageResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("names")
    listOfStringAdapter.toJson(writer, value.imageNames)
    writer.name("captions")
    listOfStringAdapter.toJson(writer, value.captions)
    writer.endObject()
  }
}
