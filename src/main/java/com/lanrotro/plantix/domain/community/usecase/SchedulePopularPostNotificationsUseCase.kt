/*
 * Hands the application context, injected by Hilt, to the popular post notification worker's
 * schedule method.
 */
package com.lanrotro.plantix.domain.community.usecase

import android.content.Context
import com.lanrotro.plantix.repositories.community.PopularPostNotificationSendWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SchedulePopularPostNotificationsUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Does no checks of its own, such as whether the notifications are enabled in remote config.
     */
    operator fun invoke() {
        PopularPostNotificationSendWorker.schedule(context)
    }
}
