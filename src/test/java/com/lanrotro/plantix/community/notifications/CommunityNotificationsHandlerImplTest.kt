/*
 * Checks that CommunityNotificationsHandlerImpl posts one unseen new-follower event together with
 * a summary notification. The real FCM notification repository, the channel checks and the
 * resources provider run against Room and the app settings. The profile repository is a reflection
 * proxy that only answers fetchProfileSync for the follower. Every other collaborator comes from
 * unused(), which throws on any call, so the test fails if the shown path reaches them. After the
 * handler runs, the notification manager's posted notifications are compared by title and text.
 */
package com.lanrotro.plantix.community.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.core.LocalizedResourcesProviderImpl
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.data.common.AppExecutorsImpl
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity
import com.lanrotro.plantix.di.navigation.CommunityNotificationNavigationImpl
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.notifications.usecase.IsFcmEventNotificationEnabledUseCase
import com.lanrotro.plantix.domain.notifications.usecase.IsNotificationChannelEnabledUseCase
import com.lanrotro.plantix.notifications_fcm.FcmNotificationRepositoryImpl
import com.lanrotro.plantix.res.R
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CommunityNotificationsHandlerImplTest {

    @Test
    fun anUnseenNewFollowerIsShownWithTheChannelsSummary() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications may be posted only with this permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val dao = DatabaseProvider.getInstance(app).fcmNotificationDao()
        onDisk {
            dao.removeAll()
            // One unseen entity for follower u2, after removeAll clears older rows.
            dao.insert(FcmNotificationEntity(2, 1, "u2", "Asha", createdAt = 1000))
        }
        val appSettings = StartProgram.appSettings()
        val channels = NotificationChannels(app)
        // The follower's profile has no image; nothing else may be asked for.
        val profile = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, _, _ -> null }
        // Answers fetchProfileSync only for "u2"; any other call or id throws, naming the method.
        val profiles = Proxy.newProxyInstance(UserProfileRepository::class.java.classLoader, arrayOf(UserProfileRepository::class.java)) { _, method, args ->
            if (method.name == "fetchProfileSync" && args[0] == "u2") profile else throw UnsupportedOperationException(method.name)
        } as UserProfileRepository
        // The arguments built by unused() are the ones this path must never call.
        val handler = CommunityNotificationsHandlerImpl(
            app, unused(), unused(), profiles, FcmNotificationRepositoryImpl(dao, appSettings, AppExecutorsImpl()),
            IsNotificationChannelEnabledUseCase(channels), IsFcmEventNotificationEnabledUseCase(appSettings), unused(),
            CommunityNotificationNavigationImpl(), unused(), channels, LocalizedResourcesProviderImpl(app, appSettings),
        )

        // Runs the suspend call off the main thread, blocking until it finishes.
        onDisk { runBlocking { handler.showUnseenNotifications() } }

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        // Two notifications: the summary counting one new item, and the event's own notification
        // with the follower's name; the order does not matter.
        assertEquals(
            setOf(
                app.getString(R.string.fcm_notification_new_title) to app.getString(R.string.fcm_notification_new_content, "1"),
                app.getString(R.string.fcm_notification_eventId_2_sub_1_title) to app.getString(R.string.fcm_notification_eventId_2_sub_1_content, "Asha"),
            ),
            shown.toSet(),
        )
    }

    /**
     * Builds a proxy for interface T whose every call throws UnsupportedOperationException with
     * the method's name.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T

    /**
     * Blocks the calling thread until the block has run on a fresh worker thread.
     */
    private fun <T> onDisk(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()
}
