/*
 * Builds the title and summary text for a notification group sharing one event type and returns
 * them as a NotificationGroupPresenter. Only FollowerCommented groups are handled, formatting the
 * holder count and the first holder's user name into a string resource.
 */
package com.lanrotro.plantix.notifications.delegate

import android.content.Context
import com.lanrotro.plantix.domain.notifications.FollowerCommented
import com.lanrotro.plantix.notifications.models.NotificationItemGroup
import com.lanrotro.plantix.res.R.string

object NotificationGroupPresentation {

    @JvmStatic
    fun get(
        notificationGroup: NotificationItemGroup,
        context: Context
    ): NotificationGroupPresenter {
        val notificationHolders = notificationGroup.notificationHolders
        val groupTitle: CharSequence
        val groupText: CharSequence
        when (notificationGroup.groupFcmEvent) {
            FollowerCommented -> {
                groupTitle = context.getString(string.notification_list_group_event_1_sub_5_title)
                // Needs at least one holder, since an empty list fails on index 0; three holders
                // give a count of 3 plus the first holder's name.
                groupText = context.getString(
                    string.notification_list_group_event_1_sub_5_content,
                    notificationHolders.size,
                    notificationHolders[0].userName
                )
            }

            else -> {
                throw IllegalArgumentException("Unknown group sub event : ${notificationGroup.groupFcmEvent}")
            }
        }
        return NotificationGroupPresenter(
            title = groupTitle,
            text = groupText,
        )
    }
}
