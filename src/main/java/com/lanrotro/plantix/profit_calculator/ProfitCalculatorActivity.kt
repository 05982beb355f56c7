/*
 * Hosts the profit calculator's navigation graph in an edge-to-edge activity. onCreate sets up
 * transitions, back handling and inset padding. It then registers analytics and UXCam fragment
 * lifecycle callbacks on the nav host's child fragments. Finally it inflates the graph, picks the
 * start destination from optional ProfitCalculatorArguments in the intent and marks the calculator
 * as visited. getStartIntent writes the same extra key that onCreate reads. Back press and the up
 * button both end in navigateBack, but up first tries to pop one destination.
 */
package com.lanrotro.plantix.profit_calculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.lanrotro.plantix.profit_calculator.databinding.ActivityProfitCalculatorBinding
import com.lanrotro.plantix.tracking.AnalyticsFragmentLifecycleCallback
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.uxcam.UXCamTrackingLifecycleCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class ProfitCalculatorActivity : Hilt_ProfitCalculatorActivity() {

  private val viewModel: ProfitCalculatorViewModel by viewModels()
  private lateinit var binding: ActivityProfitCalculatorBinding
  @Inject
  lateinit var uxCamTracking: UXCamTracking
  @Inject
  lateinit var analyticsService: AnalyticsService
  private lateinit var navController: NavController

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    doEnterActivityTransition()
    // Content now draws behind the system bars, which is why the insets listener below pads the
    // root view.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // When this callback handles back, it closes the whole activity through navigateBack rather
    // than popping a destination.
    onBackPressedDispatcher.addCallback {
      navigateBack()
    }

    binding = ActivityProfitCalculatorBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Returning compat unconsumed lets child views still receive the same insets.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, compat ->
      updateRootViewInsets(compat)
      compat
    }

    // The cast fails at runtime if the layout does not contain a NavHostFragment at
    // nav_host_fragment.
    val navHost: NavHostFragment = supportFragmentManager.findFragmentById(
      R.id.nav_host_fragment
    ) as NavHostFragment
    navController = navHost.navController

    // true makes the callbacks also fire for fragments nested inside destinations.
    navHost.childFragmentManager.registerFragmentLifecycleCallbacks(
      AnalyticsFragmentLifecycleCallback(analyticsService),
      true
    )
    navHost.childFragmentManager.registerFragmentLifecycleCallbacks(
      UXCamTrackingLifecycleCallback(
        resources.getBoolean(UiR.bool.is_rtl),
        uxCamTracking
      ),
      true
    )

    val navGraphInflater = NavInflater(this, navController.navigatorProvider)
    // The graph is inflated by hand so that its start destination can be changed before setGraph
    // applies it.
    val navGraph = navGraphInflater.inflate(R.navigation.profit_calculator_navigation)

    val arguments: ProfitCalculatorArguments? = intent?.let {
      IntentCompat.getParcelableExtra(it, "profit_calculator_arguments", ProfitCalculatorArguments::class.java)
    }

    // Without arguments the calculator starts at the financial overview.
    navGraph.setStartDestination(
      arguments?.destinationId ?: FinancialOverviewArguments.destinationId
    )
    // The start destination receives the same arguments under the intent's key; the value is null
    // when none were passed.
    navController.setGraph(navGraph, bundleOf("profit_calculator_arguments" to arguments))
    viewModel.setUserVisitedProfitCalculator()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // Up pops only when an earlier destination exists and the pop succeeds; otherwise it closes
      // the activity like back.
      if (navController.previousBackStackEntry != null && navController.popBackStack()) {
        return true
      }
      navigateBack()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  private fun navigateBack() {
    supportFinishAfterTransition()
    doExitActivityTransition()
  }

  /**
   * Only the top and bottom system-bar insets are applied; left and right padding stay as they
   * are.
   */
  private fun updateRootViewInsets(compat: WindowInsetsCompat) {
    val statusBarInsets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
    binding.root.updatePadding(
      top = statusBarInsets.top,
      bottom = statusBarInsets.bottom
    )
  }

  companion object {

    /**
     * With null arguments no extra is added, so onCreate reads null and starts at the financial
     * overview.
     */
    fun getStartIntent(context: Context, arguments: ProfitCalculatorArguments? = null): Intent {
      return Intent(context, ProfitCalculatorActivity::class.java).apply {
        if (arguments != null) {
          putExtra("profit_calculator_arguments", arguments)
        }
      }
    }
  }
}
