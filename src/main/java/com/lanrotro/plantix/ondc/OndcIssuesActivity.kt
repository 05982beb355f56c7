/*
 * Hosts the issues flow in a single activity: getStartIntent packs an OndcIssuesArguments
 * parcelable into the Intent, and onCreate reads it back, inflates the issue navigation graph,
 * sets its start destination from the arguments and passes the same arguments as the graph's start
 * bundle. Analytics and UXCam fragment lifecycle callbacks are registered on the nav host's child
 * fragment manager before the graph is set. System back closes the activity directly, while the
 * toolbar home button pops the nav back stack first and closes the activity only when nothing is
 * left to pop.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.ondc.databinding.ActivityOndcIssuesBinding
import com.lanrotro.plantix.tracking.AnalyticsFragmentLifecycleCallback
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.uxcam.UXCamTrackingLifecycleCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OndcIssuesActivity : Hilt_OndcIssuesActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    private lateinit var binding: ActivityOndcIssuesBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // System back skips the nav back stack entirely and closes the whole activity, unlike the
        // home button below.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityOndcIssuesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra no start destination can be chosen, so a missing intent or argument
        // throws IllegalStateException instead of showing an empty screen.
        val startIntent = intent ?: error("No intent set.")
        val arguments = IntentCompat.getParcelableExtra(startIntent, EXTRA_ARGUMENTS, OndcIssuesArguments::class.java)
            ?: error("No arguments set.")
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

        navController = navHostFragment.navController
        // The second argument makes the callback recursive, so fragments nested inside nav
        // destinations are tracked too; registering before setGraph ensures the start
        // destination's fragment is observed.
        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            AnalyticsFragmentLifecycleCallback(analyticsService),
            true
        )
        navHostFragment.childFragmentManager
            .registerFragmentLifecycleCallbacks(
                UXCamTrackingLifecycleCallback(resources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl), uxCamTracking),
                true
            )
        // For example, Details("42") makes ondcIssueDetailsFragment the start, and that fragment
        // can read Details("42") from its arguments under "issues_arguments".
        navController.apply {
            // The start destination depends on the passed arguments.
            setGraph(
                NavInflater(this@OndcIssuesActivity, navigatorProvider)
                    .inflate(R.navigation.ondc_issue_navigation).also { startGraph ->
                        startGraph.setStartDestination(arguments.destinationId)
                    },
                Bundle().also { args ->
                    args.putParcelable(EXTRA_ARGUMENTS, arguments)
                }
            )
        }
    }

    /**
     * Shared exit path for system back and for home on an empty stack; the exit transition runs
     * right after finish().
     */
    private fun navigateBack() {
        finish()
        doExitActivityTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                // popBackStack returns false when the current destination is the last one, for
                // example the start screen, and then the activity closes; both branches consume
                // the event.
                if (navController.popBackStack()) {
                    true
                } else {
                    navigateBack()
                    true
                }
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_ARGUMENTS = "issues_arguments"

        /**
         * The extra key must match the one onCreate reads.
         */
        fun getStartIntent(context: Context, arguments: OndcIssuesArguments): Intent {
            return Intent(context, OndcIssuesActivity::class.java).putExtra(EXTRA_ARGUMENTS, arguments)
        }
    }
}
