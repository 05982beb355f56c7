/*
 * Sets up the calculator's navigation graph, using the FertilizerCalculatorArguments from the
 * launch intent as its start arguments. It also shows an ad banner while the ad view model has an
 * ad. One constant names both the intent extra and the graph argument, and getIntent puts the
 * arguments where onCreate reads them.
 */
package com.lanrotro.plantix.fertilizer_calculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.fertilizer_calculator.databinding.ActivityFertilizerCalculatorBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the calculator graph: the calculator, then a scheme's combination details. The graph's
 * view models read the arguments from "calculator_arguments".
 */
@AndroidEntryPoint(AppCompatActivity::class)
class FertilizerCalculatorActivity : Hilt_FertilizerCalculatorActivity() {

    private val adViewModel: FertilizerMobileAdViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFertilizerCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, for example when started without getIntent, error throws
        // IllegalStateException.
        val arguments = intent.getParcelableExtra<FertilizerCalculatorArguments>(EXTRA_ARGUMENTS) ?: error("No arguments set.")
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The graph is inflated here and then set together with its start arguments, so the start
        // destination receives the bundle.
        val graph = NavInflater(this, navController.navigatorProvider).inflate(R.navigation.fertilizer_calculator_navigation)
        navController.setGraph(graph, bundleOf(EXTRA_ARGUMENTS to arguments))
        // The banner follows the ad item for the activity's lifecycle. A null item hides the
        // container and skips binding; a non-null item shows the container and binds the ad into
        // it.
        adViewModel.adItem.observe(this) { adItem ->
            binding.adBannerContainer.isVisible = adItem != null
            adItem?.let(binding.adBannerContainer::bindAd)
        }
    }

    companion object {
        private const val EXTRA_ARGUMENTS = "calculator_arguments"

        fun getIntent(context: Context, arguments: FertilizerCalculatorArguments): Intent =
            Intent(context, FertilizerCalculatorActivity::class.java).putExtra(EXTRA_ARGUMENTS, arguments)
    }
}
