/*
 * Reads and writes a SellerRequest made of three required strings, mapping JSON "description" to
 * message and "updated_at" to date, while "summary" keeps its name. Because there are no optional
 * fields, it needs no presence mask or cached constructor and always calls the primary
 * constructor.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcIssuesResponse_IssueResponse_InformationRequest_SellerRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest>() {
  /**
   * The index of each name here selects the matching branch in fromJson, so the order must stay
   * aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "summary",
      "updated_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override
      fun toString(): String = buildString(87) { append("GeneratedJsonAdapter(").append("OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest").append(')') }

  override
      fun fromJson(reader: JsonReader):
      OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest {
    var message: String? = null
    var summary: String? = null
    var date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            message = stringAdapter.fromJson(reader)
            if (message == null) {
                // An explicit null is rejected at once and the error names both the property and
                // the JSON key.
                throw Util.unexpectedNull("message", "description", reader)
            }
        }
        1 -> {
            summary = stringAdapter.fromJson(reader)
            if (summary == null) {
                throw Util.unexpectedNull("summary", "summary", reader)
            }
        }
        2 -> {
            date = stringAdapter.fromJson(reader)
            if (date == null) {
                throw Util.unexpectedNull("date", "updated_at", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields from the server are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only after the whole object is consumed; the first absent one in
    // parameter order is the one reported.
    return OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest(
        message = message ?: throw Util.missingProperty("message", "description", reader),
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
        date = date ?: throw Util.missingProperty("date", "updated_at", reader)
    )
  }

  override
      /**
       * A null value throws instead of writing JSON null, and the three fields are written back
       * under their JSON names.
       */
      fun toJson(writer: JsonWriter,
      value_: OndcIssuesResponse.IssueResponse.InformationRequest.SellerRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.message)
    writer.name("summary")
    stringAdapter.toJson(writer, value_.summary)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
