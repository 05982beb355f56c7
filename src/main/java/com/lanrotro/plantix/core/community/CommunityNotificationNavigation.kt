/*
 * Builds the Intents a community notification opens: a post's details, given a post key and a
 * thread key that may be null, or the notification list.
 */
package com.lanrotro.plantix.core.community

import android.content.Context
import android.content.Intent

interface CommunityNotificationNavigation {
    fun getNavIntentToPostDetails(context: Context, postKey: String, threadKey: String?): Intent
    fun getNavIntentToNotifications(context: Context): Intent
}
