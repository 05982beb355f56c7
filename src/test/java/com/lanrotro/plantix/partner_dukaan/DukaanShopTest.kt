/*
 * Opens a shop the way the home navigation does, against shop JSON that each test stores with PUT
 * on a local HTTP server. It checks the shop's details, then the products button and the first
 * product card. Each wait pumps the main looper and sleeps 20 ms per round, so data fetched on
 * other threads can reach the views. The server that each test instance starts is stopped after
 * the test.
 */
package com.lanrotro.plantix.partner_dukaan

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.di.navigation.DukaanHomeNavigationImpl
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A shop opened as the Dukaan home's shop cards open it: its details first, whose products button shows the
 * products the shop offers.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DukaanShopTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance starts the server here; put appends paths such as v2/retailers/9 to this
     * base URL.
     */
    private val url = LocalServer.start()

    @Before
    fun signIn() {
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        // Lets the anonymous sign-in's callbacks run on the main looper before the test starts.
        idle()
    }

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun aShopCardOpensTheShopsDetailsWhoseProductsButtonShowsItsProducts() {
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        // The shop lies 0.01 degrees of latitude, about 1.1 km, north of the stored location at
        // 20.0, 78.0.
        put("v2/retailers/9", """{"id":9,"partner_app_id":null,"name":"Kisan Store","street_address":"Main Road","images":[],
            "town":"Rampur","level":"PARTNER","latitude":20.01,"longitude":78.0,
            "contacts":[{"messaging_enabled":true,"name":"Ravi","phone_number":"+911234"}]}""")
        // One product with one variant, so the products list shows a single card.
        put("v2/retailers/9/products", """[{"product":{"id":"p-9","name":"Neem Oil","localized_name":null,"description":null,
            "category":"PESTICIDE","company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,
            "peat_crop_ids":[],"is_quality_checked_by_plantix":true,"likes_count":0},"variants":[{"quantity":"1 l","price":450.0}]}]""")

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DukaanHomeNavigationImpl().navigateToDukaanShopRetailerDetails(home, 9)
        // The intent that the navigation started from home is taken from home's shadow and used to
        // build DukaanActivity.
        val activity = Robolectric.buildActivity(DukaanActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // Ravi is the first contact's name; once it shows, the retailer JSON has been loaded and
        // bound.
        waitFor { activity.findViewById<TextView>(R.id.owner_name)?.text?.toString() == "Ravi" }
        assertEquals("Kisan Store", activity.findViewById<TextView>(R.id.shop_name).text.toString())
        // isVisible checks only this view's own visibility, unlike isShown.
        waitFor { activity.findViewById<View>(R.id.products_nav_button)?.isVisible == true }
        activity.findViewById<View>(R.id.products_nav_button).performClick()

        // single() fails unless the nav host holds exactly one fragment, the shop.
        val shop = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.fragments.single() as DukaanShopFragment
        var card: View? = null
        waitFor {
            // Stays null until the products fragment and both nested view holders exist.
            val products = shop.childFragmentManager.fragments.filterIsInstance<DukaanShopProductsFragment>().singleOrNull()
            // The category's head, then the row of its products.
            val row = (products?.view as RecyclerView?)?.findViewHolderForAdapterPosition(1)?.itemView as RecyclerView?
            card = row?.findViewHolderForAdapterPosition(0)?.itemView
            card != null
        }
        // card!! throws if the wait above timed out without finding a card.
        assertEquals("Neem Oil", card!!.findViewById<TextView>(R.id.product_name).text.toString())
    }

    /**
     * Stores body on the local server at path; the 200 check fails the test at once if the server
     * refused it.
     */
    private fun put(path: String, body: String) {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 s and returns without failing on timeout.
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }
}
