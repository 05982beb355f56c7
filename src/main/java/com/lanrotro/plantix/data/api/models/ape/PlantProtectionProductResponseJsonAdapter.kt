/*
 * Converts between JSON objects with eight snake_case keys and PlantProtectionProductResponse,
 * accepting keys in any order on read and writing them in one fixed order. fromJson collects each
 * value into a local nullable. It rejects an explicit null at once and an absent required key
 * after the object closes; only plant_protection_product_is_progressive may be null or absent. A
 * bit mask records whether that key appeared, which decides between the primary constructor and a
 * reflectively found synthetic constructor, cached in constructorRef after first use.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every nested adapter is looked up from the Moshi instance once, in the field initializers, so an
 * adapter that cannot be found fails when this adapter is constructed rather than on the first
 * parse.
 */
class PlantProtectionProductResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlantProtectionProductResponse>() {
    /**
     * Position in this list is the index selectName returns, so the numbered branches in fromJson
     * depend on this exact order; adding or moving a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plant_protection_product_id",
            "plant_protection_product_name", "control_methods", "plant_protection_product_type",
            "plant_protection_product_toxicity_indian_gov",
            "plant_protection_product_is_biological",
            "plant_protection_product_is_progressive",
            "plant_protection_product_treatment_pairs")

    /**
     * One String adapter is shared by id, name and type; the last argument only labels lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "controlMethods")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "toxicity")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isBiological")

    /**
     * Int and Boolean above use primitive classes, but isProgressive uses the boxed class so its
     * adapter can read and write null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isProgressive")

    /**
     * The inner List element uses the boxed Integer class because generic type arguments cannot be
     * primitive.
     */
    private val mapOfStringListOfIntAdapter: JsonAdapter<Map<String, List<Int>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(),
                    "treatmentPairs")

    @Volatile
    private var constructorRef: Constructor<PlantProtectionProductResponse>? = null

    /**
     * Keys may arrive in any order, a repeated key overwrites the earlier value, and unknown keys
     * are skipped.
     */
    override fun fromJson(reader: JsonReader): PlantProtectionProductResponse {
        var id: String? = null
        var name: String? = null
        var controlMethods: List<String>? = null
        var type: String? = null
        var toxicity: Int? = null
        var isBiological: Boolean? = null
        var isProgressive: Boolean? = null
        var treatmentPairs: Map<String, List<Int>>? = null
        // Bit 6 (value 64) stands for isProgressive, the seventh constructor parameter; starting
        // at -1 sets every bit, marking all parameters as not supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws immediately, naming both the
                // Kotlin property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "plant_protection_product_id", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "plant_protection_product_name", reader)

                2 -> controlMethods = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("controlMethods", "control_methods", reader)

                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "plant_protection_product_type", reader)

                4 -> toxicity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("toxicity",
                                "plant_protection_product_toxicity_indian_gov", reader)

                5 -> isBiological = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBiological",
                                "plant_protection_product_is_biological", reader)

                // Here null is a valid value, so it is the key's presence, not its value, that
                // clears bit 6: a JSON null still reaches the constructor as null with the bit
                // cleared.
                6 -> {
                    isProgressive = nullableBooleanAdapter.fromJson(reader)
                    // -1 and -65 gives -65, all bits set except bit 6; a repeated key clears the
                    // same bit again, so the mask is unchanged.
                    mask0 = mask0 and -65
                }

                7 -> treatmentPairs = mapOfStringListOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("treatmentPairs",
                                "plant_protection_product_treatment_pairs", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole value, nested arrays or objects included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the missing-key checks below, so missingProperty errors are
        // raised only after the full object has been read.
        reader.endObject()
        // The mask equals -65 only when the isProgressive key appeared; then every argument is
        // known and the primary constructor is called without reflection.
        return if (mask0 == -65) {
            PlantProtectionProductResponse(
                    id = id ?: throw Util.missingProperty("id", "plant_protection_product_id",
                            reader),
                    name = name ?: throw Util.missingProperty("name",
                            "plant_protection_product_name", reader),
                    controlMethods = controlMethods ?: throw Util.missingProperty("controlMethods",
                            "control_methods", reader),
                    type = type ?: throw Util.missingProperty("type",
                            "plant_protection_product_type", reader),
                    toxicity = toxicity ?: throw Util.missingProperty("toxicity",
                            "plant_protection_product_toxicity_indian_gov", reader),
                    isBiological = isBiological ?: throw Util.missingProperty("isBiological",
                            "plant_protection_product_is_biological", reader),
                    isProgressive = isProgressive,
                    treatmentPairs = treatmentPairs ?: throw Util.missingProperty("treatmentPairs",
                            "plant_protection_product_treatment_pairs", reader)
            )
        } else {
            // Key absent: bit 6 is still set, so the synthetic constructor is used and Kotlin
            // applies the parameter's default expression for isProgressive.
            val localConstructor: Constructor<PlantProtectionProductResponse>? = this.constructorRef
                    ?: kotlin.run {
                        kotlin.run {
                            // Parameter types mirror the synthetic constructor: the eight
                            // properties, with primitive int and boolean for the non-null ones,
                            // then an int mask and the default-constructor marker.
                            val constructor = PlantProtectionProductResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
                                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            this.constructorRef = constructor
                            constructor
                        }
                    }
            // Absent required keys still throw here, before the instance is created; the mask is
            // passed as-is and null fills the marker slot.
            localConstructor!!.newInstance(
                    id ?: throw Util.missingProperty("id", "plant_protection_product_id", reader),
                    name ?: throw Util.missingProperty("name", "plant_protection_product_name",
                            reader),
                    controlMethods ?: throw Util.missingProperty("controlMethods", "control_methods",
                            reader),
                    type ?: throw Util.missingProperty("type", "plant_protection_product_type",
                            reader),
                    toxicity ?: throw Util.missingProperty("toxicity",
                            "plant_protection_product_toxicity_indian_gov", reader),
                    isBiological ?: throw Util.missingProperty("isBiological",
                            "plant_protection_product_is_biological", reader),
                    isProgressive,
                    treatmentPairs ?: throw Util.missingProperty("treatmentPairs",
                            "plant_protection_product_treatment_pairs", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all eight keys in a fixed order regardless of read order; a null value throws, so
     * callers holding a nullable value must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PlantProtectionProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plant_protection_product_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("plant_protection_product_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("control_methods")
        listOfStringAdapter.toJson(writer, value_.controlMethods)
        writer.name("plant_protection_product_type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("plant_protection_product_toxicity_indian_gov")
        intAdapter.toJson(writer, value_.toxicity)
        writer.name("plant_protection_product_is_biological")
        booleanAdapter.toJson(writer, value_.isBiological)
        writer.name("plant_protection_product_is_progressive")
        // The nullable adapter accepts a null isProgressive; every other property is non-null and
        // uses a non-null adapter.
        nullableBooleanAdapter.toJson(writer, value_.isProgressive)
        writer.name("plant_protection_product_treatment_pairs")
        mapOfStringListOfIntAdapter.toJson(writer, value_.treatmentPairs)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 52 is the exact result length: 21 characters for GeneratedJsonAdapter(, 30 for
        // the type name and 1 for the closing parenthesis.
        return StringBuilder(52).apply {
            append("GeneratedJsonAdapter(")
            append("PlantProtectionProductResponse")
            append(')')
        }.toString()
    }
}
