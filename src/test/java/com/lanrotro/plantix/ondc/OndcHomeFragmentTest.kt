/*
 * Drives the real launch path under Robolectric to check the ONDC tab from end to end. The test
 * seeds the local server with one product and signs the user in anonymously. It marks onboarding
 * done and stores a location, so following the launcher intent reaches MainActivity. It then
 * switches the bottom navigation to the ONDC screen and polls layout until the pager shows a
 * product card. Finally it checks the card's name and category page, and clicks it to see the
 * details activity requested.
 */
package com.lanrotro.plantix.ondc

import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.ondc_ui.OndcProductCardItemView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class OndcHomeFragmentTest {

    /**
     * Stops the local server started inside the test, after each test.
     */
    @After
    fun stop() = LocalServer.stop()

    @Test
    fun theOndcTabShowsTheShopsProductsAndOpensOne() {
        // LocalServer.start returns the base URL that the items path is appended to, and the PUT
        // stores the JSON the tab then reads.
        put(LocalServer.start() + "client/v1/items", PRODUCTS)
        // The shop's calls are signed with the user's Firebase token.
        FirebaseAuth.getInstance().signInAnonymously()
        (StartProgram.app() as App).userRepository.initializeAuthentication()
        // Set before launch so that following the launcher intent can end on MainActivity, which
        // the cast below requires.
        StartProgram.appSettings().isBoardingDone = true
        LocationStorage(StartProgram.app()).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity

        // The layout has two bottom bar ids, and single picks the shown one; it throws if neither
        // or both are shown.
        val bottomNavigation = listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }
        bottomNavigation.selectedItemId = MainScreen.ONDC.id
        // Idling the main looper lets the switch to the ONDC screen run before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val ondc = main.supportFragmentManager.findFragmentById(com.lanrotro.plantix.R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        assertTrue(ondc is OndcHomeFragment)
        val pager = ondc!!.requireView().findViewById<ViewPager2>(R.id.view_pager)
        val name = waitFor(pager) { pager.findViewById<TextView>(R.id.product_name) }

        assertEquals("Neem oil", name.text.toString())
        // Each category of the pager is its own page.
        assertTrue(ondc!!.childFragmentManager.fragments.any { page -> page is OndcHomeCategoryFragment && generateSequence<View>(name) { it.parent as? View }.contains(page.view) })
        // Walks up the parents of the name to the first product card view and clicks it; first
        // throws if the name sits in no card.
        generateSequence(name.parent) { it.parent }.filterIsInstance<OndcProductCardItemView>().first().performClick()
        // Robolectric records the started intent instead of launching it, so the test reads it
        // back to check the target class.
        val details = shadowOf(main).nextStartedActivity
        assertEquals(OndcProductDetailsActivity::class.java.name, details.component!!.className)
    }

    /**
     * Seeds the local server by writing body as a PUT to url; the test fails unless the server
     * answers 200.
     */
    private fun put(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /** Lays the pager out until [find] gives a view, letting the app's background work run between tries. */
    private fun <T : View> waitFor(pager: View, find: () -> T?): T {
        // Up to 100 tries with a 50 ms sleep each, so about five seconds plus layout time before
        // giving up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Exact specs of 1080 by 2000 pixels give the pager a fixed size to lay its pages out
            // in.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 2000)
            // The non-local return leaves waitFor itself, not just the lambda, as soon as find
            // gives a view.
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not shown")
    }

    private companion object {
        /**
         * Only the name is asserted; the other fields fill out the product the tab parses.
         */
        const val PRODUCTS = """{"products":[{"id":"p-1","name":"Neem oil","thumbnail":"https://img.example/p.png","category":"pesticide",
            "brand":"Agro","price":{"currency":"INR","value":"250","maximum_value":"300"},"quantity":{"unit":"ml","value":"500"}}]}"""
    }
}
