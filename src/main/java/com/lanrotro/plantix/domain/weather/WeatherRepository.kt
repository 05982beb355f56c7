/*
 * Streams the weather for a location as Resource values; callers pass forceRemoteUpdate through
 * unchanged.
 */
package com.lanrotro.plantix.domain.weather

import android.location.Location
import com.lanrotro.plantix.domain.Resource
import kotlinx.coroutines.flow.Flow

interface WeatherRepository {
    fun getWeather(location: Location, forceRemoteUpdate: Boolean): Flow<Resource<Weather>>
}
