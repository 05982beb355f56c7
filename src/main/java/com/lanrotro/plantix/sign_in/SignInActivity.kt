/*
 * Hosts the sign-in flow by reading a required SignInArguments extra from its launch intent,
 * inflating the matching navigation graph and showing a step bar that follows the current
 * destination. Binding the graph also installs the destination-to-step lookup, so onCreate does it
 * before adding the destination listener. Fragments inside the nav host are reported to analytics
 * and UXCam. Up at the start destination, or any back press reaching this activity, finishes it
 * with an exit transition.
 */
package com.lanrotro.plantix.sign_in

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.sign_in.databinding.ActivitySignInBinding
import com.lanrotro.plantix.tracking.AnalyticsFragmentLifecycleCallback
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R as RCommon
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.uxcam.UXCamTrackingLifecycleCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class SignInActivity : Hilt_SignInActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    private lateinit var binding: ActivitySignInBinding
    private lateinit var navController: NavController

    // Maps a navigation destination id to the progress step shown in the toolbar.
    private var getProgress: (id: Int) -> Int = { 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        // Every back press that reaches this callback finishes the activity rather than stepping
        // back through the graph.
        onBackPressedDispatcher.addCallback { navigateBack() }

        // Throws IllegalStateException when the intent or the extra is missing, so the activity
        // cannot run without arguments.
        val arguments = IntentCompat.getParcelableExtra(
            intent ?: error("No intent set."),
            KEY_ARGUMENTS,
            SignInArguments::class.java
        ) ?: error("No arguments set.")
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController.apply {
            navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(
                /* cb = */ AnalyticsFragmentLifecycleCallback(analyticsService),
                /* recursive = */ true
            )
            navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(
                /* cb = */ UXCamTrackingLifecycleCallback(
                    /* isRtl = */ resources.getBoolean(RCommon.bool.is_rtl),
                    /* uxCamTracking = */ uxCamTracking
                ),
                /* recursive = */ true
            )
        }

        // Must run before the listener below, because it sets getProgress and the listener is
        // called at once for the current destination.
        bindGraph(arguments = arguments)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.signInProgress.setProgressCompat(getProgress(destination.id), true)
        }
    }

    fun bindGraph(arguments: SignInArguments) {
        // Both branches inflate the phone graph, so every argument value leads to the phone flow.
        val graph: NavGraph = when (arguments) {
            PhoneSignIn -> bindPhoneGraph()
            else -> bindPhoneGraph()
        }
        navController.graph = graph
    }

    /**
     * Inflates the phone graph and gives the step bar three steps with a matching lookup: the
     * number screen shows 1 of 3, the code screen 2 of 3, and any other destination 0.
     */
    fun bindPhoneGraph(): NavGraph {
        val graph = NavInflater(this, navController.navigatorProvider).inflate(
            R.navigation.phone_sign_navigation
        )
        binding.signInProgress.max = 3
        getProgress = { id ->
            when (id) {
                R.id.phoneNumberInputFragment -> 1
                R.id.phoneOtpInputFragment -> 2
                else -> 0
            }
        }
        return graph
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // navigateUp returns false at the graph's start destination, where there is
                // nothing to go up to, so the activity closes instead.
                if (!navController.navigateUp()) {
                    navigateBack()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun navigateBack() {
        // Finishes with any shared-element return transition, then runs doExitActivityTransition.
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

    companion object {
        /**
         * Stores the arguments as a Parcelable extra under KEY_ARGUMENTS, the key onCreate reads
         * them back from.
         */
        fun getIntent(context: Context, arguments: SignInArguments): Intent {
            return Intent(context, SignInActivity::class.java)
                .putExtra(KEY_ARGUMENTS, arguments)
        }

        private const val KEY_ARGUMENTS = "KEY_ARGUMENTS"
    }
}
