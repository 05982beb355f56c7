/*
 * Runs FlagCommunityPostWorker against the real CommunityApi and the user id from AppSettingsImpl.
 * The first test passes a post key and a numeric flag reason, and reads back the value saved under
 * FLAGS, POST, the post key and the user id. The second test leaves out the reason and expects
 * doWork to throw IllegalArgumentException.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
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
class FlagCommunityPostWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun storesTheUsersFlagReasonForThePost() {
        val appSettings = AppSettingsImpl(app)
        // The reason is given as the Int 2. The read-back value is turned into a Long because the
        // stored number may come back as a different numeric type.
        val input = workDataOf("POST_KEY" to "post-1", "FLAG_REASON" to 2)
        val worker = FlagCommunityPostWorker(app, testWorkerParameters(input), CommunityApi(), GetUserIdUseCase(appSettings))

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(2L, (readDatabaseValue("FLAGS", "POST", "post-1", appSettings.userId) as Number).toLong())
    }

    /**
     * With no "FLAG_REASON" key, doWork itself throws IllegalArgumentException instead of
     * returning a failure result.
     */
    @Test(expected = IllegalArgumentException::class)
    fun aPostWithoutReasonIsNotFlagged() {
        val worker = FlagCommunityPostWorker(
            app, testWorkerParameters(workDataOf("POST_KEY" to "post-1")), CommunityApi(), GetUserIdUseCase(AppSettingsImpl(app))
        )
        runBlocking { worker.doWork() }
    }
}
