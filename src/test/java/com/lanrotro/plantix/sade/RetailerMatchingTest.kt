/*
 * Tests the SADE retailer screens in the full App, against a local HTTP server and the app's
 * shared database. The first test seeds the server's config and retailer list and stores a last
 * known location. It then walks the chain from location request to launch to retailer list,
 * starting each activity from the intent the previous one recorded. The other tests cover the
 * last-order screen, a recreated order confirmation, and a confirmation sent after the server has
 * stopped. Checks poll through waitFor, which pumps the main looper, and database reads run on a
 * separate thread through query.
 */
package com.lanrotro.plantix.sade

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.PeatPreferences
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.di.InjectorUtils
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.navigation.Navigator
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class RetailerMatchingTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The body served for v1/sade/retailers. The list screen must show the names in this order.
     */
    private val retailers = """[
        {"id":"r1","name":"Green Agro","address":"Main road","phone_number":"+919812345678","town":"Rampur","latitude":28.6,"longitude":77.2,"distance_user":1200},
        {"id":"r2","name":"Kisan Store","address":"Market","phone_number":"+919876543210","town":"Sitapur","latitude":28.7,"longitude":77.3,"distance_user":3400}]"""

    @Test
    fun withTheLocationGrantedTheRetailerListShowsTheRetailersNearby() {
        val server = LocalServer.start()
        // put stores each body on the server under its path before any screen opens.
        put(server, "v1/sade/config", """{"roll_out":1,"crop_pathogens_pairing":[]}""")
        put(server, "v1/sade/retailers", retailers)
        storeLocation()
        // Both location permissions count as granted, so the location screen can proceed without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        // The extras carry pathogen 7, crop TOMATO and image leaf. Pathogen 7 is checked again on
        // the list screen.
        val request = Intent(app, SadeRequestLocationActivity::class.java).putExtra("Sade.EXTRA_PATHOGEN_ID", 7)
            .putExtra("Sade.EXTRA_CROP_KEY", "TOMATO").putExtra("Sade.EXTRA_IMAGE_ID", "leaf")
        val locationController = Robolectric.buildActivity(SadeRequestLocationActivity::class.java, request).setup()
        val location = locationController.get()
        // Waits until the location screen has asked to start another activity, then builds that
        // activity from the recorded intent. The same is done from the launch screen to the list.
        waitFor { shadowOf(location).peekNextStartedActivity() != null }
        val launchController = Robolectric.buildActivity(SadeLaunchActivity::class.java, shadowOf(location).nextStartedActivity).setup()
        val launch = launchController.get()
        waitFor { shadowOf(launch).peekNextStartedActivity() != null }
        val listController = Robolectric.buildActivity(RetailerListActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        val list = listController.get()

        // Reads the name views at adapter positions 1 and 2, giving null wherever no view holder
        // is bound. Position 0 is not read.
        val names = { (1..2).map { list.recyclerView.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.retailer_list_item_name)?.text?.toString() } }
        waitFor { names() == listOf("Green Agro", "Kisan Store") }
        assertEquals(listOf("Green Agro", "Kisan Store"), names())
        assertEquals(7, list.sadeOrderDetails.pathogenId)
        // The activities are destroyed in reverse order of creation.
        listOf(listController, launchController, locationController).forEach { it.destroy() }
    }

    @Test
    fun theLastOrderShowsItsRetailer() {
        val dao = DatabaseProvider.getInstance(app).sadeDao()
        // The insert runs on a separate thread that is joined, keeping database access off the
        // main thread, where Room by default refuses it.
        thread { dao.insertOrder(SadeOrderEntity("Green Agro", "", "+919812345678", "TOMATO", 7, System.currentTimeMillis())) }.join()
        // query returns the first row's columns, so this is the id in the first row of sade_order.
        val orderId = query("SELECT id FROM sade_order").first().toInt()

        val intent = Navigator.Sade.createStartSadeLastOrderIntent(app, orderId, "leaf")
        val controller = Robolectric.buildActivity(LastOrderActivity::class.java, intent).setup()
        val lastOrder = controller.get()
        waitFor { lastOrder.retailerText.text.toString() == "Green Agro" }
        assertEquals("Green Agro", lastOrder.retailerText.text.toString())
        assertEquals("+919812345678", lastOrder.retailerNumber.text.toString())
        controller.destroy()
    }

    @Test
    fun aRecreatedOrderConfirmationKeepsTheStoredOrder() {
        LocalServer.start()
        val intent = Intent(app, OrderSuccessActivity::class.java)
            .putExtra(OrderSuccessActivity.EXTRA_ORDER_DETAILS, SadeOrderDetails(7, "TOMATO", "leaf", "Green Agro", "+919812345678"))
        val controller = Robolectric.buildActivity(OrderSuccessActivity::class.java, intent).setup()
        // Opening the confirmation stores an order, and waitFor returns once any row exists.
        waitFor { query("SELECT id FROM sade_order").isNotEmpty() }
        val stored = query("SELECT id FROM sade_order")

        controller.recreate()
        // This wait returns early only if recreation changes the first stored row, which the
        // assertion then reports. Otherwise it runs out its 10 seconds.
        waitFor { query("SELECT id FROM sade_order") != stored }
        assertEquals(stored, query("SELECT id FROM sade_order"))
        controller.destroy()
    }

    @Test
    fun aPreOrderThatCannotBeSentTellsTheUser() {
        LocalServer.start()
        // The SADE repository is requested while the server is still up, before it stops.
        InjectorUtils.getSadeRepository()
        // The backend is gone by the time the order is confirmed, as when the phone loses its connection.
        LocalServer.stop()
        val intent = Intent(app, OrderSuccessActivity::class.java)
            .putExtra(OrderSuccessActivity.EXTRA_ORDER_DETAILS, SadeOrderDetails(7, "TOMATO", "leaf", "Green Agro", "+919812345678"))
        val controller = Robolectric.buildActivity(OrderSuccessActivity::class.java, intent).setup()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // With the server gone, the latest toast must be the generic network error string.
        assertEquals(app.getString(R.string.error_generic_network), ShadowToast.getTextOfLatestToast())
        controller.destroy()
    }

    private fun diagnosisImage() = DiagnosisImageEntity(
        imageId = "leaf", imageUri = Uri.parse("file:///leaf.jpg"), diagnosisState = 3, isSelectedByUser = false,
        detectedPathogenId = 7, detectedCrop = Crop.TOMATO, cropGroupCrops = null, showBookingReminder = false,
        bookingReminderRetailerId = null, userId = "user", userCountry = "IN", userLanguage = "en", deviceCountry = "IN",
        imageSessionId = "session", fileName = "leaf.jpg", isFromGallery = false, appVersionName = "1", appVersion = 1,
        latitude = 0.0, longitude = 0.0, altitude = 0.0, accuracy = 0f, provider = "", createdAt = System.currentTimeMillis(),
        serverId = "server-leaf", locationTime = 0L, adminArea = null, subAdminArea = null,
    )

    /** The location that the location service stores: "lat,lng,time". */
    private fun storeLocation() {
        // commit writes synchronously, so the value is in place before any screen reads it. The
        // time part is the current time.
        app.getSharedPreferences("GartenBank", 0).edit().putString("last_known_location", "28.6,77.2,${System.currentTimeMillis()}").commit()
    }

    /**
     * Runs sql on a new thread and joins it before returning. It returns the first row's columns
     * as strings, or an empty list when there is no row. The join also makes rows, written in that
     * thread, visible here.
     */
    private fun query(sql: String): List<String> {
        var rows = listOf<String>()
        thread {
            (DatabaseProvider.getInstance(app) as AppDatabase).query(sql, null).use { cursor ->
                rows = if (cursor.moveToFirst()) (0 until cursor.columnCount).map { cursor.getString(it) } else listOf()
            }
        }.join()
        return rows
    }

    /**
     * Sends body with PUT to server + path, so server must end with a slash. The test fails unless
     * the response code is 200.
     */
    private fun put(server: String, path: String, body: String) {
        val put = URL(server + path).openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    /**
     * Polls condition, running due main-looper tasks and sleeping 20 ms between checks, for up to
     * 10 seconds. It returns quietly on timeout, so each caller asserts afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
