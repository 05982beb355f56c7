/*
 * Hosts a navigation-graph screen flow in one activity. onCreate inflates the view-binding layout
 * and takes the NavController from the nav host fragment. It then registers analytics and UXCam
 * lifecycle callbacks on the fragment manager. Both system back and the toolbar home button go
 * through navigateBack. navigateBack pops the navigation stack and finishes the activity, with its
 * exit transition, only once nothing is left to pop. getStartIntent builds the explicit intent
 * that opens this activity.
 */
package com.lanrotro.plantix.carnot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.carnot.databinding.ActivityCarnotBinding
import com.lanrotro.plantix.tracking.AnalyticsFragmentLifecycleCallback
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R.bool
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.uxcam.UXCamTrackingLifecycleCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class CarnotActivity : Hilt_CarnotActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    private lateinit var binding: ActivityCarnotBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the @Inject fields during super.onCreate, so analyticsService and
        // uxCamTracking may only be read after this call.
        super.onCreate(savedInstanceState)

        doEnterActivityTransition()
        // The callback is registered before navController is assigned. It only runs on a later
        // back press, by which time onCreate has set navController.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        binding = ActivityCarnotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // findFragmentById finds the host because setContentView has already inflated it. A
        // missing host or a different fragment type makes this cast throw.
        val fragment = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        navController = fragment.navController

        // Passing true makes the callbacks also fire for nested child fragments, which covers the
        // destinations hosted inside the NavHostFragment.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            AnalyticsFragmentLifecycleCallback(analyticsService),
            true
        )
        // The RTL flag is read once from resources here, so it reflects the configuration at
        // creation time.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            UXCamTrackingLifecycleCallback(
                resources.getBoolean(bool.is_rtl),
                uxCamTracking
            ),
            true
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar Up button is handled exactly like a system back press.
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        // popBackStack returns false when there is no destination left to pop back to. Only then
        // does the activity finish, running any shared-element return transition first.
        if (!navController.popBackStack()) {
            supportFinishAfterTransition()
            doExitActivityTransition()
        }
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, CarnotActivity::class.java)
        }
    }
}
