/*
 * Model of a provider's location, holding only its required "id" string.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotProviderLocation(
    @Json(name = Carnot.Provider.Location.ID)
    val locationId: String
)
