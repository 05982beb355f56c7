/*
 * Sends the package-replaced broadcast through the started app. It then checks that the one
 * receiver registered for it ran with Hilt injection, by reading the generated base class's
 * private injected flag.
 */
package com.lanrotro.plantix

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PackageUpdateReceiverTest {

    @Test
    fun theUpdateBroadcastReachesTheReceiverThroughHilt() {
        val app = StartProgram.app()
        val update = Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
        // single fails the test unless exactly one receiver is registered for the action.
        val receiver = shadowOf(app).getReceiversForIntent(update).single() as PackageUpdateReceiver

        app.sendBroadcast(update)
        // The broadcast is delivered on the main looper, which must run before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()

        val injected = Hilt_PackageUpdateReceiver::class.java.getDeclaredField("injected")
        assertTrue(injected.apply { isAccessible = true }.getBoolean(receiver))
    }
}
