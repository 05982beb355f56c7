/*
 * Checks the home weather card without starting the app. A HomeWeatherViewModel is built from real
 * repositories over an in-memory database and an APIClient, and the weather it loads is the one
 * PUT to LocalServer. Its weatherWidgetsItem feeds a HomeWeatherWidgetsItemAdapter inside a
 * RecyclerView, which the test lays out until the temperature appears. A second test binds a
 * SprayTimeWidget directly and checks its stroke color.
 */
package com.lanrotro.plantix.home

import android.app.Application
import android.location.Location
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.APIClient
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.repositories.WeatherRepositoryImpl
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.weather.usecase.GetTemperatureUnitUseCase
import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation
import com.lanrotro.plantix.domain.weather.usecase.GetWeatherUseCase
import com.lanrotro.plantix.home.adapter.HomeWeatherWidgetsItemAdapter
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.weather_ui.PartOfTheDay
import com.lanrotro.plantix.weather_ui.RestOfTheDay
import com.lanrotro.plantix.weather_ui.SprayTimeWidget
import com.lanrotro.plantix.weather_ui.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeWeatherWidgetsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        db.close()
        // The server is started inside the first test and stopped here after each test.
        LocalServer.stop()
    }

    @Test
    fun theCardShowsTheWeatherAndSprayTimeOfTheStoredLocation() {
        // The served JSON uses seconds, so every time in it is relative to now.
        val now = System.currentTimeMillis() / 1000
        // Used twice as the daily data, with sunset at now.
        val day = """{"icon":"rain","time":$now,"sunset_time":$now,"summary":"Rain","temperature_high":30.0,"temperature_low":20.0,"precip_probability":0.8}"""
        (URL(LocalServer.start() + "v1/weather").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                // The spray windows run from one minute before now to one minute after (good),
                // then through the following minute (bad). The current window is therefore the
                // good one, shown as optimal.
                it.write(
                    """{"currently":{"icon":"rain","temperature":25.0,"time":$now},"daily":{"summary":"Rainy","data":[$day,$day]},
                    "activities":{"spray_timing":[{"start_time":${now - 60},"end_time":${now + 60},"recommendation":"good"},
                    {"start_time":${now + 60},"end_time":${now + 120},"recommendation":"bad"}]}}""".toByteArray()
                )
            }
            assertEquals(200, responseCode)
        }
        // Stores a position with no address for the view model to use.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 17.4; longitude = 78.5 }, null, null)
        val settings = AppSettingsImpl(app)
        // The interceptor passes each request on unchanged.
        val apiService = APIClient(BuildInformationImpl(), Interceptor { it.proceed(it.request()) }, settings).apeAPIService
        val viewModel = HomeWeatherViewModel(
            GetWeatherUseCase(WeatherRepositoryImpl(apiService, db.weatherDao(), UserSettingsRepositoryImpl(settings))),
            GetTemperatureUnitUseCase(UserSettingsRepositoryImpl(settings)),
            LocationStorage(app),
        )
        val adapter = HomeWeatherWidgetsItemAdapter(onOpenWeatherClicked = {}, onRequestLocation = {})
        val list = RecyclerView(Robolectric.setupActivity(AppCompatActivity::class.java))
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Each new item from the view model is pushed into the adapter.
        viewModel.weatherWidgetsItem.observeForever { adapter.update(it) }

        // Reports location permission as granted; after this the card is expected to fill in.
        viewModel.onLocationPermission(Granted)
        // The served 25.0 is expected as 25 followed by the Celsius symbol.
        val temperature = "25" + app.getString(com.lanrotro.plantix.res.R.string.unit_celsius_symbol)
        val deadline = System.currentTimeMillis() + 10000
        // Polls for up to 10 s, advancing the looper clock 50 ms each turn and laying the list out
        // so the adapter's views are bound.
        while (list.findViewById<TextView>(R.id.weather_temperature)?.text?.toString() != temperature && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // measure(0, 0) passes UNSPECIFIED specs, so the list takes its natural size.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        assertEquals(temperature, list.findViewById<TextView>(R.id.weather_temperature).text.toString())
        assertEquals(
            app.getString(com.lanrotro.plantix.res.R.string.weather_spray_time_recommendation_optimal),
            list.findViewById<TextView>(R.id.spray_time_condition_text).text.toString()
        )
    }

    @Test
    fun aRestOfTheDaySprayTimeTakesTheColorOfItsRecommendation() {
        val widget = SprayTimeWidget(Robolectric.setupActivity(AppCompatActivity::class.java))
        // The first binding is a good part of the day, and the second, a bad rest of the day, must
        // replace its look.
        widget.bindSprayTime(PartOfTheDay(0, Recommendation.GOOD, 1))
        widget.bindSprayTime(RestOfTheDay(1, Recommendation.BAD, 2))
        val errorContainer = ContextCompat.getColor(widget.context, com.lanrotro.plantix.ui.R.color.m3_error_container)
        // For the bad recommendation, the stroke's default color equals the error container color.
        assertEquals(errorContainer, widget.strokeColorStateList!!.defaultColor)
    }
}
