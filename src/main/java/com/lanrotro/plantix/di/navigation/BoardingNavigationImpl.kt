package com.lanrotro.plantix.di.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.lanrotro.plantix.R
import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.focus_crops.FocusCropSelectionActivity
import com.lanrotro.plantix.navigation.BoardingNavigation
import javax.inject.Provider

/**
 * Slides and location permission are destinations of the boarding graph; crop selection and the
 * main screen are activities. The main stack replaces the boarding task.
 */
class BoardingNavigationImpl(
    private val mainStackBuilder: Provider<IntentBuilder>
) : BoardingNavigation {

    override fun navigateToBoardingSlides(navController: NavController) {
        navController.navigate(R.id.action_boardingLanguageFragment_to_boardingSlidesPagerFragment)
    }

    override fun navigateToLocationPermission(navController: NavController) {
        navController.navigate(R.id.action_boardingSlidesPagerFragment_to_boardingLocationPermissionFragment)
    }

    override fun navigateToFocusCropSelection(activity: Activity) {
        activity.startActivity(FocusCropSelectionActivity.getBoardingStartIntent(activity))
    }

    override fun navigateToMainActivity() {
        mainStackBuilder.get()
            .setClearTask(true)
            .start()
    }
}
