/*
 * A location-update broadcast must enqueue the farmer-entry worker under its unique name. The test
 * resets WorkManager's static instances and sets the preconditions the receiver path needs: terms
 * accepted, an FCM token, an anonymous sign-in and a stored location. It then sends the broadcast
 * and reads the unique work back.
 */
package com.lanrotro.plantix.location

import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.data.repositories.worker.CreateFarmerEntryWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A stored location, announced as LocationServiceImpl announces it, reaches the receiver that App registers. */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class LocationUpdateReceiverTest {

    /**
     * The App instance started by AppStartRunner, whose receiver handles the broadcast.
     */
    private val app = StartProgram.app() as App

    /**
     * Signing out after each test keeps the anonymous user from leaking into later tests.
     */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun aLocationUpdateSchedulesTheFarmerEntryAgain() {
        // Reflection clears WorkManagerImpl's static instances, so getInstance builds one for this
        // app rather than reuse one from an earlier test.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // Terms acceptance, token and sign-in are set before the broadcast so the receiver's path
        // reaches the enqueue.
        app.appSettings.isTermsAccepted = true
        app.appSettings.fcmToken = "token-1"
        FirebaseAuth.getInstance().signInAnonymously()
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 17.4; longitude = 78.5 }, null, null)

        // setPackage makes the broadcast explicit to this app's own package.
        app.sendBroadcast(Intent(LocationUpdateReceiver.ACTION_LOCATION_UPDATED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        // Work is looked up by unique name, the worker's class name; one entry means a single
        // enqueue.
        val work = WorkManagerImpl.getInstance(app).getWorkInfosForUniqueWork(CreateFarmerEntryWorker::class.java.name).get()
        assertEquals(1, work.size)
    }
}
