/*
 * Reads and writes Resolution objects, binding JSON "action" to type and "refund_amount" to
 * refundAmount. Decoding loops over the keys and records in a bit mask whether the defaulted
 * refundAmount parameter appeared. It then builds the value with the primary constructor or with a
 * defaults constructor found by reflection and cached. Encoding writes both keys in the same
 * order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcIssuesResponse_IssueResponse_ResolutionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcIssuesResponse.IssueResponse.Resolution>() {
  /**
   * The indices 0 and 1 returned by selectName choose the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "refund_amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "refundAmount")

  /**
   * This is filled on the first decode that takes the defaults-constructor path.
   */
  @Volatile
  private var constructorRef: Constructor<OndcIssuesResponse.IssueResponse.Resolution>? = null

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("OndcIssuesResponse.IssueResponse.Resolution").append(')') }

  override fun fromJson(reader: JsonReader): OndcIssuesResponse.IssueResponse.Resolution {
    var type: String? = null
    var refundAmount: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // type is required, so an explicit null fails here and an absent key fails when the object
        // is built.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "action",
            reader)
        1 -> {
          refundAmount = nullableStringAdapter.fromJson(reader)
          // Only refundAmount has a default, so only bit 1 is cleared and bit 0 stays set; for
          // example, -1 and 0xfffffffd gives 0xfffffffd.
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
    // This matches only when refund_amount was seen; otherwise mask0 is still -1 and the defaults
    // constructor fills in refundAmount.
    if (mask0 == 0xfffffffd.toInt()) {
      // All defaulted parameters were present, so the primary constructor can be used.
      return OndcIssuesResponse.IssueResponse.Resolution(
          type = type ?: throw Util.missingProperty("type", "action", reader),
          refundAmount = refundAmount
      )
    } else {
      // Missing values fall back to their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<OndcIssuesResponse.IssueResponse.Resolution> =
          this.constructorRef
          ?: OndcIssuesResponse.IssueResponse.Resolution::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // type is checked before the reflective call, so a missing action raises missingProperty
      // instead of reaching the constructor.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "action", reader),
          refundAmount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OndcIssuesResponse.IssueResponse.Resolution?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.type)
    writer.name("refund_amount")
    nullableStringAdapter.toJson(writer, value_.refundAmount)
    writer.endObject()
  }
}
