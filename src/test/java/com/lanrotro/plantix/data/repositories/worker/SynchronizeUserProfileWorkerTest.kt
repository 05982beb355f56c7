/*
 * Checks that SynchronizeUserProfileWorker reads the signed-in user's profile, sends back an
 * update with the name capitalized, and stores the profile's rank in CommunitySettingsImpl. Every
 * interface collaborator is built with fake, whose lambda answers by method name. The
 * UserProfileRepository records each UserProfileUpdate passed to updateMyProfile. An
 * ActivityObserver is told an activity started before the worker is built. doWork then runs on
 * Dispatchers.IO while the test thread pumps the main looper.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.core.ActivityObserver
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.CommunitySettingsImpl
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.common.NetworkBoundResource
import com.lanrotro.plantix.domain.common.UpdateInfo
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.UserProfileUpdate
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SynchronizeUserProfileWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a java.lang.reflect.Proxy for interface T that hands each call's method name and
     * arguments to answer. The proxy passes a null args array for no-argument methods, so it is
     * replaced by an empty array. reified is needed for T::class, and crossinline because the
     * lambda is called inside the handler.
     */
    private inline fun <reified T> fake(crossinline answer: (name: String, args: Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun capitalizesTheNameAndStoresTheRankOfTheSignedInUsersProfile() {
        val firebaseUser = FirebaseAuth.getInstance().signInAnonymously().result.user!!
        val buildInformation = BuildInformationImpl()
        // getRank answers 2.0, which the final assertion expects to be stored as the key
        // user_rank_2. Any unlisted getter throws.
        val profile = fake<UserProfile> { name, _ ->
            when (name) {
                "getUid" -> "user-1"
                "getName" -> "asha"
                "getAppVersion" -> buildInformation.versionCode.toString()
                "getRank" -> 2.0
                else -> throw UnsupportedOperationException(name)
            }
        }
        val updates = mutableListOf<UserProfileUpdate>()
        // getProfile answers with an already successful LiveData. updateMyProfile answers success
        // and records its first argument.
        val profileRepository = fake<UserProfileRepository> { name, args ->
            when (name) {
                "getProfile" -> MutableLiveData(NetworkBoundResource.success(profile))
                "updateMyProfile" -> MutableLiveData(UpdateInfo.success(profile, null)).also { updates.add(args[0] as UserProfileUpdate) }
                else -> throw UnsupportedOperationException(name)
            }
        }
        val userRepository = fake<UserRepository> { name, _ ->
            if (name == "getAuthenticationState") SignedIn(firebaseUser) else throw UnsupportedOperationException(name)
        }
        // The observer is told an activity has started before the worker runs.
        val activityObserver = ActivityObserver().apply {
            onActivityStarted(Robolectric.buildActivity(Activity::class.java).get())
        }
        val communitySettings = CommunitySettingsImpl(app)
        val worker = SynchronizeUserProfileWorker(
            app, testWorkerParameters(workDataOf()), activityObserver, AppSettingsImpl(app), communitySettings,
            userRepository, profileRepository, buildInformation
        )

        // The profile is read on the main thread, so it runs while the worker waits.
        val result = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        // Pumps the main looper in 10 ms steps until the async doWork finishes.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        assertEquals(ListenableWorker.Result.success(), runBlocking { result.await() })
        // The profile name "asha" must come back as "Asha" in the only update sent.
        assertEquals(listOf("Asha"), updates.map { it.name })
        // "none" is the default, returned if nothing was stored. Getting user_rank_2 shows the
        // rank 2.0 was saved as the key with the whole number 2.
        assertEquals("user_rank_2", communitySettings.getUserRankKey("none"))
    }
}
