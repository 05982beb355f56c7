/*
 * Checks that AnonymousSignInWorker, started with no signed-in user, signs in anonymously and
 * tells the user repository. The test signs the shared FirebaseAuth instance out, builds a
 * reflective UserRepository proxy that records every state it is given, runs doWork on the test
 * thread through runBlocking, and then checks three things: the result, the recorded states and
 * the current user.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.domain.account.AuthenticationState
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.worker.testWorkerParameters
import java.lang.reflect.Proxy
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
class AnonymousSignInWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserWithoutAccountIsSignedInAnonymouslyAndTheRepositoryLearnsIt() {
        // WorkManager.initialize throws if WorkManager is already set up in this process, so it is
        // only called when no instance exists yet.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val auth = FirebaseAuth.getInstance()
        // Signing out first makes the run start from "no account", whatever an earlier test left
        // in the shared FirebaseAuth instance.
        auth.signOut()
        val states = mutableListOf<String>()
        // setAuthenticationState stores the enum constant's name and gives back null as the
        // handler's result. Every other method throws UnsupportedOperationException with its own
        // name.
        val userRepository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, args ->
            when (method.name) {
                "setAuthenticationState" -> states.add((args[0] as AuthenticationState).name).let { null }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as UserRepository

        val result = runBlocking {
            AnonymousSignInWorker(app, testWorkerParameters(workDataOf()), auth, userRepository).doWork()
        }

        assertEquals(ListenableWorker.Result.success(), result)
        // Exactly one state is expected. A second setAuthenticationState call would make this list
        // longer and fail the check.
        assertEquals(listOf("Anonymous"), states)
        assertTrue(auth.currentUser!!.isAnonymous)
    }
}
