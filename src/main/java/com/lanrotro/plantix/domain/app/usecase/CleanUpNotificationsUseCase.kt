package com.lanrotro.plantix.domain.app.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Removes the app's notifications from the status bar once the app is open.
 */
class CleanUpNotificationsUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    operator fun invoke() {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
