/*
 * Converts the JSON form of a sub-order to and from OndcSubOrderResponse, handing each field to a
 * Moshi adapter that is obtained once per instance from the given Moshi. Reading matches keys
 * against a fixed option table, fills one local per property, and records in a bit mask which of
 * the properties with defaults (id, state, seller) appeared. If all three appeared, the primary
 * constructor is called directly; otherwise a constructor found by reflection receives the mask,
 * so the class's own defaults fill the gaps. Writing emits the same seven keys in the order
 * reading expects, so the JSON keys "state" and "seller_app" map to the properties status and
 * seller in both directions.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.lanrotro.plantix.data.api.models.ondc.response.OndcSubOrderResponse.FulfillmentResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcSubOrderResponse.ItemResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcSubOrderResponse.ProviderResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcSubOrderResponse.SellerIdResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcSubOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcSubOrderResponse>() {
    /**
     * The position of each key here is the value selectName returns and the case number in
     * fromJson. Reordering or inserting keys must be mirrored in those cases and in the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "state",
        "quote",
        "fulfillment",
        "seller_app",
        "provider",
        "items"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val mapOfStringOndcQuotePriceItemResponseAdapter:
            JsonAdapter<Map<String, OndcQuotePriceItemResponse>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            OndcQuotePriceItemResponse::class.java
        ), emptySet(), "quote"
    )

    private val fulfillmentResponseAdapter: JsonAdapter<FulfillmentResponse> =
        moshi.adapter(FulfillmentResponse::class.java, emptySet(), "fulfillment")

    private val nullableSellerIdResponseAdapter: JsonAdapter<SellerIdResponse?> =
        moshi.adapter(SellerIdResponse::class.java, emptySet(), "seller")

    private val providerResponseAdapter: JsonAdapter<ProviderResponse> =
        moshi.adapter(ProviderResponse::class.java, emptySet(), "provider")

    private val listOfItemResponseAdapter: JsonAdapter<List<ItemResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ItemResponse::class.java
        ), emptySet(), "items"
    )

    /**
     * Caches the default-argument constructor after the first reflective lookup. Volatile makes a
     * value found by one thread visible to others; if two threads race, each may look it up once,
     * but both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OndcSubOrderResponse>? = null

    override fun fromJson(reader: JsonReader) = reader.run {
        var id: String? = null
        var state: String? = null
        var quote: Map<String, OndcQuotePriceItemResponse>? = null
        var fulfillment: FulfillmentResponse? = null
        var sellerId: SellerIdResponse? = null
        var provider: ProviderResponse? = null
        var items: List<ItemResponse>? = null

        // All 32 bits start set. Reading id, state or seller clears bit 0, 1 or 4, even when the
        // JSON value is null. So an explicit null replaces the default, while an absent key keeps
        // it.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    skipName()
                    skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(this)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    state = nullableStringAdapter.fromJson(this)
                    mask = mask and 0xfffffffd.toInt()
                }

                // Required fields reject an explicit JSON null here. An absent key is caught only
                // after endObject.
                2 -> quote = mapOfStringOndcQuotePriceItemResponseAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "quote", "quote", this
                    )

                3 -> fulfillment = fulfillmentResponseAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "fulfillment", "fulfillment", this
                    )

                4 -> {
                    sellerId = nullableSellerIdResponseAdapter.fromJson(this)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> provider = providerResponseAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "provider", "provider", this
                    )

                6 -> items = listOfItemResponseAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "items", "items", this
                    )
            }
        }
        endObject()

        // 0xffffffec is -1 with only bits 0, 1 and 4 cleared, meaning every key with a default was
        // present; bits 2, 3, 5 and 6 are never cleared. For example, JSON without "state" leaves
        // the mask at 0xffffffee, which takes the else branch.
        if (mask == 0xffffffec.toInt()) {
            // Missing required keys are checked in the order quote, fulfillment, provider, items,
            // so only the first absent one is reported.
            if (quote == null) throw Util.missingProperty("quote", "quote", reader)
            if (fulfillment == null) {
                throw Util.missingProperty("fulfillment", "fulfillment", reader)
            }
            if (provider == null) throw Util.missingProperty("provider", "provider", reader)
            if (items == null) throw Util.missingProperty("items", "items", reader)

            OndcSubOrderResponse(
                id = id,
                status = state,
                quote = quote,
                fulfillment = fulfillment,
                seller = sellerId,
                provider = provider,
                items = items
            )
        } else {
            // The lookup lists the seven property types plus the Int mask and the marker, matching
            // Kotlin's default-argument constructor. getDeclaredConstructor throws if this list no
            // longer matches the class's constructor parameters.
            val localConstructor = this@OndcSubOrderResponseJsonAdapter.constructorRef
                ?: OndcSubOrderResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Map::class.java,
                    FulfillmentResponse::class.java, SellerIdResponse::class.java,
                    ProviderResponse::class.java, List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@OndcSubOrderResponseJsonAdapter.constructorRef = it }
            if (quote == null) {
                throw Util.missingProperty("quote", "quote", reader)
            }
            if (fulfillment == null) {
                throw Util.missingProperty("fulfillment", "fulfillment", reader)
            }
            if (provider == null) {
                throw Util.missingProperty("provider", "provider", reader)
            }
            if (items == null) {
                throw Util.missingProperty("items", "items", reader)
            }
            // Set bits in mask tell the constructor which parameters to replace with their
            // defaults. The trailing null fills the marker slot.
            val localInstance = localConstructor.newInstance(
                id,
                state,
                quote,
                fulfillment,
                sellerId,
                provider,
                items,
                mask,
                /* DefaultConstructorMarker */ null
            )
            localInstance
        }
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need null output must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OndcSubOrderResponse?): Unit =
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written. Nullable ones go out as JSON null, which the writer drops
            // together with its key unless serializeNulls is on.
            writer.run {
                beginObject()
                name("id")
                nullableStringAdapter.toJson(this, value.id)

                name("state")
                nullableStringAdapter.toJson(this, value.status)

                name("quote")
                mapOfStringOndcQuotePriceItemResponseAdapter.toJson(this, value.quote)

                name("fulfillment")
                fulfillmentResponseAdapter.toJson(this, value.fulfillment)

                name("seller_app")
                nullableSellerIdResponseAdapter.toJson(this, value.seller)

                name("provider")
                providerResponseAdapter.toJson(this, value.provider)

                name("items")
                listOfItemResponseAdapter.toJson(this, value.items)

                endObject()
            }
        }

    /**
     * A capacity of 42 equals the exact length of the label built below.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OndcSubOrderResponse").append(')')
    }
}
