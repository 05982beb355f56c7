/*
 * Reads and writes an Ingredient as a JSON object with id, name and amount. One String adapter
 * serves both id and name, and a Double adapter serves amount. Decoding collects values in any key
 * order, drops unknown keys and builds the Ingredient only once the object is closed. As a result,
 * all three keys are required and none may be null.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IngredientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ingredient>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "amount")

    /**
     * The label id only names this lookup in Moshi errors; the same instance also decodes the name
     * key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "amount")

    /**
     * Capacity 32 is the label length: 21 for the prefix, 10 for Ingredient and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Ingredient").append(')')
    }

    override fun fromJson(reader: JsonReader): Ingredient {
        var id: String? = null
        var name: String? = null
        var amount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                2 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount", "amount", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"amount":2,"id":"a","name":"b","x":1} gives Ingredient("a","b",2.0), with x
        // skipped. Without amount, missingProperty throws here after the object is consumed.
        return Ingredient(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    /**
     * Null values must be handled by a nullSafe wrapper; otherwise this throws before anything
     * reaches the writer.
     */
    override fun toJson(writer: JsonWriter, value_: Ingredient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
