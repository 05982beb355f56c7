/*
 * Hosts the diagnosis navigation graph and picks its start screen from the DiagnosisArguments in
 * the launching intent. getIntent stores those arguments under "KEY_ARGUMENTS". onCreate reads
 * them back, makes their destinationId the graph's start destination and passes the same object to
 * the graph under "diagnosis_arguments", where screens such as the crop group view model read it.
 * Analytics and UXCam fragment lifecycle callbacks are registered on the nav host's child fragment
 * manager. Both the system back button and the toolbar home button can end in navigateBack, which
 * finishes the activity with its exit transition.
 */
package com.lanrotro.plantix.diagnosis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.diagnosis.databinding.ActivityDiagnosisBinding
import com.lanrotro.plantix.tracking.AnalyticsFragmentLifecycleCallback
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.uxcam.UXCamTrackingLifecycleCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class DiagnosisActivity : Hilt_DiagnosisActivity() {
    private lateinit var binding: ActivityDiagnosisBinding
    private lateinit var navController: NavController

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        binding = ActivityDiagnosisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This callback takes every system back press and closes the activity, so system back
        // never pops the nav back stack. Only the home button tries a pop first.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }

        // Launching without the extra, or with one that is not a DiagnosisArguments, crashes here.
        val intent = intent ?: error("No intent set.")
        val diagnosisArguments =
            IntentCompat.getParcelableExtra(intent, "KEY_ARGUMENTS", DiagnosisArguments::class.java)
                ?: error("No arguments set.")

        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Passing true makes the callback recursive, so fragments nested inside the destinations
        // are reported too.
        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            AnalyticsFragmentLifecycleCallback(analyticsService),
            true
        )

        val isRTL = resources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl)
        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            UXCamTrackingLifecycleCallback(isRTL, uxCamTracking),
            true
        )
        // The graph is inflated here so its start destination can be changed before setGraph
        // navigates to it with the bundle as its arguments.
        val graph = NavInflater(this, navController.navigatorProvider).inflate(R.navigation.diagnosis_navigation)
        graph.setStartDestination(diagnosisArguments.destinationId)
        navController.setGraph(
            graph,
            bundleOf("diagnosis_arguments" to diagnosisArguments)
        )

        logOpenDiagnosisWithImageId(diagnosisArguments)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // popBackStack returns false when there is nothing left to pop, as on the start
            // destination. Only then is the activity closed.
            if (!navController.popBackStack()) {
                navigateBack()
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    internal fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

    fun logOpenDiagnosisWithImageId(arguments: DiagnosisArguments) {
        // The when is an expression with no else branch, so every DiagnosisArguments subtype needs
        // a branch. The pathogen details branch returns early and nothing is logged.
        val imageId = when (arguments) {
            is CropDetectedArguments -> arguments.imageId
            is CropGroupDetectedArguments -> arguments.imageId
            is DiagnosisOverviewArguments -> arguments.imageId
            is PathogenDetectedArguments -> arguments.imageId
            // Pathogen details are not bound to a diagnosis image.
            is DiagnosisPathogenDetailsArguments -> return
        }
        Timber.i("Opened DiagnosisActivity for image '$imageId'")
    }

    companion object {

        /**
         * The extra key must match the one read in onCreate, or onCreate fails with "No arguments
         * set.".
         */
        fun getIntent(context: Context, arguments: DiagnosisArguments) =
            Intent(context, DiagnosisActivity::class.java).apply {
                putExtra("KEY_ARGUMENTS", arguments)
            }
    }
}
