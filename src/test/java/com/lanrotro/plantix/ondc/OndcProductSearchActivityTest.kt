/*
 * Follows the route the ONDC tab's search bar takes. OndcNavigationImpl starts the search screen
 * from a plain activity, and the test builds that screen from the recorded intent. Before that it
 * stores three products on LocalServer, signs in and stores a location. Typing a query then fills
 * the results list, which must hold a single row whose click starts the details screen.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.di.navigation.OndcNavigationImpl
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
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
class OndcProductSearchActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun searchShowsTheShopsProductsAndOpensOne() {
        // All three products are stored at the list path, without an id.
        put(LocalServer.start() + "client/v1/items", PRODUCTS)
        // The shop's calls are signed with the user's Firebase token.
        FirebaseAuth.getInstance().signInAnonymously()
        (app as App).userRepository.initializeAuthentication()
        // The location is stored before the search screen is built, so it is there when the screen
        // starts.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        // The ONDC tab's search bar takes this route.
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The main-screen lambda throws if called, so the test also shows the search route never
        // needs it.
        OndcNavigationImpl { error("no main screen here") }.navigateToProductSearch(tab)
        val search = Robolectric.buildActivity(OndcProductSearchActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()

        // "neem" occurs in the names of p-1 and p-3 but not p-2. p-3 is the one without a
        // category, so only p-1 should remain.
        search.findViewById<AutoCompleteTextView>(R.id.search_input).setText("neem")
        val results = search.findViewById<RecyclerView>(R.id.search_results)
        waitFor { results.findViewById<TextView>(R.id.product_name) != null }

        // The shop answers only the products whose name or brand holds the query; one without a category is left out.
        assertEquals(1, results.childCount)
        assertEquals("Neem oil", results.findViewById<TextView>(R.id.product_name).text.toString())
        // The only child counted above is the Neem oil row.
        results.getChildAt(0).performClick()
        // Only the started class is checked, not the product id in the intent's extras.
        assertEquals(OndcProductDetailsActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }

    private fun put(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /**
     * Polls for at most ten seconds and returns without asserting, so the checks that follow
     * report a timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private companion object {
        /**
         * p-3 has no category field, unlike the other two products.
         */
        const val PRODUCTS = """{"products":[{"id":"p-2","name":"Urea","thumbnail":"https://img.example/u.png","category":"fertilizer",
            "brand":"Kisan","price":{"currency":"INR","value":"300"},"quantity":{"unit":"kg","value":"45"}},{"id":"p-1","name":"Neem oil","thumbnail":"https://img.example/p.png","category":"pesticide",
            "brand":"Agro","price":{"currency":"INR","value":"250","maximum_value":"300"},"quantity":{"unit":"ml","value":"500"}},{"id":"p-3","name":"Neem cake","thumbnail":"https://img.example/c.png",
            "brand":"Agro","price":{"currency":"INR","value":"90","maximum_value":"95"},"quantity":{"unit":"kg","value":"1"}}]}"""
    }
}
