/*
 * Drives the crop advisory screens end to end against LocalServer, whose answers are stored by PUT
 * requests before the screen starts. Each flow test stores a location, launches
 * CropAdvisoryActivity and waits until its lists fill. It then moves to the next screen by taking
 * the intent the previous activity started and building that activity with Robolectric. Loading
 * runs off the main thread, so waitFor polls a view condition while it idles the main looper.
 * After each test the server is stopped and the database tables are cleared.
 */
package com.lanrotro.plantix.crop_advisory

import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanrotro.plantix.App
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorActivity
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.util.DateUtil
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.concurrent.thread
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
class CropAdvisoryActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The stored advisory outlives a test: the next one would list its events. */
    @After
    fun stop() {
        LocalServer.stop()
        // Room refuses clearAllTables on the main thread, so the call runs on a separate thread,
        // and join waits for it to finish before the next test starts.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
    }

    @Test
    fun showsTheAdvisoryWhereTheUserIsAndOpensACategorysEvent() {
        // start returns the base URL, and each path is appended to it directly.
        val base = LocalServer.start()
        // The uid answer names the crop cycle "u1", which is the id in the path of the next put.
        put(base + "v1/advisory/uid", """{"crop_cycle_uid":"u1"}""")
        // One weeding event runs from day 3 to day 9. The three stages last 20, 30 and 40 days, 90
        // days in all.
        put(
            base + "v1/advisory/u1",
            """{"events":[{"id":7,"identifier":"weeding","start_day":3,"end_day":9,"title":"Pull the weeds","image_list":{},"prevent_pathogens":[],
            "event_category":"weeding","event_type":"procedure"}],"stages":[{"id":1,"duration":20,"name":"seedling"},{"id":2,"duration":30,"name":"vegetative"},
            {"id":3,"duration":40,"name":"flowering"}]}"""
        )
        // Event details are stored under the event's identifier, "weeding".
        put(base + "v1/advisory/events/weeding", """{"id":7,"identifier":"weeding","title":"Pull the weeds","description":"Before they seed."}""")
        // The location is stored before the activity starts, so it is there when the screen loads.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)

        val activity = Robolectric.buildActivity(CropAdvisoryActivity::class.java, CropAdvisoryActivity.getStartIntent(app)).setup().get()
        // The categories list is the first child of the tasks container.
        val categories = activity.findViewById<ViewGroup>(R.id.crop_advisory_tasks).getChildAt(0) as RecyclerView
        // Waits until a category row shows the localized name of the weeding category.
        waitFor { categories.findViewById<TextView>(R.id.task_name)?.text == app.getString(R.string.cc_event_category_weeding) }
        // The stage tab asks for the sowing date first.
        activity.findViewById<TabLayout>(R.id.crop_advisory_tabs).getTabAt(1)!!.select()
        val stages = activity.findViewById<ViewGroup>(R.id.crop_advisory_stages).findViewById<RecyclerView>(R.id.stage_list)
        // Waits until the row that asks for a sowing date has been laid out.
        waitFor { stages.findViewById<TextView>(R.id.advisory_sowing_date_text) != null }
        assertEquals(app.getString(R.string.crop_advisory_add_sowing_date), stages.findViewById<TextView>(R.id.advisory_sowing_date_text).text.toString())
        // Sown today, the time line is longer than the window: with a stage heading pinned, a jump back to row 0 lays it out without a throw.
        ViewModelProvider(activity)[CropAdvisoryViewModel::class.java].updateSowingDate(Date())
        waitFor { stages.findViewById<TextView>(R.id.crop_advisory_stage_head_item_name) != null }
        // The child count of the list's parent tells whether a pinned stage heading sits beside
        // the list. It is 2 while the list is scrolled to row 8 and back to 1 at row 0.
        stages.scrollToPosition(8)
        waitFor { (stages.parent as ViewGroup).childCount == 2 }
        stages.scrollToPosition(0)
        waitFor { (stages.parent as ViewGroup).childCount == 1 }
        // After the jump back, row 0 is the first visible row.
        assertEquals(0, (stages.layoutManager as GridLayoutManager).findFirstVisibleItemPosition())
        // The click goes to the row view that holds the category name, which is the text view's
        // parent.
        categories.findViewById<TextView>(R.id.task_name).parent.let { (it as View).performClick() }

        // Robolectric only records a started intent, so the test reads it from the shadow and
        // builds the next activity from it.
        val weeksIntent = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryWeeksActivity::class.java.name, weeksIntent.component!!.className)
        val weeks = Robolectric.buildActivity(CategoryWeeksActivity::class.java, weeksIntent).setup().get()
        val list = weeks.findViewById<RecyclerView>(R.id.crop_advisory_category_recyclerView)
        waitFor { list.findViewById<TextView>(R.id.crop_advisory_stage_event_item_title)?.text == "Pull the weeds" }
        (list.findViewById<TextView>(R.id.crop_advisory_stage_event_item_title).parent as View).performClick()

        val detailsIntent = shadowOf(weeks).nextStartedActivity
        val details = Robolectric.buildActivity(CropAdvisoryEventDetailsActivity::class.java, detailsIntent).setup().get()
        // The description arrives after a load, so the test waits for it before it checks the
        // title.
        waitFor { details.findViewById<TextView>(R.id.event_details_description_text)?.text == "Before they seed." }
        assertEquals("Pull the weeds", details.findViewById<TextView>(R.id.event_details_description_title).text.toString())
    }

    @Test
    fun aConventionalFertilizationEventOpensTheFertilizerCalculatorFromItsCard() {
        val base = LocalServer.start()
        put(base + "v1/advisory/uid", """{"crop_cycle_uid":"u1"}""")
        put(
            base + "v1/advisory/u1",
            """{"events":[{"id":8,"identifier":"urea","start_day":3,"end_day":9,"title":"Give urea","image_list":{},"prevent_pathogens":[],
            "event_category":"fertilization_conventional","event_type":"procedure"}],"stages":[{"id":1,"duration":20,"name":"seedling"}]}"""
        )
        put(base + "v1/advisory/events/urea", """{"id":8,"identifier":"urea","title":"Give urea","description":"50 kg an acre."}""")
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)

        val activity = Robolectric.buildActivity(CropAdvisoryActivity::class.java, CropAdvisoryActivity.getStartIntent(app)).setup().get()
        val categories = activity.findViewById<ViewGroup>(R.id.crop_advisory_tasks).getChildAt(0) as RecyclerView
        // There is only one event, so any category row is the right one to tap.
        waitFor { categories.findViewById<TextView>(R.id.task_name) != null }
        (categories.findViewById<TextView>(R.id.task_name).parent as View).performClick()
        val weeks = Robolectric.buildActivity(CategoryWeeksActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = weeks.findViewById<RecyclerView>(R.id.crop_advisory_category_recyclerView)
        waitFor { list.findViewById<TextView>(R.id.crop_advisory_stage_event_item_title) != null }
        (list.findViewById<TextView>(R.id.crop_advisory_stage_event_item_title).parent as View).performClick()
        val details = Robolectric.buildActivity(CropAdvisoryEventDetailsActivity::class.java, shadowOf(weeks).nextStartedActivity).setup().get()
        waitFor { details.findViewById<View>(R.id.event_details_fertilizer_calc_button) != null }

        details.findViewById<View>(R.id.event_details_fertilizer_calc_button).performClick()
        assertEquals(FertilizerCalculatorActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    /** A week head's range across New Year shows both years, so it does not seem to run backwards. */
    @Test
    fun weekRangeAcrossNewYearShowsBothYears() {
        // The range crosses a year boundary, and each end carries its two-digit year after the day
        // and month.
        val range = DateUtil.getFormattedRange(
            GregorianCalendar(2026, Calendar.DECEMBER, 28).time, GregorianCalendar(2027, Calendar.JANUARY, 3).time)
        assertEquals("28 Dec, 26 - 3 Jan, 27", range)
    }

    /**
     * Writes the body as the payload of a PUT. Reading responseCode sends the request, and any
     * answer other than 200 fails the test.
     */
    private fun put(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "PUT"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Waits at most 10 seconds and returns quietly on timeout, so the assertion that follows
        // reports the failure.
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each round runs the work posted to the main thread, then sleeps 20 ms so the
            // background loading can move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
