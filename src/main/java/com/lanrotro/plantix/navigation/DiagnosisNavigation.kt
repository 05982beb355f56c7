package com.lanrotro.plantix.navigation

import android.app.Activity
import androidx.navigation.NavController

/**
 * Between the screens of the diagnosis graph.
 */
interface DiagnosisNavigation {
    fun navigateToCropDetected(navController: NavController, imageId: String, isPathogenUpdate: Boolean)
    fun navigateToChatBot(activity: Activity, source: String)
}
