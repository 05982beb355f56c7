package com.lanrotro.plantix.navigation

import android.app.Activity
import androidx.navigation.NavController

/**
 * Steps of the boarding flow: the slides and the location permission inside the boarding graph,
 * then crop selection and the main screen as activities.
 */
interface BoardingNavigation {
    fun navigateToBoardingSlides(navController: NavController)
    fun navigateToLocationPermission(navController: NavController)
    fun navigateToFocusCropSelection(activity: Activity)
    fun navigateToMainActivity()
}
