/*
 * Checks that LinkUserInstallationIdWorker links the installation id through the real CommunityApi
 * and records that in AppSettingsImpl. The test sets up the default FirebaseApp, runs doWork once
 * and expects success with isUserInstallationIdLinked set.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.FirebaseApp
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.worker.testWorkerParameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkUserInstallationIdWorkerTest {

    @Test
    fun linksTheInstallationIdAndRemembersIt() {
        val app = RuntimeEnvironment.getApplication()
        // What FirebaseInitProvider does when the app starts.
        FirebaseApp.initializeApp(app)
        val settings = AppSettingsImpl(app)
        // The worker gets the same settings object that the assertion later reads, so the flag it
        // sets is visible there.
        val worker = LinkUserInstallationIdWorker(app, testWorkerParameters(workDataOf()), CommunityApi(), settings)

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // Success alone is not enough. The linked flag must also be saved so that later checks can
        // see the link was done.
        assertTrue(settings.isUserInstallationIdLinked)
    }
}
