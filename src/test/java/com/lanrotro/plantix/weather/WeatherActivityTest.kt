/*
 * Drives WeatherActivity against a local server. Each test first PUTs a canned forecast to the
 * server's v1/weather path, grants coarse location and stores a location, then launches the
 * activity and waits for its content list to show. The tests check the current temperature, the
 * weekly summary, the spray-times row and its explanation dialog, and the toolbar's back arrow.
 * They also check that the unit chosen in the temperature-unit dialog carries over into a new
 * launch.
 */
package com.lanrotro.plantix.weather

import android.Manifest
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class WeatherActivityTest {

    @After
    fun stop() = LocalServer.stop()

    private fun openWeather(): WeatherActivity {
        // One day of the daily forecast; the second day copies it with 1000 replaced, so its time
        // becomes 87400, which is 86,400 later.
        val day = """{"icon":"rain","time":1000,"sunset_time":1050,"summary":"Rain","temperature_high":30.0,
            "temperature_low":20.0,"precip_probability":0.8}"""
        (URL(LocalServer.start() + "v1/weather").openConnection() as HttpURLConnection).run {
            // Sends the JSON as a PUT body; the 200 check below fails the test if the server did
            // not accept it.
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                // Three spray-time windows follow one another (careful, good, bad), so the
                // spray-times row has more than one entry to show.
                it.write(
                    """{"currently":{"icon":"rain","temperature":25.0,"time":1010},"daily":{"summary":"Rainy week",
                    "data":[$day,${day.replace("1000", "87400")}]},"activities":{"spray_timing":[{"start_time":1000,
                    "end_time":1100,"recommendation":"careful"},{"start_time":1100,"end_time":1200,"recommendation":"good"},
                    {"start_time":1200,"end_time":1300,"recommendation":"bad"}]}}""".toByteArray()
                )
            }
            assertEquals(200, responseCode)
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 17.4; longitude = 78.5 }, null, null)
        return launchWeather()
    }

    private fun launchWeather(): WeatherActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, WeatherActivity.getStartIntent(app)).setup().get()
        // The device's fused location (Play services) is not in Robolectric: its success callback is given here.
        activity.viewModel.onLocationUpdated()
        val content = activity.findViewById<RecyclerView>(R.id.content)
        // Idles the main looper in 50 ms steps, with short real sleeps between so that work on
        // other threads can finish, for at most 10 seconds. A timeout only ends the loop and
        // leaves the later assertions to fail.
        val deadline = System.currentTimeMillis() + 10000
        while (content.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // A RecyclerView creates its view holders on layout, so the list is measured and laid out
        // at 1080 by 1920 pixels before rows are looked up by adapter position.
        content.measure(0, 0)
        content.layout(0, 0, 1080, 1920)
        return activity
    }

    @Test
    fun showsTheWeatherLoadedForTheStoredLocation() {
        val activity = openWeather()
        val app = RuntimeEnvironment.getApplication()
        val content = activity.findViewById<RecyclerView>(R.id.content)
        // The canned current temperature of 25.0 is shown without decimals, followed by the
        // Celsius symbol.
        assertEquals("25" + app.getString(com.lanrotro.plantix.res.R.string.unit_celsius_symbol), activity.findViewById<TextView>(R.id.weather_currently_temperature).text.toString())
        // Position 1 holds the daily forecast's summary, after the spray-times row at position 0.
        assertEquals("Rainy week", content.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.summary).text.toString())
        // The spray-time row shows its hours side by side, not only the first ("Now").
        assertTrue(content.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.spray_times_list).childCount > 1)
        // The toolbar's back arrow (its navigation button) runs the home branch, which closes the screen.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().singleOrNull()?.performClick()
        assertTrue("the toolbar's back arrow closes the weather screen", activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "h3000dp") // a tall screen lays out all of the explanation's rows
    fun theSprayTimesInfoOpensTheExplanation() {
        val activity = openWeather()
        val sprayTimes = activity.findViewById<RecyclerView>(R.id.content).findViewHolderForAdapterPosition(0)!!.itemView
        sprayTimes.findViewById<View>(R.id.info_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(com.lanrotro.plantix.res.R.string.weather_spray_times_explanation_title),
            dialog.findViewById<TextView>(R.id.dialog_title).text.toString()
        )
        // Its rows: what the spray times are, how they are worked out, and whether to trust them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, dialog.findViewById<RecyclerView>(R.id.content).adapter!!.itemCount)
        assertEquals("How does it work?", dialog.findViewById<TextView>(R.id.how_does_it_work_title).text.toString())
        assertEquals("Can I trust this?", dialog.findViewById<TextView>(R.id.can_i_trust_this_title).text.toString())
    }

    @Test
    fun theUnitDialogSavesTheUnitTheForecastIsShownIn() {
        val activity = openWeather()
        shadowOf(activity).clickMenuItem(R.id.change_temp_unit_item)
        val dialog = ShadowDialog.getLatestDialog()
        val radioGroup = dialog.findViewById<RadioGroup>(com.lanrotro.plantix.weather_ui.R.id.radio_group)
        val fahrenheit = activity.getString(com.lanrotro.plantix.res.R.string.unit_fahrenheit)
        (0 until radioGroup.childCount).map { radioGroup.getChildAt(it) as RadioButton }
            .single { it.text.toString() == fahrenheit }.performClick()
        dialog.findViewById<View>(com.lanrotro.plantix.weather_ui.R.id.ok_button).performClick()
        assertFalse(dialog.isShowing)
        val temperature = activity.findViewById<TextView>(R.id.weather_currently_temperature)
        // 25 °C is 77 °F (25 × 9/5 + 32), shown without decimals.
        val expected = "77" + activity.getString(com.lanrotro.plantix.res.R.string.unit_fahrenheit_symbol)
        awaitText(temperature, expected)
        assertEquals(expected, temperature.text.toString())
        // The weather screen opened again reads the unit back from the saved setting.
        assertEquals(expected, launchWeather().findViewById<TextView>(R.id.weather_currently_temperature).text.toString())
    }

    /**
     * Polls the same way as launchWeather, for up to 5 seconds, and returns quietly on timeout, so
     * the caller's assertion reports the failure.
     */
    private fun awaitText(view: TextView, expected: String) {
        val deadline = System.currentTimeMillis() + 5000
        while (view.text.toString() != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
