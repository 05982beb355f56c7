/*
 * Checks the profile update worker's two outcomes. With new profile JSON, it writes the update to
 * the Firebase database and rolls nothing back. Without it, it hands the old JSON to
 * rollBackProfileUpdate and fails. The repository proxy records each rollBackProfileUpdate
 * argument in rolledBackTo and throws on any other call. The worker runs directly under
 * runBlocking, with no main-looper pumping.
 */
package com.lanrotro.plantix.repositories.community

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.firebase.readDatabaseValue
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
class ProfileUpdateWorkerTest {

    private val rolledBackTo = mutableListOf<String>()
    private val profileRepository = Proxy.newProxyInstance(
        UserProfileRepository::class.java.classLoader, arrayOf(UserProfileRepository::class.java)
    ) { _, method, args ->
        if (method.name == "rollBackProfileUpdate") rolledBackTo.add(args[0] as String).let { null }
        else throw UnsupportedOperationException(method.name)
    } as UserProfileRepository

    private fun runWorker(oldJson: String, newJson: String?): ListenableWorker.Result {
        val input = workDataOf(
            ProfileUpdateWorker.DATA_OLD_PROFILE_JSON to oldJson, ProfileUpdateWorker.DATA_NEW_PROFILE_JSON to newJson
        )
        val worker = ProfileUpdateWorker(RuntimeEnvironment.getApplication(), testWorkerParameters(input), profileRepository, CommunityApi())
        return runBlocking { worker.doWork() }
    }

    @Test
    fun writesTheProfileUpdateToTheServer() {
        // The update names a root path and a map of fields under it. The test expects name to end
        // up at USER_PROFILE/user-1/name.
        val update = """{"root":"USER_PROFILE/user-1","updateMap":{"name":"Asha"}}"""

        assertEquals(ListenableWorker.Result.success(), runWorker("""{"name":"Old"}""", update))
        assertEquals("Asha", readDatabaseValue("USER_PROFILE", "user-1", "name"))
        // A successful write must leave rolledBackTo empty.
        assertEquals(emptyList<String>(), rolledBackTo)
    }

    @Test
    fun withoutTheNewProfileTheLocalProfileIsRolledBack() {
        assertEquals(ListenableWorker.Result.failure(), runWorker("""{"name":"Old"}""", null))
        assertEquals(listOf("""{"name":"Old"}"""), rolledBackTo)
    }
}
