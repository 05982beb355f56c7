/*
 * Tests that `WeatherDao.replace` stores the current weather with its forecasts and spray times as
 * one set, replacing the previous set. The `store` helper derives every timestamp from one base
 * value. The expected times after a second store then follow by simple arithmetic, and any
 * leftover row from the first set would show up.
 */
package com.lanrotro.plantix.data.database.room.daos

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.WeatherCurrentEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherForecastEntity
import com.lanrotro.plantix.data.database.room.entities.WeatherSprayTimeEntity
import com.lanrotro.plantix.domain.weather.WeatherConditionIcon
import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.weatherDao()

    @After
    fun close() = db.close()

    /**
     * The base timestamp is reused for the observation time and the last field, with one field set
     * at base + 1.
     */
    private fun current(timestamp: Long) = WeatherCurrentEntity(
        WeatherConditionIcon.RAIN, timestamp, 24.0, 0.7, timestamp + 1, "Rain", null, 28.0, 19.0, timestamp
    )

    /**
     * Each stored set has forecasts at base + 1 and base + 2 and one spray window from base to
     * base + 3. A forecast with a null icon is included.
     */
    private suspend fun store(timestamp: Long) = dao.replace(
        current(timestamp),
        listOf(WeatherForecastEntity(WeatherConditionIcon.CLOUDY, timestamp + 1, 27.0),
            WeatherForecastEntity(null, timestamp + 2, 26.0)),
        listOf(WeatherSprayTimeEntity(timestamp, timestamp + 3, Recommendation.GOOD))
    )

    @Test
    fun replacingTheWeatherDropsTheForecastsAndSprayTimesOfTheReplacedOne() = runBlocking {
        store(1000)
        // Storing at 2000 after 1000 must leave only the second set: current weather at 2000,
        // forecasts at 2001 and 2002, and one spray time starting at 2000.
        store(2000)

        assertEquals(2000L, dao.getCurrentWeather()!!.timestamp)
        assertEquals(listOf(2001L, 2002L), dao.getWeatherForecast().map { it.timestamp })
        assertEquals(listOf(2000L to Recommendation.GOOD), dao.getWeatherSprayTimes().map { it.startTime to it.recommendation })
    }
}
