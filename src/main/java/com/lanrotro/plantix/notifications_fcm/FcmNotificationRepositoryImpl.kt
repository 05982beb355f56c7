/*
 * Implements FcmNotificationRepository over Firebase Messaging, AppSettings and
 * FcmNotificationDao. Token calls finish later through Firebase task listeners. Changes to stored
 * notifications are queued on the disk IO executor and return at once, while storeNotification and
 * getAllNotSeenNotificationsSync query the database on the caller's thread and block it.
 * Observable reads are passed straight through from the DAO as LiveData or Flow.
 */
package com.lanrotro.plantix.notifications_fcm

import androidx.lifecycle.LiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao
import com.lanrotro.plantix.data.repositories.mapper.FcmNotificationRemoteMessageDataMapper
import com.lanrotro.plantix.domain.common.AppExecutors
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository
import com.lanrotro.plantix.domain.notifications.NotificationHolder
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException
import com.lanrotro.plantix.notifications_fcm.exceptions.NoSuchNotificationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * The push token kept in the app settings, the notifications in Room; writes run on the disk
 * executor.
 */
class FcmNotificationRepositoryImpl @Inject constructor(
    @JvmField val fcmNotificationDao: FcmNotificationDao,
    private val appSettings: AppSettings,
    private val appExecutors: AppExecutors,
) : FcmNotificationRepository {

    /**
     * Without force the setting is written only when the token differs; a failure is only logged
     * and leaves the old token in place.
     */
    override fun updateFcmToken(force: Boolean) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                if (force || token != appSettings.fcmToken) {
                    Timber.i("FCM token updated.")
                    appSettings.fcmToken = token
                }
            }
            .addOnFailureListener { Timber.w(it) }
    }

    override fun deleteFcmToken() {
        // The stored token is cleared at once, without waiting for Firebase's delete task to
        // finish.
        FirebaseMessaging.getInstance().deleteToken()
        appSettings.fcmToken = null
    }

    override fun removeAllNotifications() {
        appExecutors.diskIO().execute { fcmNotificationDao.removeAll() }
    }

    override fun setAllNotificationsAsSeen() {
        appExecutors.diskIO().execute { fcmNotificationDao.setAllAsSeen() }
    }

    override fun setNotificationState(id: Int, state: Int) {
        appExecutors.diskIO().execute { fcmNotificationDao.setState(id, state) }
    }

    /** Runs on the caller's thread, so the row is there before the work that shows it is queued. */
    override fun storeNotification(data: Map<String, String>, createdAt: Long) {
        try {
            // Data the mapper cannot parse or does not know is logged and dropped; other
            // exceptions reach the caller.
            fcmNotificationDao.insert(FcmNotificationRemoteMessageDataMapper.map(data, createdAt))
        } catch (e: FcmMessageDataNotParsableException) {
            Timber.e(e)
        } catch (e: NoSuchNotificationException) {
            Timber.e(e)
        }
    }

    /**
     * Blocks the calling thread for the query.
     */
    override fun getAllNotSeenNotificationsSync(): List<NotificationHolder> = fcmNotificationDao.getAllNotSeenSync()

    override fun getNotReadNotificationsCount(): LiveData<Int> = fcmNotificationDao.getNotReadCount()

    override fun getAllNotifications(): Flow<List<NotificationHolder>> = fcmNotificationDao.getAll()
}
