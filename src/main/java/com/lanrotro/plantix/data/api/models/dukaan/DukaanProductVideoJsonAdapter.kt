/*
 * Converts DukaanProductVideo to and from JSON with Moshi, mapping its snake_case keys to seven
 * constructor parameters. fromJson reads keys in any order into local variables and rejects the
 * four required fields when they are null or absent. It records in a bit mask which of the three
 * optional fields appeared. If all three appeared it calls the constructor directly; otherwise it
 * calls Kotlin's synthetic defaults constructor, found once by reflection and cached in
 * constructorRef.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DukaanProductVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DukaanProductVideo>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 6
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url",
        "duration_sec",
        "rank",
        "type",
        "thumbnail_image_url",
        "label",
        "title")

    /**
     * Shared by the two required string fields, url and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "durationSeconds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "rank")

    /**
     * Used for thumbnail_image_url, label and title, where JSON null is accepted and kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "thumbnailUrl")

    @Volatile
    private var constructorRef: Constructor<DukaanProductVideo>? = null

    /**
     * The capacity 40 is exactly the length of the result: 21 for the prefix, 18 for the class
     * name and 1 for the bracket.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DukaanProductVideo").append(')')
    }

    override fun fromJson(reader: JsonReader): DukaanProductVideo {
        var url: String? = null
        var durationSeconds: Long? = null
        var rank: Int? = null
        var type: String? = null
        var thumbnailUrl: String? = null
        var label: String? = null
        var title: String? = null
        // Starts with all bits set; bits 0x10, 0x20 and 0x40 stand for the fifth to seventh
        // parameters, and a bit left set tells the defaults constructor to use that parameter's
        // default.
        var constructorMask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A required key sent as JSON null fails here with unexpectedNull, while a
                    // missing key fails only at construction with missingProperty.
                    url = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("url", "url", reader)
                }
                1 -> {
                    durationSeconds = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("durationSeconds", "duration_sec", reader)
                }
                2 -> {
                    rank = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rank", "rank", reader)
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                }
                4 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default.
                    constructorMask = constructorMask and
                            0x00000010.inv()
                }
                5 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and
                            0x00000020.inv()
                }
                6 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and
                            0x00000040.inv()
                }
            }
        }
        reader.endObject()

        // 0xffffff8f is -1 with only 0x70 cleared, meaning all three optional keys appeared.
        // Example: url, duration_sec, rank, type and title alone leave the mask at 0xffffffbf, so
        // the reflective path runs with thumbnailUrl and label defaulted.
        if (constructorMask == 0xffffff8f.toInt()) {
            @Suppress("UNCHECKED_CAST") return DukaanProductVideo(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                durationSeconds = durationSeconds ?: throw Util.missingProperty("durationSeconds",
                    "duration_sec",
                    reader),
                rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                thumbnailUrl = thumbnailUrl,
                label = label,
                title = title)
        }

        // The seven property types are followed by the int mask and the DefaultConstructorMarker
        // that Kotlin adds to constructors with default arguments.
        val localConstructor: Constructor<DukaanProductVideo> = this.constructorRef ?:
        DukaanProductVideo::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }

        return localConstructor.newInstance(
            url ?: throw Util.missingProperty("url", "url", reader),
            durationSeconds
                ?: throw Util.missingProperty("durationSeconds", "duration_sec", reader),
            rank ?: throw Util.missingProperty("rank", "rank", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            thumbnailUrl,
            label,
            title,
            constructorMask,
            /* DefaultConstructorMarker */ null)
    }

    /**
     * A null video throws instead of writing JSON null, so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, video: DukaanProductVideo?) {
        if (video == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, video.url)
        writer.name("duration_sec")
        longAdapter.toJson(writer, video.durationSeconds)
        writer.name("rank")
        intAdapter.toJson(writer, video.rank)
        writer.name("type")
        stringAdapter.toJson(writer, video.type)
        writer.name("thumbnail_image_url")
        // Under Moshi's default writer settings a null value drops this name too; with
        // serializeNulls on it is written as null.
        nullableStringAdapter.toJson(writer, video.thumbnailUrl)
        writer.name("label")
        nullableStringAdapter.toJson(writer, video.label)
        writer.name("title")
        nullableStringAdapter.toJson(writer, video.title)
        writer.endObject()
    }
}
