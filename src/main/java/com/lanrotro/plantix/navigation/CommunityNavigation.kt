/*
 * Community routes from an Activity: profile editing, sign-in, and the account after an app
 * restart.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity

interface CommunityNavigation {
    fun navigateToEditProfile(activity: Activity)

    fun navigateToSignIn(activity: Activity)

    fun restartAppNavigateToAccount()
}
