/*
 * Reacts to the popular post notification's opt-out action by switching that setting off, removing
 * the notification and telling the user where to turn it back on.
 */
package com.lanrotro.plantix.community.notifications

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.notification.NotificationReceiverBase
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.res.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The opt-out action switches popular post notifications off in the app's settings.
 */
@AndroidEntryPoint(NotificationReceiverBase::class)
class PopularPostNotificationReceiver : Hilt_PopularPostNotificationReceiver() {

    @Inject
    @ApplicationContext
    lateinit var appContext: Context

    @Inject
    lateinit var appSettings: AppSettings

    override fun onReaction(reaction: NotificationUserReaction, identifier: String, baseExtras: Bundle?) {
        // Clicks and dismissals reach this receiver too but change nothing.
        if (reaction != NotificationUserReaction.ACTION) return
        appSettings.setNotificationEnabled("notify_popular_post", false)
        // Removed by its fixed id, because tapping an action button does not clear the
        // notification by itself.
        NotificationManagerCompat.from(appContext).cancel(PopularPostNotification.NOTIFICATION_ID)
        Toast.makeText(appContext, R.string.info_notification_enable_in_settings, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Stores the post's key under "post_key" for the notification's intents; onReaction does
         * not read it.
         */
        fun buildBundle(postKey: String): Bundle = Bundle().apply { putString("post_key", postKey) }
    }
}
