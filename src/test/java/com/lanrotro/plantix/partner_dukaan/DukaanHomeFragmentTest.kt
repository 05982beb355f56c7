/*
 * Robolectric tests for DukaanHomeFragment, whose rows follow the order of the
 * dukaan_home_sections remote config value and are filled from LocalServer stubs of nearby
 * products and shops. Before each test the user is signed in and a location is stored. Each test
 * then sets remote config, stores server responses, opens DukaanActivity on a product and adds the
 * home fragment over the activity's content. Clicks are checked through the arguments of the next
 * intent the activity started, so each check consumes one intent, in click order.
 */
package com.lanrotro.plantix.partner_dukaan

import android.location.Location
import android.os.Looper
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.ui.DukaanShopsRow
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shop's home tab: its sections, in the order remote config lists them, filled from the shop's server.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DukaanHomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the instance is built, once per test method; the returned base URL prefixes
     * every put path.
     */
    private val url = LocalServer.start()

    @Before
    fun signIn() {
        // The shop's requests are signed with the user's token: App signs in at its start.
        app.applicationInfo.processName = app.packageName
        FirebaseAuth.getInstance().signInAnonymously()
        idle()
        // A fixed position, latitude 20 and longitude 78, is stored before the tab opens; the shop
        // stubs below sit at 20.01, 78.0.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
    }

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun theSectionsShowTheServersProductsByCategoryAndShopsNearbyAndOpenTheirScreens() {
        // Three sections in this order; the survey URL is set so the feedback dialog appears, as
        // checked further down.
        setRemoteConfig("dukaan_home_sections" to "RECENTLY_VIEWED_PRODUCTS,PRODUCTS_NEARBY,SHOPS_NEARBY",
            "dukaan_feedback_survey_url" to "https://survey.example/s")
        put("v2/products/p-7", product("p-7", "Neem Oil", "PESTICIDE"))
        put("v2/products", "[${product("p-7", "Neem Oil", "PESTICIDE")}]")
        // Two nearby products in different categories give one row per category: p-7 for
        // pesticides, p-8 for fertilizers.
        put("v2/products/nearby", """[{"product":${product("p-7", "Neem Oil", "PESTICIDE")}},
            {"product":${product("p-8", "Urea", "FERTILIZER")}}]""")
        put("v2/retailers/nearby", """[{"id":7,"name":"Kisan Store","address":"Main Road","store_front_image_urls":[],"town":"Rampur",
            "level":"PARTNER","latitude":20.01,"longitude":78.0,"phone_number":"+911234","distance_to_farmer":1.1}]""")
        // Viewing the product lists it as recently viewed.
        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-7", "test"))
        ).setup().get()
        // Opening p-7's details and waiting for its name makes it recently viewed before the home
        // tab is built.
        waitFor { activity.findViewById<TextView>(R.id.product_name)?.text == "Neem Oil" }

        val home = DukaanHomeFragment()
        // commitNow adds the fragment synchronously, so its binding can be read on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val list = home.binding.recyclerview
        // Scrolls the position into view and idles, because findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        fun row(position: Int): android.view.View? {
            list.scrollToPosition(position)
            idle()
            return list.findViewHolderForAdapterPosition(position)?.itemView
        }
        // Recently viewed, then the categories with products nearby in their order, then the shops.
        waitFor { row(3) != null }
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.dukaan_products_recently_viewed), row(0)!!.findViewById<TextView>(R.id.name).text)
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.dukaan_category_pesticides), row(1)!!.findViewById<TextView>(R.id.name).text)
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.dukaan_category_fertilizers), row(2)!!.findViewById<TextView>(R.id.name).text)
        val shops = row(3) as DukaanShopsRow
        waitFor { shops.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Kisan Store", shops.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.shop_name).text)
        // The feedback dialog is added to the home fragment's child manager, not the activity's.
        assertNotNull(home.childFragmentManager.findFragmentByTag("DukaanFeedbackDialog"))

        val products = row(2)!!.findViewById<RecyclerView>(R.id.products_list)
        waitFor { products.findViewHolderForAdapterPosition(0) != null }
        // The fertilizer row's first card is p-8; its click starts a details screen with source
        // "dukaan_home".
        products.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the intent it returns, so this check and the two below each
        // read the intent of the click just before them.
        assertEquals(DukaanProductDetailsArguments("p-8", "dukaan_home"), startedArguments(activity))
        row(0)!!.findViewById<android.view.View>(R.id.view_all_button).performClick()
        assertEquals(RecentlyViewedProductsArguments, startedArguments(activity))
        shops.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ShopRetailerDetailsArguments(7), startedArguments(activity))

        // The row's view all lists all shops, the verified ones under their head; a shop there opens the shop.
        waitFor { shops.findViewHolderForAdapterPosition(1) != null }
        shops.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The view all click started an intent; building DukaanActivity from it opens the
        // all-shops list.
        val shopsActivity = Robolectric.buildActivity(DukaanActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val host = shopsActivity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        // The list's head takes position 0, so Kisan Store is expected at position 1.
        val allShops = (host.childFragmentManager.fragments.single() as DukaanShopsFragment).requireView().findViewById<RecyclerView>(R.id.content)
        waitFor { allShops.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Kisan Store", allShops.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.shop_name).text)
        allShops.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Within the all-shops activity a shop opens by navigation, not a new activity, with the
        // retailer's id under "shopArguments".
        assertEquals(R.id.dukaanShopFragment, host.navController.currentDestination?.id)
        assertEquals(ShopRetailerDetailsArguments(7), host.navController.currentBackStackEntry?.arguments?.getParcelable<DukaanArguments>("shopArguments"))
    }

    @Test
    fun withShopsButNoProductsNearbyTheTabListsTheShops() {
        // Shops come first and no product stub is stored, so the list's first item is a shop card
        // with a shop_name view.
        setRemoteConfig("dukaan_home_sections" to "SHOPS_NEARBY,PRODUCTS_NEARBY")
        put("v2/retailers/nearby", """[{"id":8,"name":"Krishi Kendra","address":"Market","store_front_image_urls":[],"town":"Rampur",
            "level":"PARTNER","latitude":20.01,"longitude":78.0,"phone_number":"+911235","distance_to_farmer":2.0}]""")
        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-9", "test"))
        ).setup().get()
        val home = DukaanHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        var shop: android.view.View? = null
        waitFor {
            shop = home.binding.recyclerview.findViewHolderForAdapterPosition(0)?.itemView
            shop?.findViewById<TextView>(R.id.shop_name) != null
        }
        assertEquals("Krishi Kendra", shop!!.findViewById<TextView>(R.id.shop_name).text)
        shop!!.performClick()
        assertEquals(ShopRetailerDetailsArguments(8), startedArguments(activity))
    }

    @Test
    fun withNeitherProductsNorShopsNearbyTheTabShowsTheEmptyRow() {
        // No stubs are stored for this test, so the tab falls back to its empty row.
        setRemoteConfig("dukaan_home_sections" to "SHOPS_NEARBY,PRODUCTS_NEARBY")
        val activity = Robolectric.buildActivity(
            DukaanActivity::class.java, DukaanActivity.getStartIntent(app, DukaanProductDetailsArguments("p-10", "test"))
        ).setup().get()
        val home = DukaanHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        var row: android.view.View? = null
        waitFor {
            row = home.binding.recyclerview.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.dukaan_home_empty_text),
            ((row as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    /**
     * Reads the "KEY_ARGUMENTS" parcelable extra of the next intent the activity started, as a
     * DukaanArguments.
     */
    private fun startedArguments(activity: DukaanActivity): DukaanArguments? =
        IntentCompat.getParcelableExtra(shadowOf(activity).nextStartedActivity, "KEY_ARGUMENTS", DukaanArguments::class.java)

    /** App's start sets the remote config defaults from its (empty) xml once its settings are applied. */
    private fun setRemoteConfig(vararg values: Pair<String, String>) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        var setInARow = 0
        // Ends after ten consecutive idle rounds in which every key reads its given value; any
        // mismatch sets the count back to 0 and stores the defaults again, so e.g.
        // "SHOPS_NEARBY,PRODUCTS_NEARBY" must read back exactly.
        while (setInARow < 10) {
            idle()
            if (values.all { (key, value) -> remoteConfig.getString(key) == value }) setInARow++ else setInARow = 0.also {
                remoteConfig.setDefaultsAsync(mapOf<String, Any>(*values))
            }
        }
    }

    /**
     * category chooses the category row a nearby product appears in, as the first test checks.
     */
    private fun product(id: String, name: String, category: String) =
        """{"id":"$id","name":"$name","localized_name":null,"description":null,"category":"$category",
            "company":{"name":"Agro","image_url":null},"fullsize_image_url":null,"thumbnail_image_url":null,"peat_crop_ids":[],
            "is_quality_checked_by_plantix":true,"likes_count":0,"liked_by_me":false}"""

    private fun put(path: String, body: String) {
        // The PUT stores body as the server's response for url + path; reading responseCode sends
        // it, and it must be 200.
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls up to 10 s and returns quietly at the deadline; the caller's assertions then fail.
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) idle()
    }

    private fun idle() {
        // Each call runs the main looper's pending tasks, then pauses 20 ms for background
        // threads.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
