package com.lanrotro.plantix.ondc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.localserver.LocalServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class OndcAddressSelectionActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Ends the screens the test opened, so no work of theirs outlives the test. */
    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        LocalServer.stop()
    }

    private fun <T : Activity> open(activityClass: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(activityClass, intent).setup().also { opened += it }.get()

    @Test
    fun theAddressSelectionListsTheSavedAddressAndEditsIt() {
        val input = saveAddress(OndcAddressInputActivity.getStartIntent(app, OndcAddressInputArguments.NewAddress(OndcAddressLocationSelection(18.52, 73.85))), "Pune")
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)

        val selection = open(OndcAddressSelectionActivity::class.java, OndcAddressSelectionActivity.getStartIntent(app))
        val list = selection.findViewById<RecyclerView>(R.id.content)
        waitFor { list.findViewById<TextView>(R.id.address_text)?.text?.contains("Pune") == true }
        list.findViewById<View>(R.id.edit_button).performClick()
        saveAddress(shadowOf(selection).nextStartedActivity, "Nashik")
        waitFor { list.findViewById<TextView>(R.id.address_text).text.contains("Nashik") }
    }

    /** Fills the address input that [intent] opens (with [city]) and saves it. */
    private fun saveAddress(intent: Intent, city: String): Activity {
        val input = open(OndcAddressInputActivity::class.java, intent)
        waitFor { input.findViewById<View>(R.id.content).isShown }
        mapOf(
            R.id.house_input to "12 Main Road", R.id.area_sector_village_input to "Shivaji Nagar", R.id.city_input to city,
            R.id.state_input to "Maharashtra", R.id.pin_code_input to "411005", R.id.name_input to "Asha Patil",
            R.id.phone_number_input to "+91 9876543210",
        ).forEach { (id, text) -> input.findViewById<TextView>(id).text = text }
        input.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.save_button).performClick()
        waitFor { input.isFinishing }
        return input
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("not reached in time", condition())
    }
}
