/*
 * Model of one image entry holding its "url" string, which is required and non-null.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotProviderImage(
    @Json(name = Carnot.Provider.Description.Image.IMAGE_URL)
    val imageUrl: String
)
