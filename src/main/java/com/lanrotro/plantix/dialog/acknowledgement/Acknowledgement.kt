/*
 * Moshi model for one acknowledgement, mapping the JSON keys institution, url_image, country and
 * url_homepage onto four non-null strings.
 */
package com.lanrotro.plantix.dialog.acknowledgement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Acknowledgement(
    @Json(name = "institution") val institution: String,
    @Json(name = "url_image") val imageUrl: String,
    @Json(name = "country") val country: String,
    @Json(name = "url_homepage") val urlHomepage: String
)
