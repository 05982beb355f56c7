/*
 * Reads and writes the nested payment object as JSON with the keys payment_id, order_id and
 * signature, mapped onto the Kotlin properties id, orderId and signature. One string adapter from
 * Moshi serves all three fields. fromJson collects each value into a nullable local while scanning
 * keys, then checks all three once endObject has run. toJson writes the three keys in that fixed
 * order.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderConfirmationRequest.RazorpayDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * data class
 * OndcOrderConfirmationRequest(
 *         val orderId: String,
 *         val razorpayDetails: com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderConfirmationRequest.RazorpayDetails
 * ){
 *     data class
 *     RazorpayDetails(
 *             val id: String,
 *             val orderId: String,
 *             val signature: String
 *     )
 * }
 *
 * ```
 */
public class OndcOrderConfirmationRequest_RazorpayDetailsJsonAdapter(moshi: Moshi) :
        JsonAdapter<RazorpayDetails>() {
  /**
   * Positions 0, 1 and 2 correspond to the when branches below; payment_id fills id, so the JSON
   * and Kotlin names differ.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_id", "order_id",
          "signature")

  /**
   * Shared by all three fields because none carries a qualifier annotation, hence the empty set.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          emptySet(), "id")

  public override fun toString(): String = buildString(66) {
    append("GeneratedJsonAdapter(").append("OndcOrderConfirmationRequest.RazorpayDetails")
            .append(')')
  }

  public override fun fromJson(reader: JsonReader): RazorpayDetails {
    var id: String? = null
    var orderId: String? = null
    var signature: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognized keys give -1; a key seen twice replaces its earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // A null value throws with both the Kotlin name id and the JSON name payment_id, so the
          // error points to the exact field.
          id = stringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("id", "payment_id", reader)
        }
        1 -> {
          orderId = stringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("orderId", "order_id", reader)
        }
        2 -> {
          signature = stringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("signature", "signature", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, including nested objects or arrays, so parsing
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Trace: {"signature":"s","payment_id":"p","order_id":"o"} sets signature, id and orderId in
    // that order and returns RazorpayDetails("p","o","s"); dropping signature throws
    // missingProperty naming both spellings.
    return RazorpayDetails(
      id = id ?: throw Util.missingProperty("id", "payment_id", reader),
      orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
      signature = signature ?: throw Util.missingProperty("signature", "signature", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RazorpayDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.endObject()
  }
}
