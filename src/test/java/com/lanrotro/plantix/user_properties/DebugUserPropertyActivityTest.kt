/*
 * Stores a location whose address has an admin area and sets the user rank preference. It then
 * opens DebugUserPropertyActivity and checks that the activity adds three text views to its
 * container for each UserPropertyValues entry, with the stored values among them.
 */
package com.lanrotro.plantix.user_properties

import android.location.Address
import android.location.Location
import android.widget.TextView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.PeatPreferences
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DebugUserPropertyActivityTest {

    @Test
    fun listsEachUserPropertyWithItsCurrentValue() {
        val location = Location("test").apply { time = System.currentTimeMillis() }
        App.get().locationStorage.storeLocation(location, Address(Locale.US).apply { adminArea = "Maharashtra" }, null)
        (PeatPreferences.USER_RANK as PeatPreferences.PreferenceImpl<String>).set("expert")

        val activity = Robolectric.buildActivity(DebugUserPropertyActivity::class.java).setup().get()

        val rows = (0 until activity.layoutContainer.childCount).map { (activity.layoutContainer.getChildAt(it) as TextView).text.toString() }
        // The count ties the layout to the enum, so adding a property without its three rows, or
        // changing the rows per property, fails here.
        assertEquals(UserPropertyValues.values().size * 3, rows.size)
        assertTrue(rows.containsAll(listOf("Property name: UserAdminArea", "Value: Maharashtra", "Value: expert", "Value: false")))
    }
}
