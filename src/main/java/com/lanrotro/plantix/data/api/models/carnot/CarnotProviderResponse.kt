/*
 * One provider entry that groups its id, description, location, distance in meters as a Double,
 * and the tractors read from the "items" key. Every field is non-null.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotProviderResponse(
    @Json(name = Carnot.Provider.ID)
    val id: String,

    @Json(name = Carnot.Provider.DESCRIPTION)
    val description: CarnotProviderDescription,

    @Json(name = Carnot.Provider.LOCATION)
    val location: CarnotProviderLocation,

    @Json(name = Carnot.Provider.DISTANCE_IN_METER)
    val distanceInMeters: Double,

    @Json(name = Carnot.Provider.TRACTORS)
    val tractors: List<CarnotTractorResponse>
)
