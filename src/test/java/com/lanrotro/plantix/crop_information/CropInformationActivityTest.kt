/*
 * Stores the facts for TOMATO in LocalServer under v1/crops/TOMATO, opens CropInformationActivity
 * for Crop.TOMATO and polls until the description text is filled. It then checks how the stored
 * values are shown: the description as it is, the pH bounds as a formatted range and the labor
 * level as a localized string.
 */
package com.lanrotro.plantix.crop_information

import android.os.Looper
import android.widget.TextView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CropInformationActivityTest {

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun showsTheCropsFactsFetchedForIt() {
        (URL(LocalServer.start() + "v1/crops/TOMATO").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                it.write(
                    """{"host_id":"TOMATO","cultivation_type":"transplanted","description":"Loves sun","soil_description":"Loamy",
                    "labor":"high","watering":"low","ph_from":5.5,"ph_to":7.0,"temp_day_growth_from":18,"temp_day_growth_to":30,
                    "crop_cycle_length_min":90,"crop_cycle_length_max":120,"n_opt":1,"p_opt":2,"k_opt":3}""".toByteArray()
                )
            }
            assertEquals(200, responseCode)
        }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            CropInformationActivity::class.java, CropInformationActivity.getStartIntent(app, Crop.TOMATO)
        ).setup().get()
        val description = activity.findViewById<TextView>(R.id.activity_crop_information_descrText)
        val deadline = System.currentTimeMillis() + 10000
        // An empty description means the load has not finished yet. The loop gives up after 10
        // seconds, and the assertion below then fails.
        while (description.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Loves sun", description.text.toString())
        // ph_from 5.5 and ph_to 7.0 are shown as "pH 5.5 - 7", so the trailing ".0" of the upper
        // bound is dropped.
        assertEquals("pH 5.5 - 7", activity.findViewById<TextView>(R.id.activity_crop_information_phInfo).text.toString())
        // The labor value "high" is shown as the string resource intensity_high, not as the raw
        // value.
        assertEquals(app.getString(R.string.intensity_high), activity.findViewById<TextView>(R.id.activity_crop_information_laborIntenseValue).text.toString())
    }
}
