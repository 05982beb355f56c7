/*
 * Seeds the local server with one tractor provider, stores a user location and opens the provider
 * list. It then checks that the row shows the provider's name and rounded distance, and that
 * tapping the row opens a card with the item's name and rounded price. The server is stopped after
 * every test.
 */
package com.lanrotro.plantix.carnot

import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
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
class CarnotActivityTest {

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun listsTheProvidersNearTheUserAndOpensOnesDetails() {
        (URL(LocalServer.start() + "v1/providers").openConnection() as HttpURLConnection).run {
            // PUT on v1/providers hands the local server the provider list to serve, and a 200
            // response confirms it was accepted.
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                it.write(
                    """{"providers":[{"id":"p1","descriptor":{"name":"Ram Tractors","long_desc":"Ploughing","images":[],
                    "phone":"+911234"},"location":{"id":"l1"},"distance_in_meters":2460,"items":[{"id":"t1",
                    "descriptor":{"name":"Swaraj 744","long_desc":"","images":[]},"price":{"currency":"INR","value":"750.456"},
                    "rating":"4.5"}]}]}""".toByteArray()
                )
            }
            assertEquals(200, responseCode)
        }
        val app = RuntimeEnvironment.getApplication()
        // The location is stored before the activity is built, so a user location exists when the
        // screen starts loading.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        val activity = Robolectric.buildActivity(CarnotActivity::class.java, CarnotActivity.getStartIntent(app)).setup().get()

        val row = await { activity.findViewById<RecyclerView>(R.id.content)?.findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals("Ram Tractors", row.findViewById<TextView>(R.id.provider_name).text.toString())
        // 2460 m is expected as "2.5" kilometres: 2.46 rounded to one decimal.
        assertEquals(app.getString(R.string.carnot_provider_distance, "2.5", app.getString(R.string.unit_short_kilometre)),
            row.findViewById<TextView>(R.id.distance_to_provider).text.toString())
        row.performClick()

        val card = await { activity.findViewById<View>(R.id.tractor_price) }
        assertEquals("Swaraj 744", activity.findViewById<TextView>(R.id.tractor_name).text.toString())
        // The price "750.456" is expected with two decimals and the currency after it: "750.46
        // INR".
        assertEquals("750.46 INR", (card as TextView).text.toString())
    }

    /**
     * Polls find every 20 ms for up to 10 seconds, idling the main looper between tries;
     * checkNotNull throws IllegalStateException if the result is still null at the deadline.
     */
    private fun <T : Any> await(find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10000
        while (find() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return checkNotNull(find())
    }
}
