/*
 * Reads and writes EventMinimalResponse as a JSON object with Moshi. The constructor looks up one
 * delegate adapter per distinct property type. fromJson routes each key through the options table
 * to its delegate and collects the values in nullable locals. Only after the object closes are all
 * nine values checked and passed to the constructor, so key order in the input does not matter.
 * toJson emits the keys in a fixed order that matches the options table.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EventMinimalResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventMinimalResponse>() {
  /**
   * Each name's position is the index selectName returns, so this list must stay in step with
   * branches 0 to 8 in fromJson; for example "image_list" is index 5 and fills eventImageList.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "identifier", "start_day",
      "end_day", "title", "image_list", "prevent_pathogens", "event_category", "event_type")

  /**
   * This one Int adapter serves id, start_day and end_day.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This one adapter is shared by identifier, title, event_category and event_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val eventImageResponseAdapter: JsonAdapter<EventImageResponse> =
      moshi.adapter(EventImageResponse::class.java, emptySet(), "eventImageList")

  /**
   * Integer::class.javaObjectType makes the element type boxed Integer, because a List cannot hold
   * primitive ints.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.javaObjectType),
      emptySet(), "preventPathogens")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EventMinimalResponse").append(')') }

  public override fun fromJson(reader: JsonReader): EventMinimalResponse {
    // Every local starts as null, so after the loop a key that never appeared can be told apart
    // from one that was read.
    var id: Int? = null
    var identifier: String? = null
    var startDay: Int? = null
    var endDay: Int? = null
    var title: String? = null
    var eventImageList: EventImageResponse? = null
    var preventPathogens: List<Int>? = null
    var eventCategory: String? = null
    var eventType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any property throws here instead of being stored, and a key that repeats
        // overwrites its earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
            "identifier", reader)
        2 -> startDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDay",
            "start_day", reader)
        3 -> endDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDay", "end_day",
            reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        5 -> eventImageList = eventImageResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("eventImageList", "image_list", reader)
        6 -> preventPathogens = listOfIntAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("preventPathogens", "prevent_pathogens", reader)
        7 -> eventCategory = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("eventCategory", "event_category", reader)
        8 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
            "event_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After the unmatched name is skipped, its value, however deeply nested, is dropped as
          // well, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required; for example, an object that lacks "title" throws a
    // missing-property error for title even when the other eight keys were read.
    return EventMinimalResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
        startDay = startDay ?: throw Util.missingProperty("startDay", "start_day", reader),
        endDay = endDay ?: throw Util.missingProperty("endDay", "end_day", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        eventImageList = eventImageList ?: throw Util.missingProperty("eventImageList",
            "image_list", reader),
        preventPathogens = preventPathogens ?: throw Util.missingProperty("preventPathogens",
            "prevent_pathogens", reader),
        eventCategory = eventCategory ?: throw Util.missingProperty("eventCategory",
            "event_category", reader),
        eventType = eventType ?: throw Util.missingProperty("eventType", "event_type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: EventMinimalResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written with the same delegate that reads it, so the output of toJson parses
    // back through fromJson.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("identifier")
    stringAdapter.toJson(writer, value.identifier)
    writer.name("start_day")
    intAdapter.toJson(writer, value.startDay)
    writer.name("end_day")
    intAdapter.toJson(writer, value.endDay)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image_list")
    eventImageResponseAdapter.toJson(writer, value.eventImageList)
    writer.name("prevent_pathogens")
    listOfIntAdapter.toJson(writer, value.preventPathogens)
    writer.name("event_category")
    stringAdapter.toJson(writer, value.eventCategory)
    writer.name("event_type")
    stringAdapter.toJson(writer, value.eventType)
    writer.endObject()
  }
}
