/*
 * Converts JSON objects to DukaanMyStoreCardResponse and back with Moshi. fromJson walks the
 * object once, matching each key against options by index and storing values in locals. It rejects
 * explicit nulls for the nine required strings, while image_url and title may be null, and their
 * presence is recorded as cleared bits in a mask. After the object closes, the mask picks either
 * the plain constructor or a default-argument constructor found by reflection, which is cached in
 * constructorRef after its first lookup. toJson writes all eleven keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Built from a Moshi instance that supplies the delegate string adapters once, at construction;
 * apart from the cached constructor, no state is kept between calls.
 */
class DukaanMyStoreCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DukaanMyStoreCardResponse>() {
    /**
     * The index selectName returns for a key is its position in this list, and the when branches
     * in fromJson depend on that, so inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "card_style",
        "label_icon",
        "label",
        "message",
        "button_text",
        "button_icon_type",
        "image_url",
        "title",
        "link_url",
        "test_name",
        "variant_name"
    )

    /**
     * Delegate for the required fields; a JSON null read through it yields null, which fromJson
     * turns into an unexpectedNull error.
     */
    private val stringAdapter = moshi.adapter(
        String::class.java, emptySet(),
        "cardStyle"
    )

    /**
     * Same String lookup as stringAdapter, used for image_url and title, where a JSON null read is
     * stored as it is.
     */
    private val nullableStringAdapter = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    @Volatile
    private var constructorRef: Constructor<DukaanMyStoreCardResponse>? = null

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("DukaanMyStoreCardResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DukaanMyStoreCardResponse {
        reader.beginObject()
        // Starts with every bit set; bit 6 (64) is cleared when image_url is read and bit 7 (128)
        // when title is read, so any bit still set marks a parameter to fill from its default.
        var mask = -1
        var cardStyle: String? = null
        var labelIcon: String? = null
        var label: String? = null
        var message: String? = null
        var buttonText: String? = null
        var buttonIconType: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var linkUrl: String? = null
        var testName: String? = null
        var variantName: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is not in options, so both the name and its value, including any
                    // nested object or array, are skipped and reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cardStyle = stringAdapter.fromJson(reader)
                    // The key was present with a JSON null value, which is rejected at once; a key
                    // that never appears is caught only after the loop, by missingProperty.
                    if (cardStyle == null) {
                        throw Util.unexpectedNull(
                            "cardStyle",
                            "card_style",
                            reader
                        )
                    }
                }

                1 -> {
                    labelIcon = stringAdapter.fromJson(reader)
                    if (labelIcon == null) {
                        throw Util.unexpectedNull(
                            "labelIcon",
                            "label_icon",
                            reader
                        )
                    }
                }

                2 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull(
                            "label",
                            "label",
                            reader
                        )
                    }
                }

                3 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader
                        )
                    }
                }

                4 -> {
                    buttonText = stringAdapter.fromJson(reader)
                    if (buttonText == null) {
                        throw Util.unexpectedNull(
                            "buttonText",
                            "button_text",
                            reader
                        )
                    }
                }

                5 -> {
                    buttonIconType = stringAdapter.fromJson(reader)
                    if (buttonIconType == null) {
                        throw Util.unexpectedNull(
                            "buttonIconType",
                            "button_icon_type",
                            reader
                        )
                    }
                }

                6 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6 even when the value read is null, so an explicit null is passed
                    // through rather than replaced by the default.
                    mask = mask and 64.inv()
                }

                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    linkUrl = stringAdapter.fromJson(reader)
                    if (linkUrl == null) {
                        throw Util.unexpectedNull(
                            "linkUrl",
                            "link_url",
                            reader
                        )
                    }
                }

                9 -> {
                    testName = stringAdapter.fromJson(reader)
                    if (testName == null) {
                        throw Util.unexpectedNull(
                            "testName",
                            "test_name",
                            reader
                        )
                    }
                }

                10 -> {
                    variantName = stringAdapter.fromJson(reader)
                    if (variantName == null) {
                        throw Util.unexpectedNull(
                            "variantName",
                            "variant_name",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()

        // Use the primary constructor when no default values are needed
        if (mask == -193) { // Both defaulted properties (image_url, title) were present
            // A required local can still be null here only if its key never appeared, because an
            // explicit null already threw in the loop; the check also lets the compiler treat the
            // value as non-null.
            if (cardStyle == null) throw Util.missingProperty(
                "cardStyle",
                "card_style",
                reader
            )
            if (labelIcon == null) throw Util.missingProperty(
                "labelIcon",
                "label_icon",
                reader
            )
            if (label == null) throw Util.missingProperty("label", "label", reader)
            if (message == null) throw Util.missingProperty(
                "message",
                "message",
                reader
            )
            if (buttonText == null) throw Util.missingProperty(
                "buttonText", "button_text", reader
            )
            if (buttonIconType == null) throw Util.missingProperty(
                "buttonIconType",
                "button_icon_type",
                reader
            )
            if (linkUrl == null) throw Util.missingProperty(
                "linkUrl", "link_url", reader
            )
            if (testName == null) throw Util.missingProperty(
                "testName", "test_name", reader
            )
            if (variantName == null) throw Util.missingProperty(
                "variantName", "variant_name", reader
            )

            return DukaanMyStoreCardResponse(
                cardStyle, labelIcon, label, message, buttonText,
                buttonIconType, imageUrl, title, linkUrl, testName, variantName
            )
        } else {

            // Reached when image_url or title was absent. For example, if only image_url was
            // present the mask is -65 with bit 7 still set, so title takes its declared default.
            @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor Kotlin generates for default arguments, which
                // takes the eleven properties, an Int bit mask of the parameters to default, and a
                // marker type; it is stored in constructorRef so the reflection happens once.
                localConstructor = DukaanMyStoreCardResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }

            // Validate non-nullable parameters before invoking constructor
            if (cardStyle == null) throw Util.missingProperty(
                "cardStyle",
                "card_style",
                reader
            )
            if (labelIcon == null) throw Util.missingProperty(
                "labelIcon",
                "label_icon",
                reader
            )
            if (label == null) throw Util.missingProperty("label", "label", reader)
            if (message == null) throw Util.missingProperty(
                "message",
                "message",
                reader
            )
            if (buttonText == null) throw Util.missingProperty(
                "buttonText", "button_text", reader
            )
            if (buttonIconType == null) throw Util.missingProperty(
                "buttonIconType",
                "button_icon_type",
                reader
            )
            if (linkUrl == null) throw Util.missingProperty(
                "linkUrl", "link_url", reader
            )
            if (testName == null) throw Util.missingProperty(
                "testName", "test_name", reader
            )
            if (variantName == null) throw Util.missingProperty(
                "variantName", "variant_name", reader
            )

            // Passes mask so the constructor substitutes defaults for the parameters whose bits
            // are set, ignoring the arguments given in those slots; null fills the marker
            // parameter.
            return localConstructor.newInstance(
                cardStyle, labelIcon, label, message, buttonText,
                buttonIconType, imageUrl, title, linkUrl, testName, variantName, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: DukaanMyStoreCardResponse?) {
        // A null response is refused rather than written as JSON null; callers who need that must
        // wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable" +
                        " values."
            )
        }
        // Writes all eleven keys in options order; for image_url and title a null value is handed
        // to the delegate, and whether it appears in the output is left to the writer's null
        // settings.
        writer.beginObject()
        writer.name("card_style")
        stringAdapter.toJson(writer, response.cardStyle)
        writer.name("label_icon")
        stringAdapter.toJson(writer, response.labelIcon)
        writer.name("label")
        stringAdapter.toJson(writer, response.label)
        writer.name("message")
        stringAdapter.toJson(writer, response.message)
        writer.name("button_text")
        stringAdapter.toJson(writer, response.buttonText)
        writer.name("button_icon_type")
        stringAdapter.toJson(writer, response.buttonIconType)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, response.imageUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, response.title)
        writer.name("link_url")
        stringAdapter.toJson(writer, response.linkUrl)
        writer.name("test_name")
        stringAdapter.toJson(writer, response.testName)
        writer.name("variant_name")
        stringAdapter.toJson(writer, response.variantName)
        writer.endObject()
    }
}
