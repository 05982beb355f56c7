/*
 * Runs LinkUserPhoneNumberWorker once with empty input and the real CommunityApi, and expects
 * success.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.worker.testWorkerParameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkUserPhoneNumberWorkerTest {

    @Test
    fun asksTheServerToLinkThePhoneNumber() {
        // No input data is given, so the worker needs nothing from its input to make the link
        // request.
        val worker = LinkUserPhoneNumberWorker(RuntimeEnvironment.getApplication(), testWorkerParameters(workDataOf()), CommunityApi())

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    }
}
