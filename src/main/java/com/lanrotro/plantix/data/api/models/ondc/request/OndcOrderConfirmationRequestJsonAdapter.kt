/*
 * Converts OndcOrderConfirmationRequest to and from a JSON object with the keys order_id and
 * razorpay_details. Reading matches each key against a prebuilt options table and hands the string
 * and the nested object to adapters obtained from Moshi at construction. It builds the result only
 * after the whole object has been consumed. Writing emits both keys in a fixed order and delegates
 * the nested value to the RazorpayDetails adapter.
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
 *         val razorpayDetails: RazorpayDetails
 * )
 *
 * ```
 */
public class OndcOrderConfirmationRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<OndcOrderConfirmationRequest>() {
  /**
   * The index order drives the when branches in fromJson, with order_id at 0 and razorpay_details
   * at 1, so reordering these entries breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_id", "razorpay_details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java, emptySet(), "orderId"
  )

  /**
   * Resolved from Moshi, so it is whichever adapter is registered there for RazorpayDetails.
   */
  private val razorpayDetailsAdapter: JsonAdapter<RazorpayDetails> =
          moshi.adapter(RazorpayDetails::class.java, emptySet(), "razorpayDetails")

  public override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("OndcOrderConfirmationRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): OndcOrderConfirmationRequest {
    var orderId: String? = null
    var razorpayDetails: RazorpayDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matched index, or -1 for keys not in options; a repeated key overwrites the
      // earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, which is distinct from an absent key; absent
          // keys are handled after the loop.
          orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                  "order_id", reader)
        }
        1 -> {
          razorpayDetails = razorpayDetailsAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("razorpayDetails", "razorpay_details", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order: {"razorpay_details":{...},"order_id":"A1"} still yields
    // orderId A1, while omitting either key throws.
    return OndcOrderConfirmationRequest(
      orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
      razorpayDetails = razorpayDetails ?: throw Util.missingProperty("razorpayDetails",
              "razorpay_details", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OndcOrderConfirmationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("razorpay_details")
    razorpayDetailsAdapter.toJson(writer, value_.razorpayDetails)
    writer.endObject()
  }
}
