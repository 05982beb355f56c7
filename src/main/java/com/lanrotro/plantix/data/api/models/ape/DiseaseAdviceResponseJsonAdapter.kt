/*
 * Reads and writes DiseaseAdviceResponse as a JSON object with two required list fields. Each list
 * goes through a Moshi adapter for the parameterized list type, built once in the constructor,
 * which relies on the adapter for its item type. fromJson fills locals in a key loop and builds
 * the value only after the object closes.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiseaseAdviceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiseaseAdviceResponse>() {
    /**
     * Index 0 is products and 1 is compounds, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products", "compounds")

    /**
     * Types.newParameterizedType builds the List<DiseaseAdviceDukaanProductResponse> type at
     * runtime, so Moshi can find an adapter for the generic list.
     */
    private val listOfDiseaseAdviceDukaanProductResponseAdapter =
        moshi.adapter<List<DiseaseAdviceDukaanProductResponse>>(
            Types.newParameterizedType(
                List::class.java,
                DiseaseAdviceDukaanProductResponse::class.java
            ),
            emptySet(),
            "dukaanProducts"
        )

    private val listOfPlantProtectionProductResponseAdapter: JsonAdapter<List<PlantProtectionProductResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlantProtectionProductResponse::class.java
            ),
            emptySet(),
            "plantProtectionProducts"
        )


    /**
     * Capacity 43 fits the text exactly: 21 for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DiseaseAdviceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DiseaseAdviceResponse {
        var dukaanProducts: List<DiseaseAdviceDukaanProductResponse>? = null
        var plantProtectionProduct: List<PlantProtectionProductResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dukaanProducts = listOfDiseaseAdviceDukaanProductResponseAdapter.fromJson(reader)
                    // A JSON null for the list is rejected here; an absent key is reported after
                    // the loop.
                    if (dukaanProducts == null) {
                        throw Util.unexpectedNull("dukaanProducts", "products", reader)
                    }
                }

                1 -> {
                    plantProtectionProduct = listOfPlantProtectionProductResponseAdapter.fromJson(reader)
                    if (plantProtectionProduct == null) {
                        throw Util.unexpectedNull("plantProtectionProducts", "compounds", reader)
                    }
                }

                else -> Unit
            }
        }
        reader.endObject()
        // Both lists are required, so a key that never appeared throws missingProperty. There are
        // no defaults to fill in, so no mask is tracked.
        return DiseaseAdviceResponse(
            dukaanProducts = dukaanProducts ?: throw Util.missingProperty("dukaanProducts", "products", reader),
            plantProtectionProducts = plantProtectionProduct ?: throw Util.missingProperty("plantProtectionProducts", "compounds", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DiseaseAdviceResponse?) {
        if (value == null) {
            // A null value is refused; wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfDiseaseAdviceDukaanProductResponseAdapter.toJson(writer, value.dukaanProducts)
        writer.name("compounds")
        listOfPlantProtectionProductResponseAdapter.toJson(writer, value.plantProtectionProducts)
        writer.endObject()
    }
}
