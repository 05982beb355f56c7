/*
 * Converts DukaanPromotedProductVideoResponse to and from JSON with Moshi. fromJson reads keys in
 * any order, fails on a null or missing youtube_video_url or video_duration_sec, and clears one
 * mask bit for each of the four optional keys it sees. When all four were seen the constructor is
 * called directly; otherwise the Kotlin defaults constructor is looked up by reflection once,
 * cached in constructorRef, and given the mask so that the unseen fields take their defaults.
 * toJson writes the six keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DukaanPromotedProductVideoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DukaanPromotedProductVideoResponse>() {
    /**
     * selectName returns the index in this list, which the branches 0 to 5 of fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("youtube_video_url",
        "video_duration_sec",
        "product_id",
        "product_category",
        "video_thumbnail_url",
        "title")

    /**
     * Reads only youtube_video_url; a JSON null there is reported as unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "youtubeVideoUrl")

    /**
     * Built from the primitive long type, so a null cannot be read through it, which is why the
     * call site also checks for null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "videoDurationSec")

    /**
     * Serves all four optional keys, product_id, product_category, video_thumbnail_url and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "productId")

    /**
     * Written once on the first call that needs defaults; concurrent first calls may each look it
     * up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DukaanPromotedProductVideoResponse>? = null

    /**
     * 56 is the exact result length: 21 for the prefix, 34 for the class name, 1 for the bracket.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("DukaanPromotedProductVideoResponse")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): DukaanPromotedProductVideoResponse {
        var youtubeVideoUrl: String? = null
        var videoDurationSec: Long? = null
        var productId: String? = null
        var productCategory: String? = null
        var videoThumbnailUrl: String? = null
        var title: String? = null
        // Bits 0x04, 0x08, 0x10 and 0x20 match parameters three to six; a bit still set when
        // constructing means the default is used for that parameter.
        var constructorMask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed so that the loop stays aligned
                    // with the next name.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    youtubeVideoUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("youtubeVideoUrl", "youtube_video_url", reader)
                }
                1 -> {
                    videoDurationSec = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("videoDurationSec",
                                "video_duration_sec",
                                reader)
                }
                2 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null becomes the
                    // property value instead of the default.
                    constructorMask = constructorMask and
                            0x00000004.inv()
                }
                3 -> {
                    productCategory = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and
                            0x00000008.inv()
                }
                4 -> {
                    videoThumbnailUrl = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and
                            0x00000010.inv()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and
                            0x00000020.inv()
                }
            }
        }
        reader.endObject()

        // 0xffffffc3 is -1 with exactly 0x3c cleared, meaning all four optional keys were present.
        // Example: a body with only youtube_video_url and video_duration_sec keeps the mask at -1,
        // so the reflective path runs and all four optional fields take their defaults.
        if (constructorMask == 0xffffffc3.toInt()) {
            @Suppress("UNCHECKED_CAST") return DukaanPromotedProductVideoResponse(
                youtubeVideoUrl = youtubeVideoUrl ?: throw
                    Util.missingProperty("youtubeVideoUrl", "youtube_video_url", reader),
                videoDurationSec = videoDurationSec ?: throw
                        Util.missingProperty("videoDurationSec", "video_duration_sec", reader),
                productId = productId,
                productCategory = productCategory,
                videoThumbnailUrl = videoThumbnailUrl,
                title = title)
        }

        // Looks up the constructor taking the six property types, the int mask and the
        // DefaultConstructorMarker.
        val localConstructor: Constructor<DukaanPromotedProductVideoResponse> =
            this.constructorRef ?:
            DukaanPromotedProductVideoResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

        // The required values are checked again here, because this branch also runs when they
        // never appeared.
        return localConstructor.newInstance(
            youtubeVideoUrl
                ?: throw Util.missingProperty("youtubeVideoUrl", "youtube_video_url", reader),
            videoDurationSec
                ?: throw Util.missingProperty("videoDurationSec", "video_duration_sec", reader),
            productId,
            productCategory,
            videoThumbnailUrl,
            title,
            constructorMask,
            /* DefaultConstructorMarker */ null)
    }

    /**
     * Writing null throws; callers must wrap the adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, response: DukaanPromotedProductVideoResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("youtube_video_url")
        stringAdapter.toJson(writer, response.youtubeVideoUrl)
        writer.name("video_duration_sec")
        longAdapter.toJson(writer, response.videoDurationSec)
        // Null optional values go through nullValue, which with Moshi's default settings drops
        // this name as well.
        writer.name("product_id")
        nullableStringAdapter.toJson(writer, response.productId)
        writer.name("product_category")
        nullableStringAdapter.toJson(writer, response.productCategory)
        writer.name("video_thumbnail_url")
        nullableStringAdapter.toJson(writer, response.videoThumbnailUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, response.title)
        writer.endObject()
    }
}
