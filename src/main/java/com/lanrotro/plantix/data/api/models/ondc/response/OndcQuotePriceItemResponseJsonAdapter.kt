/*
 * Reads and writes OndcQuotePriceItemResponse as JSON, with title optional and value and currency
 * required and non-null. fromJson gathers the keys in any order, skips unknown ones and records in
 * mask0 whether title appeared. If it did, the object is built directly. Otherwise the Kotlin
 * defaults constructor is looked up once by reflection, cached in constructorRef and called with
 * the mask so that title takes its default.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OndcQuotePriceItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcQuotePriceItemResponse>() {
    /**
     * selectName returns the position of a key in this list, so 0 is title, 1 is value, 2 is
     * currency and -1 is any other key.
     */
    private val options = JsonReader.Options.of("title", "value", "currency")

    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "title")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<OndcQuotePriceItemResponse>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OndcQuotePriceItemResponse").append(')')
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): OndcQuotePriceItemResponse {
        var title: String? = null
        var value: String? = null
        var currency: String? = null
        // A set bit marks a parameter as absent so that its default applies. The value -1 starts
        // with every parameter absent, and only bit 0, for title, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                    // An explicit null title still counts as given: -1 and -2 gives -2, which is
                    // 0xfffffffe.
                    mask0 = mask0 and -2
                }

                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__", "value", reader
                )

                2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency", "currency", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"value":"10","currency":"INR"} leaves mask0 at -1, so the reflective path
        // runs. Adding "title":null makes mask0 -2, which takes the direct path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OndcQuotePriceItemResponse(
                title = title,
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OndcQuotePriceItemResponse> = this.constructorRef
                ?: OndcQuotePriceItemResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the defaults constructor.
            return localConstructor.newInstance(
                title,
                value ?: throw Util.missingProperty("value__", "value", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OndcQuotePriceItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
