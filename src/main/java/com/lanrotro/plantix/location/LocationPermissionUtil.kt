/*
 * Exposes the coarse location permission check as a static method for Java callers, delegating to
 * the Activity extension.
 */
package com.lanrotro.plantix.location

import android.app.Activity
import com.lanrotro.plantix.permissions.PermissionState

object LocationPermissionUtil {

    @JvmStatic
    fun checkCoarseLocationPermission(activity: Activity): PermissionState {
        return activity.checkCoarseLocationPermission()
    }
}
