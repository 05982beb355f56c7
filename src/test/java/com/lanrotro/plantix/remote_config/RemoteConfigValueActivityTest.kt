/*
 * Checks that the remote-config values screen adds two views to its values layout for each entry
 * of RemoteConfigValues.allValues.
 */
package com.lanrotro.plantix.remote_config

import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class RemoteConfigValueActivityTest {

    @Test
    fun listsEachRemoteValueWithKeyAndValue() {
        val activity = Robolectric.buildActivity(RemoteConfigValueActivity::class.java).setup().get()

        // A non-empty list keeps the count check from passing with zero children.
        assertTrue(RemoteConfigValues.allValues.isNotEmpty())
        // One key view and one value view per entry.
        assertEquals(RemoteConfigValues.allValues.size * 2, activity.valuesLayout.childCount)
    }
}
