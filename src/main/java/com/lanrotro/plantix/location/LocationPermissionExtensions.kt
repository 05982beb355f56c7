/*
 * Extension functions that report the current state of the coarse or fine location permission.
 * Each variant ends in checkPermissionState, which passes the activity and permission string to
 * PermissionStateHelper.
 */
package com.lanrotro.plantix.location

import android.Manifest
import android.app.Activity
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.permissions.PermissionStateHelper

fun Activity.checkFineLocationPermission(): PermissionState {
    return checkPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
    )
}

fun Activity.checkCoarseLocationPermission(): PermissionState {
    return checkPermissionState(
        permission = Manifest.permission.ACCESS_COARSE_LOCATION,
    )
}

fun Fragment.checkCoarseLocationPermission(): PermissionState {
    // The fragment must be attached here, because requireActivity throws otherwise.
    return requireActivity().checkCoarseLocationPermission()
}

fun Activity.checkPermissionState(permission: String): PermissionState {
    return PermissionStateHelper.checkPermissionState(
        activity = this,
        permission = permission,
    )
}
