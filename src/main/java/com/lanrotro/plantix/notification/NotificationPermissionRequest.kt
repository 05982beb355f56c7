/*
 * registerPermissionRequest builds a launcher and registers both result callbacks on the activity
 * in one step; AndroidX requires that registration before the activity is started. The launcher
 * keeps one listener per path, and each request replaces the last one, so only the latest caller
 * hears a result. The dialog's outcome is not used directly: it is read again through
 * checkNotificationPermission, which yields a PermissionState rather than a boolean. The activity
 * is held weakly, so a result that arrives after it is gone is dropped.
 */
package com.lanrotro.plantix.notification

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.permissions.AppSettingsLauncher
import com.lanrotro.plantix.permissions.PermissionAppSettingsRequest
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring
import java.lang.ref.WeakReference

/**
 * Asks for the notification permission (Android 13+), through the system dialog or the app
 * settings, like LocationPermissionRequest does for location.
 */
object NotificationPermissionRequest {

    fun registerPermissionRequest(activity: AppCompatActivity): NotificationPermissionRequestLauncher {
        return NotificationPermissionRequestLauncher().register(activity)
    }

    class NotificationPermissionRequestLauncher {

        private lateinit var weakActivity: WeakReference<AppCompatActivity>
        private lateinit var permissionRequestLauncher: ActivityResultLauncher<String>
        private lateinit var appSettingsLauncher: AppSettingsLauncher
        /**
         * A no-op until a request sets it, so a result with no pending request is ignored.
         */
        private var onPermissionResultListener: (PermissionState) -> Unit = {}
        private var onAppSettingsResultListener: (isGranted: Boolean) -> Unit = {}

        /**
         * Must not be called before register has run, or the lateinit launcher throws.
         */
        fun requestPermission(onResult: (PermissionState) -> Unit) {
            onPermissionResultListener = onResult
            TabsColoring.rememberRequest(NOTIFICATION_PERMISSION)
            permissionRequestLauncher.launch(NOTIFICATION_PERMISSION)
        }

        fun requestViaAppSettings(onSettingsFinished: (isGranted: Boolean) -> Unit) {
            onAppSettingsResultListener = onSettingsFinished
            appSettingsLauncher.launch()
        }

        internal fun register(activity: AppCompatActivity): NotificationPermissionRequestLauncher {
            weakActivity = WeakReference(activity)
            permissionRequestLauncher = activity.registerForActivityResult(RequestPermission()) {
                // The granted flag from the contract is ignored; the state is checked again on the
                // live activity.
                weakActivity.get()?.let { onPermissionResultListener(it.checkNotificationPermission()) }
            }
            // Below Android 13 no permission is passed, since POST_NOTIFICATIONS is not a runtime
            // permission there.
            appSettingsLauncher = PermissionAppSettingsRequest.registerToPermissionResult(
                activity = activity,
                permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(NOTIFICATION_PERMISSION) else emptyList(),
                permissionsResult = { isGranted -> onAppSettingsResultListener(isGranted) }
            )
            return this
        }

        private companion object {
            const val NOTIFICATION_PERMISSION = Manifest.permission.POST_NOTIFICATIONS
        }
    }
}
