/*
 * Checks that the ONDC product details screen, given a product id, shows that product's name in
 * its list and action bar and its seller's name. The test stores the product on LocalServer, signs
 * in, and idles the main looper before the activity is built, because the screen's first request
 * needs the repository to know the user. waitFor then advances the looper until the list has bound
 * the product row.
 */
package com.lanrotro.plantix.ondc

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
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
class OndcProductDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun showsTheProductTheShopHolds() {
        // Starts the server and appends the item path to its base in one step. stop ends the
        // server after the test.
        put(LocalServer.start() + "client/v1/items/p-1", PRODUCT)
        // The shop's calls are signed with the user's Firebase token.
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        // The repository learns of the user on the main thread; the screen's first call needs it.
        shadowOf(Looper.getMainLooper()).idle()
        // p-1 is the id PRODUCT was stored under.
        val intent = OndcProductDetailsActivity.getStartIntent(app, OndcProductDetailsArguments("p-1", "test"))

        // setup() resumes the screen at once, so its first request goes out before waitFor starts
        // polling.
        val activity = Robolectric.buildActivity(OndcProductDetailsActivity::class.java, intent).setup().get()
        val content = activity.findViewById<RecyclerView>(R.id.content)
        // product_name is null until the list has bound the row made from the server's reply.
        waitFor { content.findViewById<TextView>(R.id.product_name) != null }

        assertEquals("Neem oil", content.findViewById<TextView>(R.id.product_name).text.toString())
        // The action bar title is expected to carry the same product name as the list row.
        assertEquals("Neem oil", activity.supportActionBar!!.title)
        assertEquals("Agro Seller", content.findViewById<TextView>(R.id.seller_name).text.toString())
    }

    /**
     * Stores body at url. The 200 check fails the test at once if the server refuses it.
     */
    private fun put(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /**
     * Polls for at most ten seconds and returns quietly when time runs out, so the assertions
     * after it are what report a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Lets the frames run too, so the list lays out what it was given.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private companion object {
        const val PRODUCT = """{"id":"p-1","provider":{"name":"Agro Seller","thumbnail":"https://img.example/s.png"},
            "price":{"currency":"INR","value":"250","maximum_value":"300"},"category":"pesticide",
            "product":{"name":"Neem oil","brand":"Agro","thumbnail":"https://img.example/p.png","description":"Cold pressed.","images":[]},
            "quantity":{"unit":"ml","value":"500"},"in_stock":true,"maximum_order_count":5,
            "location":{"gps":{"latitude":20.0,"longitude":78.0},"address":{"area_code":"440001"}},
            "returnable":false,"cancellable":true,"contact_details_consumer_care":{"email":"care@agro.example","phone":"1800"},"tags":[]}"""
    }
}
