/*
 * Declares the screens settings can open from an activity; only the open source licences screen
 * needs a FragmentActivity.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity

interface SettingsNavigation {
    fun navigateToLanguageSettings(activity: Activity)
    fun navigateToOpenSourceLicences(activity: FragmentActivity)
    fun navigateToDebugActivity(activity: Activity)
    fun restartAppNavigateToSettings(activity: Activity)
}
