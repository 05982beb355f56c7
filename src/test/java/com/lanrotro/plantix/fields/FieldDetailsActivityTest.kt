/*
 * Checks the field details screen and its editing screen for a field written straight into the
 * app's database. After the field is stored, the details screen must show its size in acres, its
 * name as the title and its locality. The edit action must start the editing screen with the
 * field's id. That screen shows the same size, keeps the name input clear of the Save bar's place,
 * and converts the size when the hectare unit is chosen.
 */
package com.lanrotro.plantix.fields

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.UserFieldEntity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class FieldDetailsActivityTest {

    @Test
    fun showsAStoredFieldAndOpensItsEditing() {
        val app = RuntimeEnvironment.getApplication()
        // Shares the app's database instance, so the screens read the row inserted here.
        val dao = DatabaseProvider.getInstance(app).fieldDao()
        // The insert runs on a separate thread, and `onDisk` waits for it.
        onDisk {
            runBlocking {
                dao.insertUserField(
                    UserFieldEntity(
                        id = "f1", presetFieldId = null, address = null, locality = "Wardha", name = "North field",
                        sizeInHectare = 2.0, outline = listOf(LatLng(20.0, 78.0), LatLng(20.0, 78.01), LatLng(20.01, 78.0)),
                    )
                )
            }
        }

        val activity = Robolectric.buildActivity(
            FieldDetailsActivity::class.java,
            FieldDetailsActivity.getStartIntent(app, fieldDetailsArguments = FieldDetailsArguments("f1"))
        ).setup().get()
        val size = activity.findViewById<TextView>(R.id.size_text)
        // The size is filled in once the field loads, so the test polls until the text is not
        // empty.
        waitFor { !size.text.isNullOrEmpty() }
        // 2 ha in the default unit, acres.
        assertEquals("4.94 " + app.getString(com.lanrotro.plantix.res.R.string.unit_short_acre), size.text.toString())
        assertEquals("North field", activity.supportActionBar!!.title)
        assertEquals("Wardha", activity.findViewById<TextView>(R.id.field_preview_text).text.toString())

        // A RoboMenuItem with the edit id stands for choosing the menu item, without a menu being
        // inflated.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditFieldDetailsActivity::class.java.name, edit.component!!.className)
        // The editing screen receives the field's id as an extra.
        assertEquals("f1", edit.getStringExtra(EditFieldDetailsActivity.KEY_FIELD_ID))

        // The edit screen's area unit buttons convert the field's size.
        val editing = Robolectric.buildActivity(EditFieldDetailsActivity::class.java, edit).setup().get()
        val area = editing.findViewById<TextView>(R.id.field_area_size)
        waitFor { !area.text.isNullOrEmpty() }
        // Shown without a unit, in acres, the same 4.94 as the details screen.
        assertEquals("4.94", area.text.toString())
        // The name field lies whole inside the window, above the Save bar's place at the foot (it slides in there on a change).
        val name = editing.findViewById<View>(R.id.name_input_layout)
        // `getLocationInWindow` includes the bar's translation, so subtracting `translationY`
        // gives its resting top. For example, a bar drawn at 1920 while moved 150 down rests with
        // its top at 1770.
        val saveBarTop = IntArray(2).also(editing.findViewById<View>(R.id.save_button_content)::getLocationInWindow)[1] -
            editing.findViewById<View>(R.id.save_button_content).translationY.toInt()
        // A visible rect as tall as the view means the name input is not clipped vertically. Its
        // bottom must lie at or above the bar's resting top.
        assertTrue(Rect().let { name.getGlobalVisibleRect(it) && it.height() == name.height && it.bottom <= saveBarTop })
        editing.findViewById<View>(R.id.area_unit_button_hectare).performClick()
        // Idling runs the posted unit conversion before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // In hectares, the 2 ha field's size starts with 2.
        assertTrue(area.text.startsWith("2"))
    }

    /**
     * Polls with `idle`, which runs tasks that are due without advancing the clock. It gives up
     * after ten seconds without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Runs the block on a new single-thread executor and blocks on its result. A failure in the
     * block is rethrown wrapped in an ExecutionException.
     */
    private fun <T> onDisk(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()
}
