package com.lanrotro.plantix.di.navigation

import android.content.Context
import android.content.Intent
import com.lanrotro.plantix.community.PostDetailsActivity
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.notifications.NotificationActivity

/** Where a community notification leads: the post (at a comment thread) or the notifications list. */
class CommunityNotificationNavigationImpl : CommunityNotificationNavigation {

    override fun getNavIntentToPostDetails(context: Context, postKey: String, threadKey: String?): Intent =
        PostDetailsActivity.getStartIntent(context, postKey, threadKey)

    override fun getNavIntentToNotifications(context: Context): Intent =
        NotificationActivity.getStartIntent(context)
}
