/*
 * Maps TimelineEvent to and from JSON objects with the keys "action", "description", "updated_at"
 * and "contact". The contact value is a nested OndcContactResponse, handled by its own delegate
 * adapter. Every property is required, so no bit mask or reflective constructor is used. fromJson
 * throws on an explicit null as soon as it reads one, and after the object closes it throws for
 * any key it never saw. toJson writes the four keys in the same order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcIssuesResponse_IssueResponse_TimelineEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcIssuesResponse.IssueResponse.TimelineEvent>() {
  /**
   * The indices 0 to 3 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "description",
      "updated_at", "contact")

  /**
   * This one adapter serves type, description and date, which are all non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Contact parsing is passed to whatever adapter Moshi resolves for OndcContactResponse.
   */
  private val ondcContactResponseAdapter: JsonAdapter<OndcContactResponse> =
      moshi.adapter(OndcContactResponse::class.java, emptySet(), "contact")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("OndcIssuesResponse.IssueResponse.TimelineEvent").append(')') }

  override fun fromJson(reader: JsonReader): OndcIssuesResponse.IssueResponse.TimelineEvent {
    var type: String? = null
    var description: String? = null
    var date: String? = null
    var contact: OndcContactResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "action",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "updated_at",
            reader)
        3 -> contact = ondcContactResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
            "contact", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, nested objects included, so the next
          // hasNext call starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so if both action and contact are missing, the error
    // names type.
    return OndcIssuesResponse.IssueResponse.TimelineEvent(
        type = type ?: throw Util.missingProperty("type", "action", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        date = date ?: throw Util.missingProperty("date", "updated_at", reader),
        contact = contact ?: throw Util.missingProperty("contact", "contact", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OndcIssuesResponse.IssueResponse.TimelineEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.type)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.date)
    writer.name("contact")
    ondcContactResponseAdapter.toJson(writer, value_.contact)
    writer.endObject()
  }
}
