/*
 * Top-level reply that wraps a list of providers read from the JSON key providers.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotProvidersResponse(

    @Json(name = "providers")
    val providers: List<CarnotProviderResponse>,
)
