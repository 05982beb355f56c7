/*
 * Hands a location straight to the weather repository and returns its flow of Resource states;
 * forceRemoteUpdate defaults to false, so plain calls do not force a remote update.
 */
package com.lanrotro.plantix.domain.weather.usecase

import android.location.Location
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.weather.Weather
import com.lanrotro.plantix.domain.weather.WeatherRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetWeatherUseCase @Inject constructor(
    private val weatherRepository: WeatherRepository
) {
    operator fun invoke(location: Location, forceRemoteUpdate: Boolean = false): Flow<Resource<Weather>> =
        weatherRepository.getWeather(location, forceRemoteUpdate)
}
