/*
 * Converts FertilizerCalculationResponse to and from JSON with Moshi, mapping the keys
 * applications, ingredients_unit and total_ingredients onto its properties. The constructor
 * obtains one delegate adapter per property, and both fromJson and toJson route each value through
 * its delegate. Reading accepts keys in any order and skips unknown ones, but each of the three
 * keys is required and none may be JSON null.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FertilizerCalculationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FertilizerCalculationResponse>() {

    /**
     * Key order fixes the indexes selectName returns (0 applications, 1 ingredients_unit, 2
     * total_ingredients), and these must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("applications", "ingredients_unit", "total_ingredients")

    private val listOfIngredientApplicationAdapter: JsonAdapter<List<IngredientApplication>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, IngredientApplication::class.java),
            emptySet(), "applications"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ingredientsUnit")

    private val listOfIngredientAdapter: JsonAdapter<List<Ingredient>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Ingredient::class.java),
        emptySet(), "totalIngredients"
    )

    /**
     * Capacity 51 is the exact result length: 21 characters for the prefix, 29 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("FertilizerCalculationResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): FertilizerCalculationResponse {
        // A local still null after the loop means its key never appeared; a repeated key
        // overwrites the earlier value.
        var applications: List<IngredientApplication>? = null
        var ingredientsUnit: String? = null
        var totalIngredients: List<Ingredient>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here via unexpectedNull, which is distinct
                // from the missing-key error raised after the loop.
                0 -> applications = listOfIngredientApplicationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "applications", "applications", reader
                    )
                1 -> ingredientsUnit = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ingredientsUnit", "ingredients_unit", reader
                    )
                2 -> totalIngredients = listOfIngredientAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "totalIngredients", "total_ingredients", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FertilizerCalculationResponse(
            applications = applications ?: throw Util.missingProperty(
                "applications", "applications", reader
            ),
            ingredientsUnit = ingredientsUnit ?: throw Util.missingProperty(
                "ingredientsUnit", "ingredients_unit", reader
            ),
            totalIngredients = totalIngredients ?: throw Util.missingProperty(
                "totalIngredients", "total_ingredients", reader
            )
        )
    }

    /**
     * Keys are always written in this fixed order, and null input throws instead of producing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, response: FertilizerCalculationResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applications")
        listOfIngredientApplicationAdapter.toJson(writer, response.applications)
        writer.name("ingredients_unit")
        stringAdapter.toJson(writer, response.ingredientsUnit)
        writer.name("total_ingredients")
        listOfIngredientAdapter.toJson(writer, response.totalIngredients)
        writer.endObject()
    }
}
