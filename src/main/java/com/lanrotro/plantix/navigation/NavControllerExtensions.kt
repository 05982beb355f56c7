package com.lanrotro.plantix.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.lanrotro.plantix.R

/**
 * The NavController of the activity's main_nav_host_fragment, not of the nearest host.
 */
fun Fragment.findMainNavController(): NavController {
    return Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment)
}

/**
 * Navigates only while the current destination holds the directions' action, so a second tap
 * after the screen has already moved on does nothing.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}
