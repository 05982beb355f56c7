/*
 * Hosts the partner promotion flow in a NavHostFragment. It attaches analytics and UXCam tracking
 * to fragment lifecycles and sets the status bar icon style for each navigation destination.
 */
package com.lanrotro.plantix.partner

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.lanrotro.plantix.partner.databinding.ActivityPartnerPromotionBinding
import com.lanrotro.plantix.tracking.AnalyticsFragmentLifecycleCallback
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.uxcam.UXCamTrackingLifecycleCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class PartnerPromotionActivity : Hilt_PartnerPromotionActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    private lateinit var binding: ActivityPartnerPromotionBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnerPromotionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast assumes the layout holds a NavHostFragment with this id; it is findable here
        // because setContentView has just inflated it.
        val mainNavHost =
            supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        navController = mainNavHost.navController
        // Registered on the nav host's child manager with recursive set to true, so every
        // destination fragment and its own children are reported to analytics.
        mainNavHost.childFragmentManager.registerFragmentLifecycleCallbacks(
            AnalyticsFragmentLifecycleCallback(analyticsService),
            true
        )
        // Registered on the activity's own manager with recursive set to true, so UXCam also sees
        // the nav host and all fragments beneath it.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            UXCamTrackingLifecycleCallback(
                isRtlLayout = resources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl),
                uxCamTracking = uxCamTracking,
            ),
            true
        )

        // Only notInterestedFragment and landingFragment get dark icons; every other destination
        // passes dark = false.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateStatusBarIcons(
                dark = destination.id == R.id.notInterestedFragment || destination.id == R.id.landingFragment
            )
        }
    }
}
