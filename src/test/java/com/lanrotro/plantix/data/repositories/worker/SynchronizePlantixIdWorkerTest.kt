/*
 * Checks that SynchronizePlantixIdWorker takes the id the server holds for the signed-in Firebase
 * user and passes it to UserRepository.overrideUID. The UserRepository proxy records each
 * overrideUID argument in calls. Afterwards the test asks a fresh CommunityApi for the same id and
 * compares. doWork runs on Dispatchers.IO while the test thread pumps the Robolectric main looper.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.worker.testWorkerParameters
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SynchronizePlantixIdWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Each entry reads "overrideUID <id>". The assertion expects exactly one.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun theServersPlantixIdOfTheSignedInUserOverridesTheLocalOne() {
        // The stand-ins' server part gives the new account its app user id.
        val firebaseUser = FirebaseAuth.getInstance().signInAnonymously().result.user!!
        // The overrideUID branch returns null, as a Unit-returning method needs; let discards the
        // Boolean from add.
        val userRepository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getAuthenticationState" -> SignedIn(firebaseUser)
                "overrideUID" -> calls.add("overrideUID ${args[0]}").let { null }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as UserRepository
        val worker = SynchronizePlantixIdWorker(
            app, testWorkerParameters(workDataOf()), AppSettingsImpl(app), userRepository, CommunityApi()
        )

        // The database tasks continue on the main thread, so it runs while the worker waits.
        val result = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        // Advances the paused main looper 10 ms per pass. Without this loop the main-thread
        // callbacks never run and doWork never completes.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        assertEquals(ListenableWorker.Result.success(), runBlocking { result.await() })
        // Looks the id up again after the worker has finished, so the expected value is whatever
        // the server holds for this uid.
        val serverId = CommunityApi().getPlantixUIDByAuthUID(firebaseUser.uid, 1000)
        // Same pumping as above: the returned task only completes once the main looper runs.
        while (!serverId.isComplete) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertEquals(listOf("overrideUID ${serverId.result}"), calls)
    }
}
