/*
 * Validates and assembles the farmer request from the locale, an optional location, the app
 * version and crop keys. The work runs on the given dispatcher. A blank language or app version,
 * or any crop key that Crop.contains rejects, throws IllegalArgumentException before the request
 * is built.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.farmer.FarmerRequest
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FarmerRequestMapper {

    internal suspend fun map(
        languageIso: String,
        latitude: Double?,
        longitude: Double?,
        appVersionName: String,
        crops: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) = withContext(dispatcher) {
        // A location is built only when both coordinates are present. With a latitude of 12.9 and
        // a null longitude, the latitude is silently dropped and the location is null.
        val location: FarmerRequest.Location? = if (latitude != null && longitude != null) {
            FarmerRequest.Location(
                latitude = latitude,
                longitude = longitude
            )
        } else {
            null
        }
        if (languageIso.isBlank()) {
            throw java.lang.IllegalArgumentException(
                "Can't create farmer request with blank language iso."
            )
        }
        if (appVersionName.isBlank()) {
            throw java.lang.IllegalArgumentException(
                "Can't create farmer request with blank app version name."
            )
        }
        // The loop stops at the first invalid key, so the message names only that key. An empty
        // crop list passes.
        crops.forEach { crop ->
            if (!Crop.contains(crop)) {
                throw java.lang.IllegalArgumentException(
                    "Can't create farmer request with invalid crop key: '$crop'"
                )
            }
        }
        FarmerRequest(
            locale = languageIso,
            location = location,
            appVersion = appVersionName,
            crops = crops
        )
    }

}
