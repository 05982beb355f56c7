/*
 * Maps NpkCalculationResponse to and from a JSON object holding an ingredients array and an
 * ingredients_unit string. The property ingreditentsUnit is paired with the key ingredients_unit,
 * and both names appear in every error about it. fromJson buffers each value in a nullable local,
 * ignores unrecognised keys and constructs the response after endObject. toJson emits ingredients
 * first, then ingredients_unit.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NpkCalculationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NpkCalculationResponse>() {

    /**
     * Position fixes the selectName result: ingredients gives 0 and ingredients_unit gives 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ingredients", "ingredients_unit")

    private val listOfIngredientAdapter: JsonAdapter<List<Ingredient>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Ingredient::class.java),
            emptySet(),
            "ingredients"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ingreditentsUnit")

    /**
     * 44 is the label length: 21 for the prefix, 22 for NpkCalculationResponse and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NpkCalculationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NpkCalculationResponse {
        var ingredients: List<Ingredient>? = null
        var ingreditentsUnit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ingredients =
                    listOfIngredientAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ingredients", "ingredients", reader
                    )
                // A null value such as "ingredients_unit": null throws here with both the property
                // name and the JSON key, while an empty string is accepted as a valid unit.
                1 -> ingreditentsUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ingreditentsUnit", "ingredients_unit", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested array or object, so an unknown key with
                    // structured content does not throw the loop out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NpkCalculationResponse(
            ingredients = ingredients ?: throw Util.missingProperty(
                "ingredients", "ingredients", reader
            ),
            ingreditentsUnit = ingreditentsUnit ?: throw Util.missingProperty(
                "ingreditentsUnit", "ingredients_unit", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: NpkCalculationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ingredients")
        listOfIngredientAdapter.toJson(writer, value_.ingredients)
        writer.name("ingredients_unit")
        stringAdapter.toJson(writer, value_.ingreditentsUnit)
        writer.endObject()
    }
}
