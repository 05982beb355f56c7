/*
 * Runs the popular-post notification worker twice against one seeded post and checks that it
 * notifies once and records the post as shown. runWorker assembles the real handler from settings,
 * Room, Firebase and localization classes, and fills the remaining interfaces with reflective
 * proxies from fake. Before the two runs, the test creates the channels, grants the notification
 * permission, stores the creator's profile in Room and writes post-1 to the Firebase database. The
 * AppSettingsImpl instance and the in-memory database are shared by both runs, so the second run
 * sees what the first stored.
 */
package com.lanrotro.plantix.repositories.community

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.community.notifications.PopularPostNotificationHandlerImpl
import com.lanrotro.plantix.core.LocalizedResourcesProviderImpl
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.UserProfileEntity
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.repositories.CommunityFilterRepositoryImpl
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.CommunitySettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.app.usecase.SetupNotificationChannelsUseCase
import com.lanrotro.plantix.domain.community.usecase.GetLastShownPopularPostKeysUseCase
import com.lanrotro.plantix.domain.community.usecase.GetPopularPostKeysUseCase
import com.lanrotro.plantix.domain.community.usecase.IsPopularPostNotificationsRemoteEnabledUseCase
import com.lanrotro.plantix.domain.community.usecase.StoreLastShownPopularPostKeyUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.worker.testWorkerParameters
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopularPostNotificationSendWorkerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val settings = AppSettingsImpl(app)

    /** The backends the tree has no implementation of: post keys, remote config, analytics, navigation... */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Each test instance gets its own in-memory database, and close releases it after the test.
     * allowMainThreadQueries lets the test's direct DAO calls run on the calling thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Builds a new handler and worker on every call, so only settings and the database carry state
     * from one run to the next.
     */
    private fun runWorker(): ListenableWorker.Result {
        val getUserId = GetUserIdUseCase(settings)
        val filterRepository = CommunityFilterRepositoryImpl(CommunitySettingsImpl(app))
        // The post-key source answers every call with Success(listOf("post-1")), so each run is
        // offered the same single post. The other fakes likewise return their fixed answer for any
        // method: null, an empty list or an ACTION_VIEW Intent.
        val handler = PopularPostNotificationHandlerImpl(
            app, getUserId, GetLastShownPopularPostKeysUseCase(settings), StoreLastShownPopularPostKeyUseCase(settings),
            GetPopularPostKeysUseCase(
                fake { Success(listOf("post-1")) }, getUserId, UserSettingsRepositoryImpl(settings), filterRepository
            ),
            fake(), filterRepository, PostRepositoryImpl(db.postDao(), CommunityApi(), fake()), fake { emptyList<String>() }, LocationStorage(app),
            LocalizedResourcesProviderImpl(app, settings), fake(), fake { Intent(Intent.ACTION_VIEW) },
            BuildInformationImpl()
        )
        // The remote-enabled fake returns true for every call.
        val worker = PopularPostNotificationSendWorker(
            app, testWorkerParameters(workDataOf()), NotificationChannels(app), handler,
            IsPopularPostNotificationsRemoteEnabledUseCase(fake { true })
        )
        // The database tasks continue on the main thread, so it runs while the worker waits.
        val result = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The job is complete by now, so runBlocking just returns the worker's result or rethrows
        // its exception.
        return runBlocking { result.await() }
    }

    @Test
    fun aPopularPostIsNotifiedOnceAndStoredAsShown() {
        // Creates the notification channels before any run. The assertion below expects the
        // channel id comm_notification_popular.
        SetupNotificationChannelsUseCase(app)()
        // Makes POST_NOTIFICATIONS count as granted on Robolectric's device.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Stores a profile in Room for someone-else, the creator named in the post written below.
        db.userProfileDao().upsert(
            UserProfileEntity("someone-else", "Ann", null, null, null, null, null, null, null, false, 0L, 1.0, 0, 0, null, null, null, null, 0.0, 0.0, 0L)
        )
        // Writes post-1 at POST/post-1 with a current createdAt and a single tag.
        FirebaseDatabase.getInstance().reference.child("POST").child("post-1").setValue(mapOf(
            "creator" to "someone-else", "title" to "Yellow leaves on rice", "text" to "What is it?",
            "createdAt" to System.currentTimeMillis(), "tags" to mapOf("t1" to "rice")
        ))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        // The second run also succeeds. It finds post-1 already among the keys stored as shown by
        // the first run.
        assertEquals(ListenableWorker.Result.success(), runWorker())

        // allNotifications lists everything the shadow NotificationManager has posted. One entry
        // after two runs means the second run posted nothing.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("comm_notification_popular", notifications[0].channelId)
        assertEquals(listOf("post-1"), GetLastShownPopularPostKeysUseCase(settings)())
    }
}
