/*
 * Moves sign-in to the phone OTP input by navigating straight to that destination's id, with no
 * arguments.
 */
package com.lanrotro.plantix.di.navigation

import androidx.navigation.NavController
import com.lanrotro.plantix.R
import com.lanrotro.plantix.navigation.SignInNavigation

class SignInNavigationImpl : SignInNavigation {
    override fun navigateToPhoneOtpInput(navController: NavController) {
        navController.navigate(R.id.phoneOtpInputFragment)
    }
}
