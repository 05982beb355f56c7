/*
 * Converts JSON objects with the keys "description", "images" and "updated_at" into UserResponse
 * values and back, binding those keys to message, images and date. fromJson reads the object in
 * one pass and routes each known key by its options index to a typed delegate adapter. While
 * reading, it records in a bit mask which defaulted parameters appeared. If both appeared it calls
 * the primary constructor; otherwise it finds the synthetic defaults constructor once by
 * reflection and caches it in constructorRef. toJson writes the three keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcIssuesResponse_IssueResponse_InformationRequest_UserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse>() {
  /**
   * selectName returns the position of the name in this list as 0, 1 or 2, and fromJson's when
   * branches depend on those indices, so a reorder here must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "images",
      "updated_at")

  /**
   * Used for message; it is nullable, so an explicit JSON null is stored rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  /**
   * This adapter is non-null for date; fromJson turns a null result into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  /**
   * The lookup result is cached here, and Volatile lets a constructor found on one thread be seen
   * by others; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse>? = null

  override fun toString(): String = buildString(86) {
      append("GeneratedJsonAdapter(").append("OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse").append(')') }

  override fun fromJson(reader: JsonReader): OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse {
    var message: String? = null
    var images: List<String>? = null
    var date: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          // This clears bit 0 for message; after both description and images are read, mask0 is -1
          // with bits 0 and 1 cleared, which is 0xfffffffc.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          images = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // date has no default bit because it is required: an explicit null throws here, and an
        // absent key throws when the object is built.
        2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "updated_at",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffc only when description and images both appeared; if images is
    // missing, the mask stays 0xfffffffd and the else branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      // All defaulted parameters were present, so the primary constructor can be used.
      return OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse(
          message = message,
          images = images,
          date = date ?: throw Util.missingProperty("date", "updated_at", reader)
      )
    } else {
      // Missing values fall back to their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse> =
          this.constructorRef
          ?: OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse::class.java
              .getDeclaredConstructor(String::class.java, List::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 tells the defaults constructor which parameters still have their bit set and need
      // their default value, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          message,
          images,
          date ?: throw Util.missingProperty("date", "updated_at", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OndcIssuesResponse.IssueResponse.InformationRequest.UserResponse?) {
    // The value must be non-null; callers that need to write null wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value_.images)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
