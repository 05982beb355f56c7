/*
 * Routes incoming notification data maps by their notification_type entry. onReceive reads the
 * type and resolves it with NoddyNotificationType.find. It then hands the map to one of two
 * handlers, and each handler maps an id from the data and schedules the matching worker with the
 * application context. Unknown types are only logged.
 */
package com.lanrotro.plantix.remote_notification.impl

import android.content.Context
import com.lanrotro.plantix.remote_notification.NoddyNotificationHandler
import com.lanrotro.plantix.remote_notification.impl.mapper.DosAndDontsEventDataMapper
import com.lanrotro.plantix.remote_notification.impl.mapper.PathogenAlertDataMapper
import com.lanrotro.plantix.remote_notification.impl.worker.DosAndDontsNotificationWorker
import com.lanrotro.plantix.remote_notification.impl.worker.PathogenAlertRemoteNotificationWorker
import timber.log.Timber

internal class NoddyNotificationHandlerImpl(
    private val appContext: Context
) : NoddyNotificationHandler {

    override fun isNoddyMessage(data: MutableMap<String, String>): Boolean {
        return data.containsKey(NOTIFICATION_TYPE_KEY)
    }

    override fun onReceive(data: MutableMap<String, String>) {
        // Throws when the type key is absent, so isNoddyMessage must return true before this is
        // called.
        val rawNotificationType = data[NOTIFICATION_TYPE_KEY] ?: throw IllegalArgumentException(
            "Could not find noddy notification type key in data map. Did you forget to call isNoddyMessage() first?"
        )
        when (NoddyNotificationType.find(rawNotificationType)) {
            // An unrecognised type is logged and dropped, and no worker is scheduled.
            null -> Timber.e("Could not handle type of noddy notification: $rawNotificationType")
            NoddyNotificationType.PATHOGEN_ALERT -> handlePathogenAlertData(data)
            NoddyNotificationType.DOS_AND_DONTS -> handleDosAndDontsNotification(data)
        }
    }

    fun handlePathogenAlertData(data: MutableMap<String, String>) {
        val pathogenAlertId = PathogenAlertDataMapper.mapPathogenId(data)
        // The whole data map is passed to the worker along with the mapped id.
        PathogenAlertRemoteNotificationWorker.schedule(appContext, pathogenAlertId, data)
    }

    fun handleDosAndDontsNotification(data: MutableMap<String, String>) {
        val eventId = DosAndDontsEventDataMapper.mapEventId(data)
        DosAndDontsNotificationWorker.schedule(appContext, eventId, data)
    }

    companion object {
        private const val NOTIFICATION_TYPE_KEY = "notification_type"
    }
}
