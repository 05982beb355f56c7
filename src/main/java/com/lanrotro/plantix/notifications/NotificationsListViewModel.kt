/*
 * Combines the repository's notification flow with the set of expanded post keys, so the list is
 * rebuilt whenever either changes, and hands it to the activity as LiveData. Only
 * FollowerCommented notifications of posts not yet expanded, with two or more entries, are folded
 * into a group. Keys are only ever added, so an expanded post stays expanded for the life of the
 * view model.
 */
package com.lanrotro.plantix.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository
import com.lanrotro.plantix.domain.notifications.FollowerCommented
import com.lanrotro.plantix.notifications.models.NotificationItem
import com.lanrotro.plantix.notifications.models.NotificationItemGroup
import com.lanrotro.plantix.notifications.models.NotificationItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The stored community notifications, newest first. Several FollowerCommented notifications of one
 * post stand as one group row until the group is expanded.
 */
@HiltViewModel
class NotificationsListViewModel @Inject constructor(
    private val fcmNotificationRepository: FcmNotificationRepository,
) : ViewModel() {

    /**
     * Nullable because post keys are; notifications with a null post key group together under
     * null.
     */
    private val expandedPostKeys = MutableStateFlow(emptySet<String?>())

    val notifications: LiveData<List<NotificationItemModel>> =
        combine(fcmNotificationRepository.getAllNotifications(), expandedPostKeys) { holders, expanded ->
            group(holders.map(::NotificationItem), expanded)
        }.asLiveData()

    /** An opened notification counts as read (state 2). */
    fun onNotificationClicked(item: NotificationItem) {
        fcmNotificationRepository.setNotificationState(item.id, STATE_READ)
    }

    fun onGroupClicked(group: NotificationItemGroup) {
        // Emitting a new set reruns the combine, so the expanded notifications appear in place of
        // the group row.
        expandedPostKeys.value = expandedPostKeys.value + group.postKey
    }

    private fun group(items: List<NotificationItem>, expanded: Set<String?>): List<NotificationItemModel> {
        // Example: [A(FollowerCommented, p1), B(other event, p1), C(FollowerCommented, p1),
        // D(FollowerCommented, p2)] gives groups {p1: [A, C]}; p2 has one entry and stays a plain
        // row.
        val groups = items.filter { it.fcmEvent == FollowerCommented && it.postKey !in expanded }
            .groupBy { it.postKey }
            .filterValues { it.size > 1 }
        // The group takes the place of its newest notification; the others leave the list.
        return items.mapNotNull { item ->
            val group = groups[item.postKey]?.takeIf { item in it }
            when {
                group == null -> item
                group[0] == item -> NotificationItemGroup(FollowerCommented, item.postKey, group)
                else -> null
            }
        }
    }

    private companion object {
        const val STATE_READ = 2
    }
}
