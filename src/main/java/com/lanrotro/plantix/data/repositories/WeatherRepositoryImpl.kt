/*
 * Serves the weather for a location from a Room cache that is refreshed from the content API.
 * getWeather chooses between the cache and a fetch. store writes the current, forecast and
 * spray-time rows in one DAO replace call, and loadStored reads them back into a Weather built
 * around the current row. The flow emits a single Success for a fresh cache; otherwise it emits
 * Loading and then a Success or a Failure.
 */
package com.lanrotro.plantix.data.repositories

import android.location.Location
import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.api.models.ape.WeatherResponse
import com.lanrotro.plantix.data.database.room.daos.WeatherDao
import com.lanrotro.plantix.data.database.room.entities.WeatherCurrentEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherForecastEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherSprayTimeEntity
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.weather.Weather
import com.lanrotro.plantix.domain.weather.WeatherConditionIcon
import com.lanrotro.plantix.domain.weather.WeatherRepository
import com.lanrotro.plantix.domain.weather.WeatherSprayTime
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Stored weather is answered while it is younger than 3 hours; otherwise (or when forced) it is
 * fetched, stored and answered from the store. The response's times are seconds.
 */
internal class WeatherRepositoryImpl(
    private val apeAPIService: ApeAPIService,
    private val weatherDao: WeatherDao,
    private val userSettingsRepository: UserSettingsRepository,
) : WeatherRepository {

    /**
     * Freshness is judged only by the current row's createdAt. The location is not compared, so
     * weather stored for another place is reused while it is fresh.
     */
    override fun getWeather(location: Location, forceRemoteUpdate: Boolean): Flow<Resource<Weather>> = flow {
        val stored = weatherDao.getCurrentWeather()
        if (stored != null && !forceRemoteUpdate && System.currentTimeMillis() - stored.createdAt < MAX_AGE) {
            emit(Success(loadStored(stored)))
            return@flow
        }
        // Loading carries the stale weather, if any, so callers can show it while the fetch runs.
        emit(Loading(stored?.let { loadStored(it) }))
        val failureType = try {
            val response = apeAPIService.getWeather(userSettingsRepository.getLanguage(), location.latitude, location.longitude)
            val body = response.body()
            // At least two days are required, because day 0 fills the current row and the
            // remaining days become forecasts. A failed code, an empty body or too few days gives
            // FATAL, and nothing is stored.
            if (response.isSuccessful && body != null && body.daily.data.size > 1) {
                store(body)
                null
            } else {
                FailureType.FATAL
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception leaves the flow and reaches the
            // collector.
            Timber.w(e)
            FailureType.RETRY
        }
        // After storing, the current row is read back, so Success carries exactly what was stored.
        emit(if (failureType == null) Success(loadStored(weatherDao.getCurrentWeather()!!)) else Failure(failureType))
    }

    private suspend fun loadStored(current: WeatherCurrentEntity) =
        Weather(current, weatherDao.getWeatherForecast(), weatherDao.getWeatherSprayTimes())

    /** Day 0 of the daily data completes the current weather; the following days are the forecasts. */
    private suspend fun store(response: WeatherResponse) {
        val today = response.daily.data.first()
        // The response's seconds become milliseconds, so 1,000 s is stored as 1,000,000 ms.
        // createdAt uses the device clock, which is the same clock the MAX_AGE check uses.
        weatherDao.replace(
            WeatherCurrentEntity(
                iconOf(response.currently.icon), response.currently.time * 1000, response.currently.temperature,
                today.rainProbability, today.sunsetTime * 1000, today.summary, response.daily.summaryForecast,
                today.temperatureHighDay, today.temperatureLowNight, System.currentTimeMillis()
            ),
            response.daily.data.drop(1).map { WeatherForecastEntity(iconOf(it.icon), it.time * 1000, it.temperatureHighDay) },
            response.activities.sprayTiming.map {
                // A recommendation that names no enum entry makes valueOf throw
                // IllegalArgumentException, and getWeather does not catch it.
                WeatherSprayTimeEntity(it.startTime * 1000, it.endTime * 1000, WeatherSprayTime.Recommendation.valueOf(it.recommendation.uppercase()))
            }
        )
    }

    /** The API's icon keys are the names in lower case with dashes, e.g. "partly-cloudy-day". */
    private fun iconOf(key: String?) = WeatherConditionIcon.entries.firstOrNull { it.name.lowercase().replace('_', '-') == key }

    private companion object {
        /**
         * 3 hours is 10,800,000 ms.
         */
        val MAX_AGE = TimeUnit.HOURS.toMillis(3)
    }
}
