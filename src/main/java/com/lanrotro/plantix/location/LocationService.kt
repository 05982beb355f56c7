/*
 * Contract for location providers. Both methods take an activity and a lifecycle owner and report
 * outcomes through exception, success and failure callbacks instead of return values. The update
 * request also chooses accuracy and can hand back a PendingIntent.
 */
package com.lanrotro.plantix.location

import android.app.Activity
import android.app.PendingIntent
import androidx.lifecycle.LifecycleOwner

interface LocationService {
    fun observeLocation(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        onException: (Exception) -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    )

    fun requestLocationUpdate(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        highAccuracy: Boolean,
        onException: (Exception) -> Unit,
        onPendingIntent: (PendingIntent) -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    )
}
