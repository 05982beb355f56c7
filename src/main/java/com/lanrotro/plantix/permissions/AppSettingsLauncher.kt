package com.lanrotro.plantix.permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the app's system settings page, where permissions denied for good can still be granted.
 */
class AppSettingsLauncher internal constructor(
    private val activity: ComponentActivity,
    private val launcher: ActivityResultLauncher<Intent>,
) {
    fun launch() {
        launcher.launch(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
