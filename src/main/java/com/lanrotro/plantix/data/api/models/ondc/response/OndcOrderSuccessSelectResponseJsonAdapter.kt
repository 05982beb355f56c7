/*
 * Converts OndcOrderSuccessSelectResponse to and from JSON with Moshi. Adapters for each field
 * type are resolved from the Moshi instance once, at construction, and reused on every call.
 * fromJson matches each key against the options table by index and stores the value in a nullable
 * local. It builds the object only after the JSON object is closed, so the order of keys does not
 * matter. An explicit null fails at the key, while a missing key fails at construction, and
 * unknown keys are skipped.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter implementation for JSON (de)serialization.
 */
public class OndcOrderSuccessSelectResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcOrderSuccessSelectResponse>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches 0 to 3 in fromJson; reordering one without the other sends values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "quote", "sub_orders",
      "razorpay_order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  /**
   * The parameterized type keeps the map's value type, so each quote entry is decoded as
   * OndcQuotePriceItemResponse rather than as a raw map.
   */
  private val mapOfStringOndcQuotePriceItemResponseAdapter: JsonAdapter<Map<String,
      OndcQuotePriceItemResponse>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, OndcQuotePriceItemResponse::class.java), emptySet(), "quote")

  private val listOfOndcSubOrderResponseAdapter: JsonAdapter<List<OndcSubOrderResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OndcSubOrderResponse::class.java),
      emptySet(), "subOrders")

  private val razorpayResponseAdapter: JsonAdapter<OndcOrderSuccessSelectResponse.RazorpayResponse>
      = moshi.adapter(OndcOrderSuccessSelectResponse.RazorpayResponse::class.java, emptySet(),
      "razorpayOrder")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OndcOrderSuccessSelectResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): OndcOrderSuccessSelectResponse {
    var orderId: String? = null
    var quote: Map<String, OndcQuotePriceItemResponse>? = null
    var subOrders: List<OndcSubOrderResponse>? = null
    var razorpayOrder: OndcOrderSuccessSelectResponse.RazorpayResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index of the current key, so "sub_orders" gives 2, or -1 for
      // a key not in the table.
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "id",
            reader)
        1 -> quote = mapOfStringOndcQuotePriceItemResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("quote", "quote", reader)
        2 -> subOrders = listOfOndcSubOrderResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subOrders", "sub_orders", reader)
        3 -> razorpayOrder = razorpayResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("razorpayOrder", "razorpay_order", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local still null here means its key never appeared, which raises a missing-property error
    // rather than an unexpected-null one.
    return OndcOrderSuccessSelectResponse(
        orderId = orderId ?: throw Util.missingProperty("orderId", "id", reader),
        quote = quote ?: throw Util.missingProperty("quote", "quote", reader),
        subOrders = subOrders ?: throw Util.missingProperty("subOrders", "sub_orders", reader),
        razorpayOrder = razorpayOrder ?: throw Util.missingProperty("razorpayOrder",
            "razorpay_order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: OndcOrderSuccessSelectResponse?) {
    // A null top-level value is rejected rather than written as JSON null; callers needing nulls
    // must wrap the adapter with nullSafe().
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the same fixed order, and all four are written every time.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, response.orderId)
    writer.name("quote")
    mapOfStringOndcQuotePriceItemResponseAdapter.toJson(writer, response.quote)
    writer.name("sub_orders")
    listOfOndcSubOrderResponseAdapter.toJson(writer, response.subOrders)
    writer.name("razorpay_order")
    razorpayResponseAdapter.toJson(writer, response.razorpayOrder)
    writer.endObject()
  }
}
