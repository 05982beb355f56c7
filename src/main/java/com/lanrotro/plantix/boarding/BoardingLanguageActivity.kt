/*
 * Hosts the language onboarding screens in a navigation host and adds analytics and UXCam tracking
 * callbacks to that host's child fragments. The toolbar Up button pops the navigation back stack.
 * When nothing is left to pop, it closes the activity instead.
 */
package com.lanrotro.plantix.boarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.boarding.databinding.ActivityBoardingLanguageBinding
import com.lanrotro.plantix.tracking.AnalyticsFragmentLifecycleCallback
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.uxcam.UXCamTrackingLifecycleCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class BoardingLanguageActivity : Hilt_BoardingLanguageActivity() {

    private lateinit var binding: ActivityBoardingLanguageBinding
    private lateinit var navController: NavController

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoardingLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout must hold a NavHostFragment under this id; the cast fails otherwise.
        val navHostFragment = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
        navController = navHostFragment.navController
        // Registered on the host's child fragment manager with recursive set to true, so fragments
        // nested inside navigation destinations are tracked as well.
        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            AnalyticsFragmentLifecycleCallback(analyticsService), true
        )
        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            UXCamTrackingLifecycleCallback(
                resources.getBoolean(UiR.bool.is_rtl),
                uxCamTracking
            ), true
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // popBackStack returns false at the start destination, and then Up closes the
            // activity.
            if (!navController.popBackStack()) {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Builds the intent that starts this activity.
         */
        fun getIntent(context: Context) = Intent(context, BoardingLanguageActivity::class.java)
    }
}
