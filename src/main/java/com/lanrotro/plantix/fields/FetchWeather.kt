package com.lanrotro.plantix.fields

import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.weather.Weather
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first

/**
 * Returns the first non-loading weather result for the stored location, or null without a location.
 */
internal suspend fun FieldDetailsViewModel.fetchWeather(): Resource<Weather>? {
    val location = locationStorage.location ?: return null
    // Loading emissions are skipped. first() suspends until a settled result arrives, then stops
    // collecting.
    return getWeather(location).filterNot { resource -> resource is Loading }.first()
}
