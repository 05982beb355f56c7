package com.lanrotro.plantix.navigation

import androidx.navigation.NavController

/**
 * Between the screens of the diagnosis graph.
 */
interface DiagnosisNavigation {
    fun navigateToCropDetected(navController: NavController, imageId: String, isPathogenUpdate: Boolean)
}
