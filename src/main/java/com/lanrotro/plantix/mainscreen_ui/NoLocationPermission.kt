/*
 * Location result saying permission is missing, with a flag for permanent denial.
 */
package com.lanrotro.plantix.mainscreen_ui

internal data class NoLocationPermission(val isPermissionPermanentDenied: Boolean) :
    MainScreenLocationResult()
