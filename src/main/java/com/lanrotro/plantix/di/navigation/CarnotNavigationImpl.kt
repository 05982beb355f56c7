/*
 * Opens a provider's details from the providers list through the generated Safe Args directions.
 */
package com.lanrotro.plantix.di.navigation

import androidx.navigation.NavController
import com.lanrotro.plantix.carnot.CarnotProviderDetailsArguments
import com.lanrotro.plantix.carnot.CarnotProvidersFragmentDirections
import com.lanrotro.plantix.navigation.CarnotNavigation

class CarnotNavigationImpl : CarnotNavigation {

    override fun navigateToShopDetails(navController: NavController, providerId: String, locationId: String) {
        // The action belongs to CarnotProvidersFragment; NavController throws
        // IllegalArgumentException when the current destination has no such action, so this must
        // be called from that screen.
        navController.navigate(
            CarnotProvidersFragmentDirections.actionToCarnotProviderDetailsFragment(
                CarnotProviderDetailsArguments(providerId, locationId)
            )
        )
    }
}
