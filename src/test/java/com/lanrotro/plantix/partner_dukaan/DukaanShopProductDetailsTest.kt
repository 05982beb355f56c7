/*
 * Drives the shop screens end to end against a local HTTP server. The test stores shop and product
 * JSON on the server with PUT, starts DukaanActivity from the intent that the home navigation
 * fires, opens the shop's products and clicks the first product card. It then checks the product
 * page and the intent its share button starts. Each wait pumps the main looper and sleeps between
 * checks, so results fetched on other threads can reach the views.
 */
package com.lanrotro.plantix.partner_dukaan

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.di.navigation.DukaanHomeNavigationImpl
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A product card on a shop's products page opens the product's page in that shop: the product, its quantities
 * and their prices there; its share button shares the product's link.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DukaanShopProductDetailsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts the server here and stop
     * closes it; put appends paths such as v2/retailers/11 to this base URL.
     */
    private val url = LocalServer.start()

    @Before
    fun signIn() {
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        idle()
    }

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun aShopsProductCardOpensTheProductWithItsPricesThereAndSharesIt() {
        AppSettingsImpl(app).language = "en"
        // The user is at 20.0, 78.0 and the shop at 20.01, 78.0: 0.01 degrees of latitude, about
        // 1.1 km north, so the shop is near the user.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        put("v2/retailers/11", """{"id":11,"partner_app_id":null,"name":"Kisan Store","street_address":"Main Road","images":[],
            "town":"Rampur","level":"PARTNER","latitude":20.01,"longitude":78.0,
            "contacts":[{"messaging_enabled":true,"name":"Ravi","phone_number":"+911234"}]}""")
        val product = """{"id":"p-11","name":"Neem Oil","localized_name":null,"description":{"dosage":"2 ml per litre"},
            "category":"PESTICIDE","company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,
            "peat_crop_ids":[],"is_quality_checked_by_plantix":true,"likes_count":0}"""
        put("v2/products/p-11", product)
        // Two variants give two quantity chips, which the wait below counts; the first, 1 l at
        // 450.0, is the price shown as ₹450.00.
        put("v2/retailers/11/products", """[{"product":$product,"variants":[{"quantity":"1 l","price":450.0},{"quantity":"5 l","price":2000.0}]}]""")

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DukaanHomeNavigationImpl().navigateToDukaanShopRetailerDetails(home, 11)
        // navigateToDukaanShopRetailerDetails starts an activity from home; that intent is taken
        // from home's shadow and used to build DukaanActivity.
        val activity = Robolectric.buildActivity(DukaanActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { activity.findViewById<View>(R.id.products_nav_button)?.isShown == true }
        activity.findViewById<View>(R.id.products_nav_button).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        val shop = host.childFragmentManager.fragments.single() as DukaanShopFragment
        var card: View? = null
        waitFor {
            val products = shop.childFragmentManager.fragments.filterIsInstance<DukaanShopProductsFragment>().singleOrNull()
            // Item 1 of the products list is itself a RecyclerView row, and that row's item 0 is
            // the card; card stays null until both view holders are laid out.
            val row = (products?.view as RecyclerView?)?.findViewHolderForAdapterPosition(1)?.itemView as RecyclerView?
            card = row?.findViewHolderForAdapterPosition(0)?.itemView
            card != null
        }
        card!!.performClick()

        var page: View? = null
        waitFor {
            // The details fragment is looked for as the nav host's last child fragment; two chips
            // mean both variants are bound.
            page = (host.childFragmentManager.fragments.lastOrNull() as? DukaanShopProductDetailsFragment)?.view
            page?.findViewById<ChipGroup>(R.id.chip_group)?.childCount == 2
        }
        val details = page!!
        assertEquals("Neem Oil", details.findViewById<TextView>(R.id.product_name).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.product_description_text).text.contains("2 ml per litre"))
        val price = details.findViewById<TextSwitcher>(R.id.product_price)
        val chips = details.findViewById<ChipGroup>(R.id.chip_group)
        assertEquals("₹450.00", (price.currentView as TextView).text.toString())
        assertEquals("5 l", (chips.getChildAt(1) as Chip).text.toString())

        // The share item uses an action view, so the click is performed on that view and not
        // through the menu.
        details.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_share).actionView!!.performClick()
        var chooser: Intent? = null
        waitFor {
            chooser = shadowOf(activity).nextStartedActivity
            chooser != null
        }
        // The chooser wraps the send intent in EXTRA_INTENT; its text is a URL whose link
        // parameter holds the product URL, en/products/p-11, built from the language set above and
        // the product id.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Uri.parse(Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"))
        assertEquals(listOf("en", "products", "p-11"), link.pathSegments)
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

    /**
     * Polls for up to 10 s and returns without failing on timeout, so the !! or assertion after it
     * is what fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }
}
