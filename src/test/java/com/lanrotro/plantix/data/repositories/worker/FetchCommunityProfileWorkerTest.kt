/*
 * Checks that FetchCommunityProfileWorker asks UserProfileRepository to prefetch the profile of
 * the "user_id" from its input. It also checks that the worker fails, with no repository call,
 * when that key is missing. A reflective proxy records the user ids passed to preFetchProfile. Any
 * other method on it throws. The local run helper builds a new worker from the given key-value
 * pairs for each call.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.worker.testWorkerParameters
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchCommunityProfileWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun prefetchesTheProfileOfTheGivenUserAndFailsWithoutOne() {
        val prefetched = mutableListOf<String>()
        // The handler's return value is the result of the list add. Method names other than
        // preFetchProfile throw UnsupportedOperationException.
        val repository = Proxy.newProxyInstance(
            UserProfileRepository::class.java.classLoader, arrayOf(UserProfileRepository::class.java)
        ) { _, method, args ->
            if (method.name == "preFetchProfile") prefetched.add(args[0] as String) else throw UnsupportedOperationException(method.name)
        } as UserProfileRepository
        fun run(vararg input: Pair<String, Any?>) =
            runBlocking { FetchCommunityProfileWorker(app, testWorkerParameters(workDataOf(*input)), repository).doWork() }

        assertEquals(ListenableWorker.Result.success(), run("user_id" to "u7"))
        // The second run has empty input. Because the list still holds only "u7", the failure
        // happened without a prefetch call.
        assertEquals(ListenableWorker.Result.failure(), run())
        assertEquals(listOf("u7"), prefetched)
    }
}
