/*
 * Models one store card from the dukaan API as an immutable value that Moshi builds from JSON,
 * with every key taken from Dukaan.MyStoreCard.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi generates the adapter at compile time. A missing or null value for a
 * non-null field fails parsing, while an absent imageUrl or title falls back to null.
 */
@JsonClass(generateAdapter = true)
data class DukaanMyStoreCardResponse(
    @Json(name = Dukaan.MyStoreCard.CARD_STYLE)
    val cardStyle: String,
    @Json(name = Dukaan.MyStoreCard.LABEL_ICON)
    val labelIcon: String,
    @Json(name = Dukaan.MyStoreCard.LABEL)
    val label: String,
    @Json(name = Dukaan.MyStoreCard.MESSAGE)
    val message: String,
    @Json(name = Dukaan.MyStoreCard.BUTTON_TEXT)
    val buttonText: String,
    @Json(name = Dukaan.MyStoreCard.BUTTON_ICON_TYPE)
    val buttonIconType: String,
    @Json(name = Dukaan.MyStoreCard.IMAGE_URL)
    val imageUrl: String? = null,
    @Json(name = Dukaan.MyStoreCard.TITLE)
    val title: String? = null,
    @Json(name = Dukaan.MyStoreCard.LINK_URL)
    val linkUrl: String,
    @Json(name = Dukaan.MyStoreCard.TEST_NAME)
    val testName: String,
    @Json(name = Dukaan.MyStoreCard.VARIANT_NAME)
    val variantName: String,
)
