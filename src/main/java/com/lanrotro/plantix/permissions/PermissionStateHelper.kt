package com.lanrotro.plantix.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionStateHelper {
    /**
     * Granted, or Denied while the system still wants a rationale shown. Without a rationale the
     * system can't tell "never asked" from "denied for good", so that is NotGranted; a request
     * made then is answered by the system at once.
     */
    fun checkPermissionState(activity: Activity, permission: String): PermissionState {
        return when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> Granted
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> Denied
            else -> NotGranted
        }
    }
}
