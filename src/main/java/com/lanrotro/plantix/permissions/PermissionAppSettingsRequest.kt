/*
 * Registers an activity-result callback that, when the app settings screen closes, checks whether
 * every listed permission is now granted and reports that single flag. Both overloads wrap the
 * registration in an AppSettingsLauncher; the fragment one checks permissions with the fragment's
 * context. showDialog offers the jump to settings with a cancel option and leaves the actual
 * launch to the caller's callback.
 */
package com.lanrotro.plantix.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.res.R

/**
 * Permissions the system no longer asks for: the user is sent to the app settings and, on return,
 * told whether all of them are granted now.
 */
object PermissionAppSettingsRequest {

    /**
     * Must be called before the activity is started, like any result registration.
     */
    fun registerToPermissionResult(
        activity: ComponentActivity,
        permissions: List<String>,
        permissionsResult: (allGranted: Boolean) -> Unit,
    ): AppSettingsLauncher {
        // The result itself is ignored; permissions are read again instead, and an empty
        // permission list reports true.
        val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            permissionsResult(
                permissions.all {
                    ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                }
            )
        }
        return AppSettingsLauncher(activity, launcher)
    }

    fun registerToPermissionResult(
        fragment: Fragment,
        permissions: List<String>,
        permissionsResult: (allGranted: Boolean) -> Unit,
    ): AppSettingsLauncher {
        val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            permissionsResult(
                permissions.all {
                    ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
                }
            )
        }
        // requireActivity throws unless the fragment is attached, so this overload cannot be
        // called before the fragment's onAttach.
        return AppSettingsLauncher(fragment.requireActivity(), launcher)
    }

    /**
     * onCancel runs only for the negative button; dismissing the dialog by back press or an
     * outside touch calls neither callback.
     */
    fun showDialog(context: Context, message: String, onAppSettingsClicked: () -> Unit, onCancel: () -> Unit = {}) {
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.action_open_settings) { _, _ -> onAppSettingsClicked() }
            .setNegativeButton(R.string.action_cancel) { _, _ -> onCancel() }
            .show()
    }
}
