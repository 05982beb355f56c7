/*
 * Converts between IngredientApplication and a JSON object with the keys ingredients and week.
 * fromJson reads keys in any order into nullable locals and skips unknown keys. It builds the
 * result only after endObject, so a missing key fails there, while an explicit null fails as soon
 * as it is read. toJson writes both keys in a fixed order and hands the list to the Ingredient
 * list adapter obtained from the same Moshi instance.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IngredientApplicationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IngredientApplication>() {

    /**
     * The position of each name is what selectName returns below: ingredients gives 0, week gives
     * 1, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ingredients", "week")

    private val listOfIngredientAdapter: JsonAdapter<List<Ingredient>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Ingredient::class.java),
            emptySet(),
            "ingredients"
        )

    /**
     * The label week only names this lookup if Moshi cannot supply an Int adapter; the adapter
     * itself decodes the week value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "week")

    /**
     * Capacity 43 is the exact label length: 21 characters for the prefix, 21 for
     * IngredientApplication and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("IngredientApplication").append(')')
    }

    override fun fromJson(reader: JsonReader): IngredientApplication {
        var ingredients: List<Ingredient>? = null
        var week: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. A JSON null throws here at once
                // rather than leaving the local unset.
                0 -> ingredients =
                    listOfIngredientAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ingredients", "ingredients", reader
                    )
                1 -> week = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "week", "week", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IngredientApplication(
            ingredients = ingredients ?: throw Util.missingProperty(
                "ingredients", "ingredients", reader
            ),
            week = week ?: throw Util.missingProperty("week", "week", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IngredientApplication?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ingredients")
        listOfIngredientAdapter.toJson(writer, value_.ingredients)
        writer.name("week")
        intAdapter.toJson(writer, value_.week)
        writer.endObject()
    }
}
