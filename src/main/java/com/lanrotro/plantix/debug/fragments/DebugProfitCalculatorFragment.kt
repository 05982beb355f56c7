/*
 * Builds a debug screen for the profit calculator. One button starts ProfitCalculatorActivity, and
 * two others reset stored flags for the boarding screens and the home tooltip. The addBoarding and
 * addHome extensions add their sections to the DebugItemListBuilder, and the result is shown in a
 * RecyclerView made in code. The home reset also offers, through a snackbar, to restart the main
 * stack on the home screen.
 */
package com.lanrotro.plantix.debug.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorSettings
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.profit_calculator.ProfitCalculatorActivity
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(Fragment::class)
class DebugProfitCalculatorFragment : Hilt_DebugProfitCalculatorFragment() {

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var profitCalculatorSettings: ProfitCalculatorSettings

    /**
     * Because this is a Provider, an IntentBuilder is obtained only when the snackbar action is
     * tapped, with a separate get() call on each tap.
     */
    @Inject
    lateinit var mainStackBuilder: Provider<MainStack.IntentBuilder>

    private var recyclerView: RecyclerView? = null
    /**
     * Kept for the fragment's whole life, and each onCreateView refills it with a newly built
     * list.
     */
    private val itemsAdapter = DebugItemsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        itemsAdapter.updateList(createContentList())

        val recyclerView = RecyclerView(requireContext())
        recyclerView.adapter = itemsAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.clipToPadding = false
        val sideMargin = getDpToPx(16).toInt()
        recyclerView.applyPadding(
            start = sideMargin,
            end = sideMargin,
            bottom = getDpToPx(32).toInt(),
        )
        this.recyclerView = recyclerView
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    private fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("Profit Calculator")
            addButton("Start Calculator") {
                startActivity(
                    ProfitCalculatorActivity.getStartIntent(
                        context = requireContext()
                    )
                )
            }

            addBoarding()
            addHome()
        }.build()
    }

    /**
     * Written as an extension on the builder so this section's rows are added in place inside the
     * apply block in createContentList.
     */
    private fun DebugItemListBuilder.addBoarding() {
        addHead2("Boarding")
        addButton("Reset boarding") {
            // Both boarding flags are reset together. This section offers no restart, unlike the
            // tooltip reset below.
            profitCalculatorSettings.isFinancialOverviewBoardingShown = false
            profitCalculatorSettings.isCropExpenseStaticBoardingShown = false
            showToast("Reset.")
        }
    }

    private fun DebugItemListBuilder.addHome() {
        addHead2("App-Home tooltip")
        // This handler receives the tapped View, which serves as the anchor the snackbar uses to
        // find a parent to display in.
        addButton("Reset home screen tooltip") { view: View ->
            appSettings.isHomeProfitCalculatorTooltipSeen = false
            showToast("Reset.")
            showRestartSnackBar(view)
        }
    }


    private fun showRestartSnackBar(view: View) {
        // Nothing restarts unless OK is tapped while the long snackbar is visible. The toast and
        // the flag change happen either way.
        Snackbar.make(view, "Restart App.", Snackbar.LENGTH_LONG).setAction(R.string.action_ok) {
            mainStackBuilder.get()
                .setClearTask(true)
                .setMainScreen(MainScreen.HOME)
                .start()
        }.show()
    }
}
