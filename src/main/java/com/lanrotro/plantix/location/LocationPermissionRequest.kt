/*
 * Requests coarse and fine location either through the system permission dialog or through the app
 * settings screen, and also gives entry points to an explanation dialog. registerPermissionRequest
 * creates a launcher and registers both result callbacks with the activity or fragment. Later,
 * requestPermission or requestViaAppSettings stores the caller's callback in a field and launches
 * the request. When a result arrives, the registered lambdas read that field, so only the most
 * recently stored callback is notified.
 */
package com.lanrotro.plantix.location

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.permissions.AppSettingsLauncher
import com.lanrotro.plantix.permissions.PermissionAppSettingsRequest
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.permissions.PermissionStateHelper
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring
import java.lang.ref.WeakReference

object LocationPermissionRequest {

    @JvmStatic
    fun showWithExplanation(
        fragment: Fragment,
        explanationText: String,
        onGrantResult: (newPermissionGranted: Boolean) -> Unit
    ) {
        LocationPermissionExplanationDialog.show(
            fragment,
            explanationText, onGrantResult
        )
    }

    @JvmStatic
    fun showWithExplanation(
        activity: FragmentActivity,
        explanationText: String,
        onGrantResult: (newPermissionGranted: Boolean) -> Unit
    ) {
        LocationPermissionExplanationDialog.show(
            activity,
            explanationText,
            onGrantResult
        )
    }

    @JvmStatic
    fun registerPermissionRequest(activity: AppCompatActivity): LocationPermissionRequestLauncher {
        return LocationPermissionRequestLauncher().register(activity)
    }

    fun registerPermissionRequest(fragment: Fragment): LocationPermissionRequestLauncher {
        return LocationPermissionRequestLauncher().register(fragment)
    }

    class LocationPermissionRequestLauncher {

        /**
         * The activity is held weakly so the launcher does not keep a finished activity alive. If
         * it has been collected by the time the permission result arrives, the callback is
         * skipped.
         */
        private lateinit var weakActivity: WeakReference<Activity>
        private lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>
        private lateinit var appSettingsLauncher: AppSettingsLauncher
        /**
         * Both listeners start as no-ops and are overwritten on each request, so a second call
         * made before the first result arrives replaces the earlier callback.
         */
        private var onPermissionResultListener: (PermissionState) -> Unit = {}
        private var onAppSettingsResultListener: (newPermissionGranted: Boolean) -> Unit = {}

        /**
         * Request the location permission
         * @see registerPermissionRequest
         */
        fun requestPermission(onResult: (PermissionState) -> Unit) {
            onPermissionResultListener = onResult
            // The permissions are recorded through TabsColoring before the system dialog is
            // launched.
            TabsColoring.rememberRequest(*LOCATION_PERMISSIONS)
            // This throws if register has not run first, because the lateinit launchers are
            // assigned only there.
            permissionRequestLauncher.launch(LOCATION_PERMISSIONS)
        }

        /**
         * Request the location permission via the app settings
         * @see registerPermissionRequest
         */
        fun requestViaAppSettings(
            onResult: (newPermissionGranted: Boolean) -> Unit
        ) {
            onAppSettingsResultListener = onResult
            appSettingsLauncher.launch()
        }

        fun getLocationPermissionState(activity: Activity): PermissionState {
            return PermissionStateHelper.checkPermissionState(
                activity = activity,
                permission = Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

        /**
         * This must run before the activity reaches STARTED, since AndroidX rejects
         * registerForActivityResult after that point, so call it from onCreate or a field
         * initializer.
         */
        internal fun register(activity: AppCompatActivity): LocationPermissionRequestLauncher {
            weakActivity = WeakReference(activity)
            permissionRequestLauncher = activity.registerForActivityResult(
                RequestMultiplePermissions()
            ) {
                // The map of granted results is ignored. The reported value is the coarse
                // permission state read afresh, so a grant of coarse location alone is still
                // reported as granted.
                weakActivity.get()?.let { activePermission ->
                    onPermissionResultListener(getLocationPermissionState(activePermission))
                }
            }
            appSettingsLauncher = PermissionAppSettingsRequest.registerToPermissionResult(
                activity = activity,
                permissions = LOCATION_PERMISSIONS.toList(),
                permissionsResult = { newPermissionGranted -> onAppSettingsResultListener(newPermissionGranted) }
            )
            return this
        }

        internal fun register(fragment: Fragment): LocationPermissionRequestLauncher {
            // requireActivity throws if the fragment is not yet attached at registration time.
            weakActivity = WeakReference(fragment.requireActivity())
            permissionRequestLauncher = fragment.registerForActivityResult(
                RequestMultiplePermissions()
            ) {
                weakActivity.get()?.let { activePermission ->
                    onPermissionResultListener(getLocationPermissionState(activePermission))
                }
            }
            appSettingsLauncher = PermissionAppSettingsRequest.registerToPermissionResult(
                fragment = fragment,
                permissions = LOCATION_PERMISSIONS.toList(),
                permissionsResult = { newPermissionGranted -> onAppSettingsResultListener(newPermissionGranted) }
            )
            return this
        }

        companion object {
            /**
             * Both permissions are requested together, while the state checks in this class read
             * coarse location only.
             */
            private val LOCATION_PERMISSIONS = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
    }
}
