package com.lanrotro.plantix.navigation

/**
 * Routes out of the tractor rental (Carnot) screens. Its one caller, the providers list
 * (CarnotProvidersFragment), is not built yet, so it has no members.
 */
interface CarnotNavigation
