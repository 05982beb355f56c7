/*
 * Converts ONDC order JSON to OndcOrdersResponse.OrderResponse and back. Each field is handed to a
 * nested adapter that Moshi resolves once, when this adapter is built. fromJson collects keys in
 * any order and rejects JSON null or a missing key for every field except updated_at. It then
 * builds the object directly or through the Kotlin default-arguments constructor, depending on
 * whether updated_at was seen. toJson writes the six fields under their snake_case names in a
 * fixed order, and the cached reflective constructor is the only mutable state.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcOrdersResponse_OrderResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcOrdersResponse.OrderResponse>() {
  /**
   * selectName returns the position of a key in this list, so the branches 0 to 5 in fromJson must
   * stay in this order; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at",
      "updated_at", "quote", "billing", "sub_orders")

  /**
   * Shared by id and created_at, since both must be non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Used only for updated_at, so a JSON null there is kept as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "updatedAt")

  private val mapOfStringOndcQuotePriceItemResponseAdapter: JsonAdapter<Map<String,
      OndcQuotePriceItemResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          OndcQuotePriceItemResponse::class.java), emptySet(), "quote")

  private val billingResponseAdapter: JsonAdapter<OndcOrdersResponse.OrderResponse.BillingResponse>
      = moshi.adapter(OndcOrdersResponse.OrderResponse.BillingResponse::class.java, emptySet(),
      "billing")

  private val listOfOndcSubOrderResponseAdapter: JsonAdapter<List<OndcSubOrderResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OndcSubOrderResponse::class.java),
      emptySet(), "subOrders")

  @Volatile
  private var constructorRef: Constructor<OndcOrdersResponse.OrderResponse>? = null

  override fun toString(): String =
      buildString(54) {
          append("GeneratedJsonAdapter(").append("OndcOrdersResponse.OrderResponse").append(')') }

  override fun fromJson(reader: JsonReader): OndcOrdersResponse.OrderResponse {
    var id: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var quote: Map<String, OndcQuotePriceItemResponse>? = null
    var billing: OndcOrdersResponse.OrderResponse.BillingResponse? = null
    var subOrders: List<OndcSubOrderResponse>? = null
    // Bitmask passed to the defaults constructor, where a set bit means "use the declared default
    // for this parameter". It starts at -1, so every bit is set until the matching key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A key that is present but holds JSON null throws here, and the error names both the
          // property and the JSON key. A repeated key overwrites the earlier value.
          id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          createdAt = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
        }
        2 -> {
          updatedAt = this.nullableStringAdapter.fromJson(reader)
          // Clears bit 2, the third constructor parameter, so updatedAt comes from JSON even when
          // its value is null. For example, -1 and 0xfffffffb gives -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          quote = this.mapOfStringOndcQuotePriceItemResponseAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("quote", "quote", reader)
        }
        4 -> {
          billing = this.billingResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "billing", "billing", reader)
        }
        5 -> {
          subOrders = this.listOfOndcSubOrderResponseAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("subOrders", "sub_orders", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // updated_at is the only field tracked in the mask, so mask0 equals -5 exactly when that key
    // appeared. A body without updated_at leaves mask0 at -1 and takes the else branch, where the
    // class supplies its own default for updatedAt.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return OndcOrdersResponse.OrderResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
          updatedAt = updatedAt,
          quote = quote ?: throw Util.missingProperty("quote", "quote", reader),
          billing = billing ?: throw Util.missingProperty("billing", "billing", reader),
          subOrders = subOrders ?: throw Util.missingProperty("subOrders", "sub_orders", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OndcOrdersResponse.OrderResponse> =
          this.constructorRef ?: OndcOrdersResponse.OrderResponse::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java,
          Map::class.java, OndcOrdersResponse.OrderResponse.BillingResponse::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Required fields are still checked before the call. The trailing null fills the
      // DefaultConstructorMarker parameter that the lookup above asked for.
      val `localInstance` = localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
          updatedAt,
          quote ?: throw Util.missingProperty("quote", "quote", reader),
          billing ?: throw Util.missingProperty("billing", "billing", reader),
          subOrders ?: throw Util.missingProperty("subOrders", "sub_orders", reader),
          mask0,
          null
      )
      return localInstance
    }
  }

  /**
   * Writes every field unconditionally. Whether a null updatedAt appears as an explicit null or is
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OndcOrdersResponse.OrderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    this.stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    this.nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("quote")
    this.mapOfStringOndcQuotePriceItemResponseAdapter.toJson(writer, value_.quote)
    writer.name("billing")
    this.billingResponseAdapter.toJson(writer, value_.billing)
    writer.name("sub_orders")
    this.listOfOndcSubOrderResponseAdapter.toJson(writer, value_.subOrders)
    writer.endObject()
  }
}
