/*
 * Tests `CommunityApi` against the Firebase Realtime Database under Robolectric. Each test writes
 * a starting profile directly under `USER_PROFILE`, calls the API and waits for the returned task
 * by running the main looper. The profile is then read back through `getProfileTask`, so the
 * checks cover the data the database actually holds.
 */
package com.lanrotro.plantix.data.firebase

import android.app.Application
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileUpdate
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityApiTest {

    private val api = CommunityApi()
    private val profiles = FirebaseDatabase.getInstance().reference.child("USER_PROFILE")

    /** The database's listeners answer on the main thread. */
    private fun <T> Task<T>.awaitOnMain(): T {
        // Advances the main looper in 10 ms steps until the task completes, because its callbacks
        // only run when the looper is advanced.
        while (!isComplete) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return result
    }

    /**
     * A dynamic proxy answers only the focus crop and language getters. Any other call throws, so
     * the test fails if building the update reads anything else from the stored profile.
     */
    private fun storedProfile(focusCrops: List<String>, languages: List<String>) = Proxy.newProxyInstance(
        UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getFocusCrops" -> focusCrops
            "getAdditionalLanguages" -> languages
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserProfile

    @Test
    fun aProfileUpdateSetsItsFieldsAndDropsTheListEntriesTheUserRemoved() {
        profiles.child("u1").setValue(
            mapOf("uid" to "u1", "name" to "Old", "focusCrops" to mapOf("MAIZE" to true, "RICE" to true))
        )
        val update = UserProfileUpdate("u1")
        update.name = "Ravi"
        // Worked case: the stored crops are MAIZE and RICE, and the new list is RICE and TOMATO.
        // MAIZE is dropped, RICE is kept and TOMATO is added, leaving the keys RICE and TOMATO.
        update.focusCrops = listOf("RICE", "TOMATO")
        update.additionalLanguages = listOf("te")
        update.setLocation(17.4, 78.5)

        api.updateProfile(api.getUpdateProfileJson(update, storedProfile(listOf("MAIZE", "RICE"), emptyList()))).awaitOnMain()

        // Focus crops read back as a map keyed by crop, and languages as a map whose values are
        // the language codes.
        val profile = api.getProfileTask("u1").awaitOnMain()!!
        assertEquals("Ravi", profile.name)
        assertEquals(setOf("RICE", "TOMATO"), profile.focusCrops.keys)
        assertEquals(listOf("te"), profile.additionalLanguages.values.toList())
        // The longitude is the second argument of `setLocation`.
        assertEquals(78.5, profile.longitude, 0.0)
    }

    @Test
    fun aDeletedOrMissingProfileReadsAsNone() {
        profiles.child("u2").setValue(mapOf("uid" to "u2", "name" to "Asha"))

        // `deleteProfile` only builds the update; nothing changes until it is passed to
        // `updateProfile`.
        api.updateProfile(api.deleteProfile("u2")).awaitOnMain()

        assertNull(api.getProfileTask("u2").awaitOnMain())
        // A deleted profile and an id that was never written both read as null.
        assertNull(api.getProfileTask("nobody").awaitOnMain())
    }
}
