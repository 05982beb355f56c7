/*
 * Maps a product JSON object with fourteen known keys to OndcProductResponse and back. Nested
 * objects and the tag list go to adapters obtained from the Moshi instance, and scalars go to
 * string, boolean and int adapters. fromJson accepts keys in any order, skips unknown ones, and
 * fails on a null or absent value for every field except minimum_order_count, whose presence is
 * recorded in a bitmask. That mask decides whether the plain constructor can be called or whether
 * the cached defaults constructor, found by reflection, must be used. toJson emits all fourteen
 * keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcProductResponse>() {
    /**
     * The position in this list is the index selectName returns, so the when branches 0 to 13 in
     * fromJson depend on this exact order; inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "provider",
        "price",
        "category",
        "product",
        "quantity",
        "in_stock",
        "minimum_order_count",
        "maximum_order_count",
        "location",
        "returnable",
        "cancellable",
        "contact_details_consumer_care",
        "tags"
    )

    /**
     * This adapter is shared by id and category. The last argument only labels the adapter in
     * Moshi's error messages and does not choose the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val providerResponseAdapter: JsonAdapter<OndcProductResponse.ProviderResponse> =
        moshi.adapter(
            OndcProductResponse.ProviderResponse::class.java,
            emptySet(),
            "provider"
        )

    private val ondcProductPriceResponseAdapter: JsonAdapter<OndcProductPriceResponse> =
        moshi.adapter(
            OndcProductPriceResponse::class.java,
            emptySet(),
            "price"
        )

    /**
     * This adapter is bound to the description property, although its JSON key is product in both
     * fromJson and toJson.
     */
    private val descriptionResponseAdapter: JsonAdapter<OndcProductResponse.DescriptionResponse> =
        moshi.adapter(
            OndcProductResponse.DescriptionResponse::class.java,
            emptySet(),
            "description"
        )

    private val ondcQuantityResponseAdapter: JsonAdapter<OndcQuantityResponse> =
        moshi.adapter(
            OndcQuantityResponse::class.java,
            emptySet(),
            "quantity"
        )

    /**
     * One adapter serves in_stock, returnable and cancellable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "inStock")

    /**
     * It uses the boxed Int type so that minimum_order_count can be read as null;
     * maximum_order_count uses the primitive intAdapter instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minOrderCount")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "maxOrderCount")

    private val locationResponseAdapter: JsonAdapter<OndcProductResponse.LocationResponse> =
        moshi.adapter(
            OndcProductResponse.LocationResponse::class.java,
            emptySet(),
            "location"
        )

    private val consumerCareResponseAdapter: JsonAdapter<OndcProductResponse.ConsumerCareResponse> =
        moshi.adapter(
            OndcProductResponse.ConsumerCareResponse::class.java,
            emptySet(),
            "consumerCare"
        )

    /**
     * The element type is built with Types.newParameterizedType because a List class literal alone
     * carries no element type.
     */
    private val listOfTagListResponseAdapter: JsonAdapter<List<OndcProductResponse.TagListResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OndcProductResponse.TagListResponse::class.java
            ),
            emptySet(),
            "tagsLists"
        )

    /**
     * Holds the defaults constructor once it has been found. It is volatile so another thread sees
     * the stored reference; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OndcProductResponse>? = null

    override fun toString(): String {
        // The capacity of 41 is 21 characters of prefix, plus 19 for the class name, plus 1 for
        // the parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("OndcProductResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OndcProductResponse {
        // Every field starts as null, so after the loop a null means the key never appeared, and
        // the missingProperty checks below turn that into an error.
        var id: String? = null
        var provider: OndcProductResponse.ProviderResponse? = null
        var price: OndcProductPriceResponse? = null
        var category: String? = null
        var description: OndcProductResponse.DescriptionResponse? = null
        var quantity: OndcQuantityResponse? = null
        var inStock: Boolean? = null
        var minOrderCount: Int? = null
        var maxOrderCount: Int? = null
        var location: OndcProductResponse.LocationResponse? = null
        var isReturnable: Boolean? = null
        var isCancelable: Boolean? = null
        var consumerCare: OndcProductResponse.ConsumerCareResponse? = null
        var tagsLists: List<OndcProductResponse.TagListResponse>? = null
        // Set bits mean a parameter was not supplied. Only bit 7 (0x80), for minimum_order_count,
        // is ever cleared, because it is the only field read as optional.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects and arrays, which
                    // keeps the reader aligned on the next name.
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // unexpectedNull handles a key that is present with a JSON null. A key
                        // that is absent is caught later by missingProperty, so the two cases
                        // produce distinct errors.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    provider = providerResponseAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider", "provider", reader)
                    }
                }

                2 -> {
                    price = ondcProductPriceResponseAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }

                3 -> {
                    category = stringAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }
                }

                4 -> {
                    description = descriptionResponseAdapter.fromJson(reader)
                    if (description == null) {
                        // The error names description as the property and product as the JSON key.
                        throw Util.unexpectedNull("description", "product", reader)
                    }
                }

                5 -> {
                    quantity = ondcQuantityResponseAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }

                6 -> {
                    inStock = booleanAdapter.fromJson(reader)
                    if (inStock == null) {
                        throw Util.unexpectedNull("inStock", "in_stock", reader)
                    }
                }

                7 -> {
                    // There is no null check because null is a valid value here. Clearing the bit
                    // marks the key as seen even when its value is null.
                    minOrderCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    maxOrderCount = intAdapter.fromJson(reader)
                    if (maxOrderCount == null) {
                        throw Util.unexpectedNull("maxOrderCount", "maximum_order_count", reader)
                    }
                }

                9 -> {
                    location = locationResponseAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }

                10 -> {
                    isReturnable = booleanAdapter.fromJson(reader)
                    if (isReturnable == null) {
                        throw Util.unexpectedNull("isReturnable", "returnable", reader)
                    }
                }

                11 -> {
                    isCancelable = booleanAdapter.fromJson(reader)
                    if (isCancelable == null) {
                        throw Util.unexpectedNull("isCancelable", "cancellable", reader)
                    }
                }

                12 -> {
                    consumerCare = consumerCareResponseAdapter.fromJson(reader)
                    if (consumerCare == null) {
                        throw Util.unexpectedNull(
                            "consumerCare",
                            "contact_details_consumer_care", reader
                        )
                    }
                }

                13 -> {
                    // An empty JSON array is accepted and gives an empty list; only null or a
                    // missing key fails.
                    tagsLists = listOfTagListResponseAdapter.fromJson(reader)
                    if (tagsLists == null) {
                        throw Util.unexpectedNull("tagsLists", "tags", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xffffff7f is -129, which is -1 with bit 7 cleared. This branch therefore runs only when
        // minimum_order_count appeared, even as null. For example, a body with all fourteen keys
        // and "minimum_order_count":null leaves mask0 at -129 and constructs here with
        // minOrderCount set to null.
        if (mask0 == 0xffffff7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return OndcProductResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                provider = provider
                    ?: throw Util.missingProperty("provider", "provider", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                category = category
                    ?: throw Util.missingProperty("category", "category", reader),
                description = description
                    ?: throw Util.missingProperty("description", "product", reader),
                quantity = quantity
                    ?: throw Util.missingProperty("quantity", "quantity", reader),
                inStock = inStock
                    ?: throw Util.missingProperty("inStock", "in_stock", reader),
                minOrderCount = minOrderCount,
                maxOrderCount = maxOrderCount
                    ?: throw Util.missingProperty(
                        "maxOrderCount",
                        "maximum_order_count", reader
                    ),
                location = location
                    ?: throw Util.missingProperty("location", "location", reader),
                isReturnable = isReturnable
                    ?: throw Util.missingProperty("isReturnable", "returnable", reader),
                isCancelable = isCancelable
                    ?: throw Util.missingProperty("isCancelable", "cancellable", reader),
                consumerCare = consumerCare
                    ?: throw Util.missingProperty(
                        "consumerCare",
                        "contact_details_consumer_care", reader
                    ),
                tagsLists = tagsLists
                    ?: throw Util.missingProperty("tagsLists", "tags", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OndcProductResponse> =
                this.constructorRef
                    ?: OndcProductResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        OndcProductResponse.ProviderResponse::class.java,
                        OndcProductPriceResponse::class.java,
                        String::class.java,
                        OndcProductResponse.DescriptionResponse::class.java,
                        OndcQuantityResponse::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        OndcProductResponse.LocationResponse::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        OndcProductResponse.ConsumerCareResponse::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // This path runs when minimum_order_count was absent: mask0 is still -1, so the
            // constructor substitutes the default declared for minOrderCount. The looked-up
            // signature lists the fourteen parameter types in declaration order, then the int mask
            // and the marker. Changing a property's type or order in OndcProductResponse needs the
            // same change in that list, or getDeclaredConstructor throws NoSuchMethodException.
            // Arguments are evaluated in order, so a missing required field throws before
            // newInstance runs.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                provider ?: throw Util.missingProperty("provider", "provider", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                description ?: throw Util.missingProperty("description", "product", reader),
                quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                inStock ?: throw Util.missingProperty("inStock", "in_stock", reader),
                minOrderCount,
                maxOrderCount ?: throw Util.missingProperty(
                    "maxOrderCount",
                    "maximum_order_count", reader
                ),
                location ?: throw Util.missingProperty("location", "location", reader),
                isReturnable ?: throw Util.missingProperty("isReturnable", "returnable", reader),
                isCancelable ?: throw Util.missingProperty("isCancelable", "cancellable", reader),
                consumerCare ?: throw Util.missingProperty(
                    "consumerCare",
                    "contact_details_consumer_care", reader
                ),
                tagsLists ?: throw Util.missingProperty("tagsLists", "tags", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes the same JSON names that fromJson reads, including product for description and tags
     * for tagsLists.
     */
    override fun toJson(writer: JsonWriter, response: OndcProductResponse?) {
        // A null product throws instead of writing JSON null; wrap the adapter with nullSafe() to
        // allow null.
        @Suppress("NAME_SHADOWING") val response = response
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("provider")
        providerResponseAdapter.toJson(writer, response.provider)
        writer.name("price")
        ondcProductPriceResponseAdapter.toJson(writer, response.price)
        writer.name("category")
        stringAdapter.toJson(writer, response.category)
        writer.name("product")
        descriptionResponseAdapter.toJson(writer, response.description)
        writer.name("quantity")
        ondcQuantityResponseAdapter.toJson(writer, response.quantity)
        writer.name("in_stock")
        booleanAdapter.toJson(writer, response.inStock)
        writer.name("minimum_order_count")
        // minOrderCount may be null and goes through the nullable adapter. Whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, response.minOrderCount)
        writer.name("maximum_order_count")
        intAdapter.toJson(writer, response.maxOrderCount)
        writer.name("location")
        locationResponseAdapter.toJson(writer, response.location)
        writer.name("returnable")
        booleanAdapter.toJson(writer, response.isReturnable)
        writer.name("cancellable")
        booleanAdapter.toJson(writer, response.isCancelable)
        writer.name("contact_details_consumer_care")
        consumerCareResponseAdapter.toJson(writer, response.consumerCare)
        writer.name("tags")
        listOfTagListResponseAdapter.toJson(writer, response.tagsLists)
        writer.endObject()
    }
}
