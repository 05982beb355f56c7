/*
 * Navigation contract with a single call that opens the camera from a given Activity.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity

interface FieldMonitoringNavigation {
    fun navigateToCamera(activity: Activity)
}
