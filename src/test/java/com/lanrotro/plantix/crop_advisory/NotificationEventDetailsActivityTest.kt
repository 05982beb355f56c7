/*
 * Stores one event under the identifier weeding-3 in LocalServer and opens
 * NotificationEventDetailsActivity for that identifier and the host TOMATO. It then polls for up
 * to ten seconds, idling the main looper each time, until the title view exists. Finally it checks
 * that the title, the description and the nutshell text all come from the stored event.
 */
package com.lanrotro.plantix.crop_advisory

import android.os.Looper
import android.widget.TextView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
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
class NotificationEventDetailsActivityTest {

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun showsTheEventANotificationNames() {
        (URL(LocalServer.start() + "v1/advisory/events/weeding-3").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                it.write("""{"id":3,"identifier":"weeding-3","title":"Pull the weeds","event_category":"weeding",
                    "description":"Pull them before they seed.","nutshell":"Weeds out","host_id":"TOMATO"}""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            NotificationEventDetailsActivity::class.java,
            NotificationEventDetailsActivity.getStartIntent(app, "weeding-3", "TOMATO", "notification")
        ).setup().get()
        val deadline = System.currentTimeMillis() + 10000
        // The loop ends once the title view exists or the deadline passes. On a timeout the view
        // is still missing and the first assertion fails.
        while (activity.findViewById<TextView>(R.id.event_details_description_title) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Pull the weeds", activity.findViewById<TextView>(R.id.event_details_description_title).text.toString())
        assertEquals("Pull them before they seed.", activity.findViewById<TextView>(R.id.event_details_description_text).text.toString())
        // The nutshell string appears in the bullet-points view as stored.
        assertEquals("Weeds out", activity.findViewById<TextView>(R.id.event_details_nutshell_bulletPoints).text.toString())
    }
}
