package com.lanrotro.plantix.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring

object PermissionStateHelper {
    /**
     * Granted, or Denied while the system still wants a rationale shown. Without a rationale a
     * request remembered by TabsColoring.rememberRequest makes it PermanentDenied; else (e.g.
     * never asked) NotGranted.
     */
    fun checkPermissionState(activity: Activity, permission: String): PermissionState {
        return when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> Granted
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> Denied
            TabsColoring.hasUserPermanentlyDenied(activity, permission) -> PermanentDenied
            else -> NotGranted
        }
    }
}
