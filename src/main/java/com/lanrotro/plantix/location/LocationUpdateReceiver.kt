/*
 * register() subscribes this receiver to the single ACTION_LOCATION_UPDATED action, and onReceive
 * forwards each matching broadcast to the constructor's callback without passing any of the
 * intent's data on.
 */
package com.lanrotro.plantix.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Registered at run time; calls back whenever a new location has been stored and announced with
 * ACTION_LOCATION_UPDATED.
 */
class LocationUpdateReceiver(
    private val onLocationUpdate: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_LOCATION_UPDATED) onLocationUpdate()
    }

    fun register(context: Context) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        ContextCompat.registerReceiver(
            context,
            this,
            IntentFilter(ACTION_LOCATION_UPDATED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    companion object {
        const val ACTION_LOCATION_UPDATED = "com.lanrotro.plantix.LOCATION_UPDATED"
    }
}
