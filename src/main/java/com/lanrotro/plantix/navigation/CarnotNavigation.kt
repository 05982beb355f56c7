package com.lanrotro.plantix.navigation

import androidx.navigation.NavController

/**
 * Routes out of the tractor rental (Carnot) screens.
 */
interface CarnotNavigation {

    /** Opens the details of the provider with this id at this location. */
    fun navigateToShopDetails(navController: NavController, providerId: String, locationId: String)
}
