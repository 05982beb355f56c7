/*
 * Registers a one-time result callback on the activity's ActivityResultRegistry and launches the
 * PendingIntent through it.
 */
package com.lanrotro.plantix.location

import android.app.Activity
import android.app.PendingIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Shows the system dialog that turns the device's location service on, and reports whether the
 * user turned it on.
 */
object LocationServiceRequest {
    fun requestServiceActivation(
        activity: Activity,
        pendingIntent: PendingIntent,
        onResult: (activated: Boolean) -> Unit,
    ) {
        // The activity must be a ComponentActivity, or this cast throws.
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
        // Registered without a lifecycle owner, so it works at any time but must be unregistered
        // by hand, which the callback does first.
        launcher = registry.register(
            "location_service_request",
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            launcher?.unregister()
            // Any result code other than RESULT_OK, such as a cancel, reports false.
            onResult(result.resultCode == Activity.RESULT_OK)
        }
        launcher.launch(IntentSenderRequest.Builder(pendingIntent).build())
    }
}
