/*
 * Converts between JSON objects and DiseaseAdviceDukaanProductResponse values using Moshi.
 * fromJson walks the object's keys and matches each one against a fixed name table. It reads each
 * value with one of five child adapters, which are taken from the Moshi instance when the adapter
 * is built. toJson writes the same twelve keys back in table order. Four fields may be absent from
 * the input, and a bit mask records which of them were seen, so the parser can choose between the
 * plain constructor and a reflective one that fills in defaults. That reflective constructor is
 * looked up when first needed and cached for later calls.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiseaseAdviceDukaanProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiseaseAdviceDukaanProductResponse>() {
    @Volatile
    private var constructorRef: Constructor<DiseaseAdviceDukaanProductResponse>? = null

    /**
     * Key order here fixes the indices returned by selectName in fromJson, from product_id at 0 to
     * product_is_lead at 11, and toJson writes keys in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id", "product_name", "product_company_name",
        "product_company_alternative_name", "product_category", "product_image",
        "compound", "product_is_quality_checked_by_plantix", "product_likes_count",
        "product_liked_by_me", "product_is_featured", "product_is_lead"
    )

    /**
     * Shared by the six required string fields; only the alternative company name goes through the
     * nullable adapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "alternativeCompanyName"
        )

    private val plantProtectionProductResponseAdapter:
            JsonAdapter<PlantProtectionProductResponse> = moshi.adapter(
        PlantProtectionProductResponse::class.java,
        emptySet(), "plantProtectionProduct"
    )

    /**
     * One primitive boolean adapter serves all four flag fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isQualityChecked"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "likesCount"
    )

    override fun toString(): String {
        // Capacity 56 is exactly the length of the text: 21 for the prefix, 34 for the class name
        // and 1 for the closing parenthesis.
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("DiseaseAdviceDukaanProductResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DiseaseAdviceDukaanProductResponse {
        // Every field starts null, so after the loop a still-null required field means its key
        // never appeared.
        var id: String? = null
        var name: String? = null
        var companyName: String? = null
        var companyAlternativeName: String? = null
        var categoryKey: String? = null
        var imageUrl: String? = null
        var plantProtectionProduct: PlantProtectionProductResponse? = null
        var isQualityChecked: Boolean? = null
        var likesCount: Int? = null
        // The three optional flags start at false rather than null. If their key is absent, this
        // value is only a placeholder for the constructor, because the mask bit left set tells it
        // to use the property default instead.
        var isLike: Boolean? = false
        var isPlantixPick: Boolean? = false
        var isLeadProduct: Boolean? = false
        // All bits start set, and each optional field that is read clears its own bit: 8 (bit 3)
        // for the alternative company name, and 512, 1024 and 2048 (bits 9 to 11) for the liked,
        // featured and lead flags. These bit positions match the constructor parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the options table are skipped together with their values, so
                    // unknown fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null yields null here and is rejected at once with unexpectedNull. A
                    // key that is missing altogether is handled separately and reported only after
                    // the loop, by missingProperty.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "product_id", reader)
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "product_name", reader)
                    }
                }

                2 -> {
                    companyName = stringAdapter.fromJson(reader)
                    if (companyName == null) {
                        throw Util.unexpectedNull("companyName", "product_company_name", reader)
                    }
                }

                3 -> {
                    companyAlternativeName = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the property default instead of being treated as absent.
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    categoryKey = stringAdapter.fromJson(reader)
                    if (categoryKey == null) {
                        throw Util.unexpectedNull("categoryKey", "product_category", reader)
                    }
                }

                5 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "product_image", reader)
                    }
                }

                6 -> {
                    plantProtectionProduct = plantProtectionProductResponseAdapter.fromJson(reader)
                    if (plantProtectionProduct == null) {
                        throw Util.unexpectedNull(
                            "plantProtectionProduct",
                            "compound",
                            reader
                        )
                    }
                }

                7 -> {
                    isQualityChecked = booleanAdapter.fromJson(reader)
                    if (isQualityChecked == null) {
                        throw Util.unexpectedNull(
                            "isQualityChecked",
                            "product_is_quality_checked_by_plantix",
                            reader
                        )
                    }
                }

                8 -> {
                    likesCount = intAdapter.fromJson(reader)
                    if (likesCount == null) {
                        throw Util.unexpectedNull(
                            "likesCount",
                            "product_likes_count",
                            reader
                        )
                    }
                }

                9 -> {
                    isLike = booleanAdapter.fromJson(reader)
                    if (isLike == null) {
                        throw Util.unexpectedNull(
                            "likedByMe",
                            "product_liked_by_me",
                            reader
                        )
                    }
                    // The bit is cleared only after the null check passes, so it marks a real
                    // boolean that was read.
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    isPlantixPick = booleanAdapter.fromJson(reader)
                    if (isPlantixPick == null) {
                        throw Util.unexpectedNull(
                            "isPlantixPick",
                            "product_is_featured",
                            reader
                        )
                    }
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    isLeadProduct = booleanAdapter.fromJson(reader)
                    if (isLeadProduct == null) {
                        throw Util.unexpectedNull("isLeadProduct", "product_is_lead", reader)
                    }
                    mask0 = mask0 and 2048.inv()
                }

                else -> Unit
            }
        }
        reader.endObject()
        // -3593 is -1 with bits 8, 512, 1024 and 2048 all cleared (-1 - 3592), so it means all
        // four optional keys were present. Every value is then known and the ordinary constructor
        // is called, so the non-null assertions on the flags cannot fail.
        return if (mask0 == -3593) {
            DiseaseAdviceDukaanProductResponse(
                id = id ?: throw Util.missingProperty("id", "product_id", reader),
                name = name ?: throw Util.missingProperty("name", "product_name", reader),
                companyName = companyName ?: throw Util.missingProperty(
                    "companyName",
                    "product_company_name",
                    reader
                ),
                alternativeCompanyName = companyAlternativeName,
                categoryKey = categoryKey
                    ?: throw Util.missingProperty("categoryKey", "product_category", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "product_image", reader),
                plantProtectionProduct = plantProtectionProduct
                    ?: throw Util.missingProperty("plantProtectionProduct", "compound", reader),
                isQualityChecked = isQualityChecked
                    ?: throw Util.missingProperty(
                        "isQualityChecked",
                        "product_is_quality_checked_by_plantix",
                        reader
                    ),
                likesCount = likesCount
                    ?: throw Util.missingProperty("likesCount", "product_likes_count", reader),
                likedByMe = isLike!!,
                isPlantixPick = isPlantixPick!!,
                isLeadProduct = isLeadProduct!!
            )
        } else {
            // Otherwise at least one optional key was missing. For example, input lacking only
            // product_liked_by_me leaves mask0 at -1 - 8 - 1024 - 2048 = -3081, with bit 9 still
            // set. The constructor takes the twelve properties plus an Int mask and a marker; it
            // is looked up once and cached in constructorRef.
            @Suppress("UNCHECKED_CAST") val localConstructor =
                this.constructorRef ?: DiseaseAdviceDukaanProductResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, PlantProtectionProductResponse::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required fields still throw missingProperty if absent. mask0 tells the constructor
            // which parameters to replace with their defaults, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "product_id", reader),
                name ?: throw Util.missingProperty("name", "product_name", reader),
                companyName ?: throw Util.missingProperty(
                    "companyName", "product_company_name", reader
                ),
                companyAlternativeName,
                categoryKey ?: throw Util.missingProperty("categoryKey", "product_category", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "product_image", reader),
                plantProtectionProduct ?: throw Util.missingProperty(
                    "plantProtectionProduct", "compound", reader
                ),
                isQualityChecked ?: throw Util.missingProperty(
                    "isQualityChecked", "product_is_quality_checked_by_plantix", reader
                ),
                likesCount ?: throw Util.missingProperty("likesCount", "product_likes_count", reader),
                isLike,
                isPlantixPick,
                isLeadProduct,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DiseaseAdviceDukaanProductResponse?) {
        // A null value is refused rather than written as JSON null; callers who need that must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are always written, in the same order as the options table. The
        // alternative company name is the only field passed to the nullable adapter.
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("product_company_name")
        stringAdapter.toJson(writer, value.companyName)
        writer.name("product_company_alternative_name")
        nullableStringAdapter.toJson(writer, value.alternativeCompanyName)
        writer.name("product_category")
        stringAdapter.toJson(writer, value.categoryKey)
        writer.name("product_image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("compound")
        plantProtectionProductResponseAdapter.toJson(writer, value.plantProtectionProduct)
        writer.name("product_is_quality_checked_by_plantix")
        booleanAdapter.toJson(writer, value.isQualityChecked)
        writer.name("product_likes_count")
        intAdapter.toJson(writer, value.likesCount)
        writer.name("product_liked_by_me")
        booleanAdapter.toJson(writer, value.likedByMe)
        writer.name("product_is_featured")
        booleanAdapter.toJson(writer, value.isPlantixPick)
        writer.name("product_is_lead")
        booleanAdapter.toJson(writer, value.isLeadProduct)
        writer.endObject()
    }

}
