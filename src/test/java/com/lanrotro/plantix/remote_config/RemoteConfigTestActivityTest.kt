/*
 * Checks that the remote-config test screen shows the active value of the key a_test, which is set
 * here as a Firebase Remote Config default before the activity is built.
 */
package com.lanrotro.plantix.remote_config

import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class RemoteConfigTestActivityTest {

    @Test
    fun showsTheActiveATestValue() {
        // setDefaultsAsync returns a Task, and the loop sleeps until it completes so the activity
        // reads the new default.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("a_test" to "set by test"))
        while (!defaults.isComplete) Thread.sleep(10)

        val activity = Robolectric.buildActivity(RemoteConfigTestActivity::class.java).setup().get()

        assertEquals("set by test", activity.findViewById<TextView>(R.id.activity_test_rc_value_a_test).text.toString())
    }
}
