/*
 * Tests the weather repository's flow of results against a local HTTP server. serve stores a
 * backend weather answer there with a chosen current temperature, and load collects every emission
 * of getWeather for a fixed location. The API client is built on the app settings with a
 * pass-through interceptor. Results are stored in an in-memory Room database that is closed, with
 * the server stopped, after each test.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import android.location.Location
import androidx.room.Room
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.APIClient
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.weather.Weather
import com.lanrotro.plantix.domain.weather.WeatherConditionIcon
import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherRepositoryImplTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the test class is constructed, so serve can put answers before any load.
     */
    private val baseUrl = LocalServer.start()
    private val settings = AppSettingsImpl(app)
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repository = WeatherRepositoryImpl(
        APIClient(BuildInformationImpl(), Interceptor { it.proceed(it.request()) }, settings).apeAPIService,
        db.weatherDao(), UserSettingsRepositoryImpl(settings)
    )
    private val location = Location("test").apply { latitude = 17.4; longitude = 78.5 }

    @After
    fun close() {
        db.close()
        LocalServer.stop()
    }

    /** Puts the backend's weather answer, with the current temperature given. */
    private fun serve(temperature: Double) {
        // The daily entry is repeated with its time changed to 2000, giving two days that differ
        // only in time.
        val day = """{"icon":"rain","time":1000,"sunset_time":1050,"summary":"Rain","temperature_high":30.0,
            "temperature_low":20.0,"precip_probability":0.8}"""
        // Times are in seconds: current time 1010, and one spray window from 1000 to 1100 marked
        // careful.
        val body = """{"currently":{"icon":"partly-cloudy-day","temperature":$temperature,"time":1010},
            "daily":{"summary":"Rainy week","data":[$day,${day.replace("1000", "2000")}]},
            "activities":{"spray_timing":[{"start_time":1000,"end_time":1100,"recommendation":"careful"}]}}"""
        (URL("${baseUrl}v1/weather").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            responseCode
        }
    }

    /**
     * Collects the whole flow, so the list holds a loading state as well as the final result.
     */
    private fun load(force: Boolean) = runBlocking { repository.getWeather(location, force).toList() }

    @Test
    fun fetchedWeatherIsStoredAndAnsweredFromTheStoreUntilAnUpdateIsForced() {
        serve(temperature = 25.0)
        val fetched = load(force = false)
        // A fetch starts with a Loading emission that carries no data.
        assertEquals(Loading<Weather>(null), fetched.first())
        val weather = (fetched.last() as Success).data
        assertEquals(WeatherConditionIcon.PARTLY_CLOUDY_DAY, weather.current.weatherConditionIcon)
        // Seconds become milliseconds: 1010 becomes 1,010,000. The sunset of 1050 comes from the
        // daily data, since the current block has none.
        assertEquals(1_010_000L to 1_050_000L, weather.current.timestamp to weather.current.sunsetTime)
        // Only the day at time 2000 appears as a forecast. The day at 1000 is not listed.
        assertEquals(listOf(2_000_000L), weather.forecasts.map { it.timestamp })
        // The spray recommendation "careful" maps to CAREFUL.
        assertEquals(Recommendation.CAREFUL, weather.sprayTimes.single().recommendation)

        serve(temperature = 31.0)
        // Without force, the stored 25.0 is answered as the only emission, although the server now
        // holds 31.0.
        assertEquals(listOf(25.0), load(force = false).map { (it as Success).data.current.temperature })
        // A forced load fetches again and ends with the new temperature.
        assertEquals(31.0, (load(force = true).last() as Success).data.current.temperature, 0.0)
    }
}
