/*
 * Holds one acknowledged institution parsed from JSON, with each @Json name mapping a snake_case
 * key, such as url_image, onto a Kotlin property.
 */
package com.lanrotro.plantix.social

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is a non-null String, so the generated Moshi adapter rejects an entry that lacks any
 * of these keys.
 */
@JsonClass(generateAdapter = true)
data class Acknowledgement(@Json(name = "institution")
                           val institution: String,

                           @Json(name = "url_image")
                           val imageUrl: String,

                           @Json(name = "country")
                           val country: String,

                           @Json(name = "url_homepage")
                           val urlHomepage: String
)
