package com.lanrotro.plantix

import android.content.BroadcastReceiver
import dagger.hilt.android.AndroidEntryPoint

/**
 * Receives the app's own update broadcast; its onReceive is Hilt_PackageUpdateReceiver's injection
 * only. The delivery starts the process, so App's start work (migrations, scheduling) runs.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class PackageUpdateReceiver : Hilt_PackageUpdateReceiver()
