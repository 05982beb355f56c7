package com.lanrotro.plantix.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.permissions.PermissionStateHelper

/**
 * Below Android 13 notifications need no runtime permission, so they count as granted.
 */
fun Activity.checkNotificationPermission(): PermissionState {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return Granted
    return PermissionStateHelper.checkPermissionState(this, Manifest.permission.POST_NOTIFICATIONS)
}

fun Fragment.checkNotificationPermission(): PermissionState {
    return requireActivity().checkNotificationPermission()
}

fun Context.checkHasNotificationPermission(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
    return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}

/** The form the shop's workers call; the JVM name keeps it apart from the receiver form. */
@JvmName("checkHasNotificationPermissionOf")
fun checkHasNotificationPermission(context: Context): Boolean = context.checkHasNotificationPermission()
