/*
 * Converts a JSON object into an OndcSubOrderResponse.ItemResponse and back using Moshi's
 * streaming reader and writer. The constructor asks the Moshi instance for one delegate adapter
 * per distinct field type, and fromJson and toJson hand each field's value to the matching
 * delegate. Reading collects each known key into a nullable local and skips unknown keys. The item
 * is built only after the object closes, so a key that never appeared fails as missing. Writing
 * emits all nine keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OndcSubOrderResponse_ItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcSubOrderResponse.ItemResponse>() {
  /**
   * The positions in this table are the indices that fromJson's when matches on, so reordering or
   * inserting a name here shifts every branch, and both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumbnail",
      "category", "brand", "quantity", "amount", "price", "quote")

  /**
   * All five string fields share this adapter, even though it is requested under the name id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val ondcQuantityResponseAdapter: JsonAdapter<OndcQuantityResponse> =
      moshi.adapter(OndcQuantityResponse::class.java, emptySet(), "quantity")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "amount")

  private val priceResponseAdapter: JsonAdapter<OndcSubOrderResponse.ItemResponse.PriceResponse> =
      moshi.adapter(OndcSubOrderResponse.ItemResponse.PriceResponse::class.java, emptySet(),
      "price")

  /**
   * MutableMap::class.java resolves to java.util.Map, so this asks Moshi for a map adapter with
   * String keys and OndcQuotePriceItemResponse values.
   */
  private val mapOfStringOndcQuotePriceItemResponseAdapter:
      JsonAdapter<Map<String, OndcQuotePriceItemResponse>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      OndcQuotePriceItemResponse::class.java), emptySet(), "quote")

  /**
   * The capacity of 55 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 33 of
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("OndcSubOrderResponse.ItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): OndcSubOrderResponse.ItemResponse {
    // Every local starts null, so after the loop a null means the key never appeared; a JSON null
    // is rejected earlier, inside the loop.
    var id: String? = null
    var name: String? = null
    var thumbnail: String? = null
    var category: String? = null
    var brand: String? = null
    var quantity: OndcQuantityResponse? = null
    var amount: Int? = null
    var price: OndcSubOrderResponse.ItemResponse.PriceResponse? = null
    var quote: Map<String, OndcQuotePriceItemResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for any other key. If a key
      // repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here instead of being stored, because null
        // locals are reserved for absent keys.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
            "thumbnail", reader)

        3 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)

        4 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)

        5 -> quantity = ondcQuantityResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("quantity", "quantity", reader)

        // amount goes through the Int adapter, so a value that is not an integer within Int range
        // makes the read fail.
        6 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)

        7 -> price = priceResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
            "price", reader)

        8 -> quote = mapOfStringOndcQuotePriceItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("quote", "quote", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in declaration order, so if several are missing the error names the
    // first of them, starting with id.
    return OndcSubOrderResponse.ItemResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        quote = quote ?: throw Util.missingProperty("quote", "quote", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: OndcSubOrderResponse.ItemResponse?) {
    if (response == null) {
      // A null root value is refused. Callers that need nulls written must wrap the adapter with
      // nullSafe, as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, response.id)
    writer.name("name")
    stringAdapter.toJson(writer, response.name)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, response.thumbnail)
    writer.name("category")
    stringAdapter.toJson(writer, response.category)
    writer.name("brand")
    stringAdapter.toJson(writer, response.brand)
    writer.name("quantity")
    ondcQuantityResponseAdapter.toJson(writer, response.quantity)
    writer.name("amount")
    intAdapter.toJson(writer, response.amount)
    writer.name("price")
    priceResponseAdapter.toJson(writer, response.price)
    writer.name("quote")
    mapOfStringOndcQuotePriceItemResponseAdapter.toJson(writer, response.quote)
    writer.endObject()
  }
}
