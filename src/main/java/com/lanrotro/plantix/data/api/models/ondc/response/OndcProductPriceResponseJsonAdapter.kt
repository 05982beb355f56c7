/*
 * Converts JSON objects with the keys currency, value and maximum_value into
 * OndcProductPriceResponse and back, using string adapters from Moshi for all three fields.
 * fromJson accepts keys in any order and skips unknown ones. It fails when currency or value is
 * null or absent, and records in a bitmask whether maximum_value appeared. That mask decides
 * between the plain constructor and a defaults constructor, which is found by reflection once and
 * cached in constructorRef. toJson writes the three keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcProductPriceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcProductPriceResponse>() {
    /**
     * The position of each key here is the index selectName returns: 0 for currency, 1 for value
     * and 2 for maximum_value. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currency", "value", "maximum_value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "maxValue")

    /**
     * Caches the defaults constructor after the first lookup. It is volatile so a reference stored
     * by one thread is visible to others; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OndcProductPriceResponse>? = null

    override fun toString(): String {
        // The capacity of 46 is 21 characters of prefix, plus 24 for the class name, plus 1 for
        // the closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("OndcProductPriceResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OndcProductPriceResponse {
        var currency: String? = null
        var value: String? = null
        var maxValue: String? = null
        // A set bit marks a parameter that was not supplied. Starting at -1 leaves every bit set,
        // and only bit 2 (0x4, for maximum_value) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }

                1 -> {
                    value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }

                2 -> {
                    // A null is accepted here and still clears the bit, so an explicit null
                    // differs from a missing key. With an explicit null the object gets null; with
                    // a missing key it gets the default declared for maxValue.
                    maxValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFB is -5, which is -1 with bit 2 cleared. For example,
        // {"currency":"INR","value":"10","maximum_value":null} leaves mask0 at -5 and takes this
        // branch. Without maximum_value, mask0 stays -1 and the reflective path applies the
        // default.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return OndcProductPriceResponse(
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                maxValue = maxValue
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OndcProductPriceResponse> =
                this.constructorRef
                    ?: OndcProductPriceResponse::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow the constructor's parameter order, then the mask that says
            // which defaults to apply, then null for the marker parameter.
            return localConstructor.newInstance(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                value ?: throw Util.missingProperty("value__", "value", reader),
                maxValue,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: OndcProductPriceResponse?) {
        // A null argument throws instead of writing JSON null; a caller that needs nulls must wrap
        // the adapter with nullSafe().
        @Suppress("NAME_SHADOWING") val response = response
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, response.currency)
        writer.name("value")
        stringAdapter.toJson(writer, response.value)
        writer.name("maximum_value")
        nullableStringAdapter.toJson(writer, response.maxValue)
        writer.endObject()
    }
}
