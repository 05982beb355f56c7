/*
 * Tests for LocationStorage reading its last known location from shared preferences. The test
 * writes the raw "latitude,longitude,time" string straight into the preferences file that storage
 * reads, so the parsing and age check are exercised without storeLocation.
 */
package com.lanrotro.plantix.location

import android.content.Context
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationStorageTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Created per test instance on the shared Robolectric application context.
     */
    private val storage = LocationStorage(context)

    /**
     * commit writes synchronously, so the storage sees the value on the next read.
     */
    private fun store(location: String) = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)
        .edit().putString("last_known_location", location).commit()

    @Test
    fun `the stored location is read from lat,lng,time`() {
        store("17.4,78.5,1000")

        val location = storage.location!!

        assertEquals(17.4, location.latitude, 0.0)
        assertEquals(78.5, location.longitude, 0.0)
        // The third field becomes the location time in epoch milliseconds.
        assertEquals(1000L, location.time)
    }

    @Test
    fun `a location counts only while it is younger than the given age`() {
        // With nothing stored, location is null and no age counts as recent.
        assertNull(storage.location)
        assertFalse(storage.hasLocation(TimeUnit.DAYS.toMillis(30)))

        // 31 days old against a 30-day limit is too old.
        store("17.4,78.5,${System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)}")
        assertFalse(storage.hasLocation(TimeUnit.DAYS.toMillis(30)))

        // One day old is within 30 days, so it counts.
        store("17.4,78.5,${System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)}")
        assertTrue(storage.hasLocation(TimeUnit.DAYS.toMillis(30)))
    }
}
