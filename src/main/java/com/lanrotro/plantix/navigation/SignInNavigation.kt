/*
 * Declares the one sign-in step that moves within a NavController graph.
 */
package com.lanrotro.plantix.navigation

import androidx.navigation.NavController

interface SignInNavigation {
    fun navigateToPhoneOtpInput(navController: NavController)
}
