/*
 * Starts the profile editor and the phone sign-in as activities from the caller, and restarts the
 * app through a main stack builder fetched from the Provider at call time.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.community_account.EditProfileActivity
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.sign_in.PhoneSignIn
import com.lanrotro.plantix.sign_in.SignInActivity
import javax.inject.Provider

/**
 * A restart builds the task anew with the account tab shown.
 */
class CommunityNavigationImpl(
    private val mainStackBuilder: Provider<IntentBuilder>
) : CommunityNavigation {

    override fun navigateToEditProfile(activity: Activity) {
        activity.startActivity(EditProfileActivity.getStartIntent(activity))
    }

    override fun navigateToSignIn(activity: Activity) {
        // Always passes PhoneSignIn; no other sign-in option is chosen here.
        activity.startActivity(SignInActivity.getIntent(activity, PhoneSignIn))
    }

    override fun restartAppNavigateToAccount() {
        // Clearing the task means nothing of the current back stack survives the restart; the
        // screen shown afterwards comes only from setMainScreen.
        mainStackBuilder.get()
            .setClearTask(true)
            .setMainScreen(MainScreen.ACCOUNT)
            .start()
    }
}
