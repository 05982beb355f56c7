/*
 * Model of a provider's "descriptor" object: name, long description, phone and a list of images.
 * All four fields are non-null, so each key must be present.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotProviderDescription(
    @Json(name = Carnot.Provider.Description.NAME)
    val name: String,

    @Json(name = Carnot.Provider.Description.LONG_DESCRIPTION)
    val longDescription: String,

    @Json(name = Carnot.Provider.Description.IMAGES)
    val images: List<CarnotProviderImage>,

    @Json(name = Carnot.Provider.Description.PHONE)
    val phoneNumber: String
)
