/*
 * Drives the profile image upload worker twice, once with a real file and once with a missing one.
 * It checks what the worker writes to the Firebase database and what it hands to the profile
 * repository. The repository is a proxy that records the second argument of each setUserImage call
 * in storedImages and throws on any other method. runWorker passes the user id, image URI and old
 * URL as input data and pumps the main looper until doWork finishes.
 */
package com.lanrotro.plantix.repositories.community

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.worker.testWorkerParameters
import java.io.File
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
class ProfileImageUploadWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Kept across both runs in the test, so the failed run's value is appended after the
     * successful run's.
     */
    private val storedImages = mutableListOf<String>()
    private val profileRepository = Proxy.newProxyInstance(
        UserProfileRepository::class.java.classLoader, arrayOf(UserProfileRepository::class.java)
    ) { _, method, args ->
        if (method.name == "setUserImage") storedImages.add(args[1] as String) else throw UnsupportedOperationException(method.name)
    } as UserProfileRepository

    private fun runWorker(imageUri: Uri): ListenableWorker.Result {
        val input = workDataOf("user_id" to "u1", "image_uri" to imageUri.toString(), "old_image_url" to "old")
        val worker = ProfileImageUploadWorker(app, testWorkerParameters(input), profileRepository, CommunityApi())
        // The database's tasks continue on the main thread, so it runs while the worker waits.
        val result = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return runBlocking { result.await() }
    }

    @Test
    fun theUploadedImagesUrlGoesIntoTheProfileAndAFailedUploadRestoresTheOldOne() {
        // Three bytes are enough for a file to upload. createTempFile places it in the JVM's
        // temporary directory.
        val image = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        assertEquals(ListenableWorker.Result.success(), runWorker(Uri.fromFile(image)))
        // Reads back USER_PROFILE/u1/imageUrl as written by the worker. The repository must have
        // received exactly that URL and nothing else.
        val imageUrl = readDatabaseValue("USER_PROFILE", "u1", "imageUrl") as String
        assertEquals(listOf(imageUrl), storedImages)

        // missing.jpg sits beside the temp image but is never created, so this run is expected to
        // end in failure.
        assertEquals(ListenableWorker.Result.failure(), runWorker(Uri.fromFile(File(image.parent, "missing.jpg"))))
        // After the failure, the last URL handed to the repository is the old_image_url input,
        // "old".
        assertEquals("old", storedImages.last())
    }
}
