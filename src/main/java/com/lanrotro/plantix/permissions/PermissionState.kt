package com.lanrotro.plantix.permissions

/**
 * Where a runtime permission stands for the app.
 */
sealed class PermissionState {
    override fun toString(): String = javaClass.simpleName
}

object Granted : PermissionState()

/**
 * Denied before; the app may still ask again.
 */
object Denied : PermissionState()

/**
 * Not granted and no rationale to show, e.g. never asked.
 */
object NotGranted : PermissionState()

/**
 * Denied for good; only the system settings can grant it.
 */
object PermanentDenied : PermissionState()
