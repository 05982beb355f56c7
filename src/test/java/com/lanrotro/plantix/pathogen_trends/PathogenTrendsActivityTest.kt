/*
 * Drives the pathogen-trends screen under Robolectric, from home through to a pathogen's details
 * and through its location-permission prompt. The first test seeds settings, a granted
 * coarse-location permission, a stored location and two trends put on LocalServer. It then follows
 * the home badge into the trends list and on to a pathogen's details. The other two tests open the
 * trends screen directly and check which button the prompt offers as the permission's rationale
 * state changes. The private waitFor pumps the main looper and lays the list out until a condition
 * holds, and texts flattens a row into its visible strings for matching.
 */
package com.lanrotro.plantix.pathogen_trends

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.ui.util.ABTestUtils
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lanrotro.plantix.R as AppR

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PathogenTrendsActivityTest {

    @Test
    fun homesButtonCountsTheTrendsAroundTheLocationThatTheScreenListsByCropAndMarksSeen() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the launch, because the launch result is cast to MainActivity below.
        StartProgram.appSettings().isBoardingDone = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The stored point is latitude 20, longitude 78; "test" is just the provider label carried
        // by the Location object.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        // Room does not allow clearAllTables on the main thread, so the wipe runs on a worker that
        // is joined before the test goes on, and rows left by earlier tests do not mix into the
        // trends.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
        (URL(LocalServer.start() + "v1/pathogens/trends").openConnection() as HttpURLConnection).run {
            // The PUT stores two trends on the local server: Early blight on tomato and Blast on
            // rice, each with its own event type.
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                it.write(
                    """[{"default_image":"a","event_type":"high_occurrence","host_id":"TOMATO","pathogen_id":42,"name":"Early blight"},
                    {"default_image":"b","event_type":"ascending_trend","host_id":"RICE","pathogen_id":7,"name":"Blast"}]""".toByteArray()
                )
            }
            // A 200 shows the server took the body before the app is launched to read it.
            assertEquals(200, responseCode)
        }

        // Following the launcher intent must end on MainActivity, or the cast fails the test here.
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        val homeItems = main.findViewById<RecyclerView>(AppR.id.home_items)
        // The lookups are lambdas because the home list may not hold the button yet or may rebind
        // it, so each call searches afresh.
        val button = { homeItems.findViewById<View>(AppR.id.button_pathogen_trends) }
        val badge = { button()?.findViewById<TextView>(AppR.id.badge) }
        // The badge count is read only after the badge has become visible.
        waitFor(homeItems) { badge()?.isVisible == true }
        // Two trends were stored, so the badge reads 2.
        assertEquals("2", badge()!!.text.toString())

        button().performClick()
        // The click only records an intent; the trends activity is built from the intent
        // MainActivity started, which the shadow hands out once.
        val trends = Robolectric.buildActivity(PathogenTrendsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = trends.findViewById<RecyclerView>(R.id.content)
        // Each bound row becomes its list of shown strings, so a crop head holding just its name
        // reads as listOf("Tomato").
        val rows = { (0 until list.childCount).map { texts(list.getChildAt(it)) } }
        // Both trend rows must be bound, which needs the screen's loading plus the layout passes
        // in waitFor.
        waitFor(list) { rows().count { row -> "Early blight" in row || "Blast" in row } == 2 }
        // Each crop's head stands right above its trend.
        assertEquals(listOf("Tomato"), rows()[rows().indexOfFirst { "Early blight" in it } - 1])
        assertEquals(listOf("Rice"), rows()[rows().indexOfFirst { "Blast" in it } - 1])
        // Notifications are not allowed yet: the head's prompt asks for them on its button.
        assertEquals("Allow", list.findViewById<TextView>(R.id.error_button).text.toString())
        // Once the trends screen has been opened, the home badge must go hidden, so the trends
        // count as seen.
        waitFor(homeItems) { badge()?.isVisible == false }

        (list.findViewById<TextView>(R.id.pathogen_name).parent as View).performClick()
        // findViewById returns the first pathogen name in the list, and clicking its parent row
        // must start PathogenDetailsActivity, checked by class name on the trends activity's
        // shadow.
        assertEquals(PathogenDetailsActivity::class.java.name, shadowOf(trends).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLocationRequestDeniedForGoodTurnsThePromptToTheAppSettings() {
        // The shadow package manager decides what shouldShowRequestPermissionRationale reports to
        // the screen.
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Denied once before: the system would still ask, so the prompt offers "Allow".
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true)
        // Built without an intent and with no permission granted, so the screen opens on its
        // prompt.
        val trends = Robolectric.buildActivity(PathogenTrendsActivity::class.java).setup().get()
        val list = trends.findViewById<RecyclerView>(R.id.content)
        val button = { list.findViewById<TextView>(R.id.error_button) }
        waitFor(list) { button()?.text?.toString() == "Allow" }

        // Asked again, the user denies with "Don't ask again": the system wants no rationale any more.
        button().performClick()
        // Switched before the result is delivered, so the screen reads the rationale state as it
        // stands after a permanent denial.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        // Robolectric shows no system dialog, so the request made by the click is read from the
        // shadow and answered by hand with every permission denied.
        val request = shadowOf(trends).lastRequestedPermission
        trends.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // After the denial, with no rationale wanted, the same button must turn to opening the
        // settings.
        waitFor(list) { button().text.toString() == "Open settings" }
        button().performClick()
        // The settings button starts the app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(trends).nextStartedActivity.action)
    }

    @Test
    fun aLocationDeniedForGoodBeforeOpensWithTheAppSettingsPromptWithoutAskingTheSystem() {
        // Asked before and denied with "Don't ask again": the system wants no rationale any more.
        ABTestUtils.TabsColoring.rememberRequest(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Together with the call above, no rationale makes the screen treat the permission as
        // denied for good from the start.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        val trends = Robolectric.buildActivity(PathogenTrendsActivity::class.java).setup().get()
        val list = trends.findViewById<RecyclerView>(R.id.content)
        waitFor(list) { list.findViewById<TextView>(R.id.error_button)?.text?.toString() == "Open settings" }
        // The screen reaches that prompt without sending any permission request to the system.
        assertNull(shadowOf(trends).lastRequestedPermission)
    }

    /**
     * Collects the texts of visible, non-empty TextViews depth-first in child order, and other
     * leaf views add nothing, so a row's list holds just what a user would read.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { view.isVisible && it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays the list out until [condition] holds, letting the app's background work run between tries. */
    private fun waitFor(list: RecyclerView, condition: () -> Boolean) {
        // Ten seconds of wall time bound the loop, because background work runs on real threads.
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Runs everything queued on the main looper, including results posted back from
            // background work.
            shadowOf(Looper.getMainLooper()).idle()
            // RecyclerView binds rows only when it is measured and laid out, so a fixed 1080 ×
            // 4000 px box gives it room to bind them without a real window.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // Gives background threads time to work between tries.
            Thread.sleep(20)
        }
        // Fails the test if the deadline passed and the condition is still false.
        assertEquals(true, condition())
    }
}
