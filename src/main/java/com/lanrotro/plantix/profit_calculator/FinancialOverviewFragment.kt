/*
 * Shows a profit overview as one RecyclerView fed by four item adapters merged in a ConcatAdapter,
 * each filled from a matching view-model LiveData. Only the estimated-profit adapter is attached
 * at first, and the other three are appended when estimated profit emits. Row actions are routed
 * to view-model calls, a crop selection dialog, a delete dialog, a feedback bottom sheet or
 * navigation to crop expenses. A boarding flow, started when the view model emits a crop, scrolls
 * the list, limits touches to the crop row and suspends on a tooltip, navigating only if its
 * action is pressed. A snackbar offers undo of a queued crop deletion.
 */
package com.lanrotro.plantix.profit_calculator

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.postOnAnimationDelayed
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.navigation.ProfitCalculatorNavigation
import com.lanrotro.plantix.profit_calculator.adapter.FinancialOverviewItemsAdapter
import com.lanrotro.plantix.profit_calculator.databinding.FragmentFinancialOverviewBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.findFirstViewTypePosition
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@AndroidEntryPoint(Fragment::class)
internal class FinancialOverviewFragment : Hilt_FinancialOverviewFragment(
    com.lanrotro.plantix.profit_calculator.R.layout.fragment_financial_overview
) {

    private val binding by viewBinding(FragmentFinancialOverviewBinding::bind)
    private val viewModel: FinancialOverviewViewModel by viewModels()
    /**
     * Kept so a later false emission of showUndoDeleteCropSnackBar, or onPause, can dismiss the
     * snackbar that was shown.
     */
    private var snackbar: Snackbar? = null

    /**
     * The info icon click hands over its own view, which is wrapped in a lambda and used as the
     * tooltip's anchor finder.
     */
    private val estimatedProfitAdapter = FinancialOverviewItemsAdapter(
        onEstimatedTotalProfitInfoIconClicked = { tooltipAnchor -> showEstimatedProfitTooltip({ tooltipAnchor }) }
    )
    private val cropsProfitGraphAdapter = FinancialOverviewItemsAdapter()
    private val cropItemsAdapter = FinancialOverviewItemsAdapter(
        onAddCropClicked = ::showCropSelection,
        onEnableCropDeleteModeClicked = { enabled -> viewModel.setDeleteModeEnabled(enabled) },
        onCalcCropProfitClicked = ::navigateToCropExpenses,
        onDeleteCropClicked = ::showDeleteDialog,
    )
    private val feedbackAdapter = FinancialOverviewItemsAdapter(
        onFeedbackClicked = ::showFeedbackBottomSheet
    )
    /**
     * With view types not isolated, the child adapters' own view type numbers stay visible, which
     * is what lets findFirstViewTypePosition look up rows by the fixed types 2 and 4.
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build(),
        estimatedProfitAdapter
    )
    /**
     * Non-null only while the estimated-profit tooltip is open, so a second icon tap does not
     * stack another tooltip.
     */
    private var estimatedProfitTooltip: TooltipBox? = null

    @Inject
    lateinit var navigation: ProfitCalculatorNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setHomeButtonEnabled(true)

        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = concatAdapter

        viewModel.estimatedProfit.observe(viewLifecycleOwner) { list ->
            estimatedProfitAdapter.update(list)
            // Appending here fixes the row order as estimated profit, crop items, graph, feedback.
            // ConcatAdapter refuses an adapter it already holds, so later emissions leave the list
            // unchanged.
            concatAdapter.addAdapter(cropItemsAdapter)
            concatAdapter.addAdapter(cropsProfitGraphAdapter)
            concatAdapter.addAdapter(feedbackAdapter)
        }
        viewModel.cropsProfitGraph.observe(viewLifecycleOwner) { list ->
            cropsProfitGraphAdapter.update(list)
        }
        viewModel.cropItems.observe(viewLifecycleOwner) { list ->
            cropItemsAdapter.update(list)
        }
        viewModel.feedback.observe(viewLifecycleOwner) { list ->
            feedbackAdapter.update(list)
        }

        // Despite its name, the value is a Crop that is passed to startBoarding.
        viewModel.showBoardingForCrop.observe(viewLifecycleOwner) { cropId ->
            if (cropId != null) {
                // Boarding starts 400 ms later on an animation frame. The isAdded check skips it
                // if the fragment was detached in the meantime.
                binding.content.postOnAnimationDelayed(delayInMillis = 400L) {
                    if (isAdded) {
                        startBoarding(cropId)
                    }
                }
            }
        }
        // True builds an indefinite snackbar whose undo action cancels the queued deletion. False
        // dismisses the stored snackbar, if there is one.
        viewModel.showUndoDeleteCropSnackBar.observe(viewLifecycleOwner) { show ->
            if (show) {
                val snackbar = Snackbar.make(
                    binding.root,
                    R.string.profit_calculator_crop_expenses_deleted,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(R.string.action_undo) {
                        viewModel.cancelCropDeletion()
                    }
                snackbar.show()
                // This replaces any earlier reference, so only the newest snackbar can be
                // dismissed later.
                this.snackbar = snackbar
            } else {
                snackbar?.dismiss()
            }
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment. Navigation happens only when
     * the tooltip reports that its action was pressed.
     */
    private fun startBoarding(crop: Crop) {
        lifecycleScope.launch {
            val showCropExpenses = showCropProfitTooltip()
            if (showCropExpenses) {
                navigateToCropExpenses(crop)
            }
        }
    }

    /**
     * Suspends until the boarding tooltip is dismissed and resumes with true only if its positive
     * action was clicked. Both rows must already be in the adapter, or an IllegalStateException
     * ends the boarding coroutine.
     */
    private suspend fun showCropProfitTooltip(): Boolean {
        return suspendCoroutine { continuation ->
            // View type 2: estimated profit item
            val estimatedProfitPosition = concatAdapter.findFirstViewTypePosition(2)
            if (estimatedProfitPosition < 0) {
                error("No estimated profit item found to scroll to for boarding.")
            }

            // View type 4: crop item
            val cropItemsPosition = concatAdapter.findFirstViewTypePosition(4)
            if (cropItemsPosition < 0) {
                error("No crop found to scroll to for boarding.")
            }

            // Scroll to the estimated profit item first.
            binding.content.layoutManager?.let { layoutManager ->
                val recyclerViewScroller = RecyclerViewScroller(
                    context = requireContext(),
                    snapPreference = RecyclerView.NO_POSITION // Top
                ).apply {
                    // Targets the estimated-profit row, with the snap preference set to top, so
                    // the crop row below it can come into view for anchoring.
                    targetPosition = estimatedProfitPosition
                }
                layoutManager.startSmoothScroll(recyclerViewScroller)
            }

            // While the tooltip is up, the list is put in scroll-only mode and only the crop row
            // at cropItemsPosition accepts interaction. Scroll-only mode is reset on dismissal.
            binding.content.setAllowOnlyScroll(true)
            binding.content.setAllowInteractionForPosition { position ->
                position == cropItemsPosition
            }

            // Only the positive action sets this flag. Any other dismissal, such as destroy of the
            // view lifecycle, resumes with false.
            var continueBoarding = false
            TooltipBox.Builder(
                viewLifecycleOwner,
                requireActivity(),
                dismissLifecycleEvent = TooltipBox.OwnerLifecycleEvent.ON_DESTROY,
            )
                .asLightTooltip()
                .setMessage(getString(R.string.profit_calculator_financial_overview_boarding_crop_profit))
                .setAction(
                    actionPositiveRes = R.string.action_start_calculating,
                    onActionClicked = { tooltip ->
                        continueBoarding = true
                        tooltip.dismiss(true, true)
                    }
                )
                .setTooltipBoxParams(
                    TooltipBox.TooltipBoxParams(
                        tooltipGravity = TooltipBox.TooltipGravity.TOP,
                        backPressMode = TooltipBox.TooltipBackPressMode.NoMode,
                        marginStart = 48.dpToPx,
                        arrowGravityHorizontal = TooltipBox.ArrowGravity.END,
                    )
                )
                .setHighlightAnchor(
                    TooltipBox.HighlightAnchorParams(
                        windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.NoTouchThrough
                    )
                )
                .setAnchorFinder(binding.content) {
                    // Returns null when the fragment is detached. The view holder lookup is also
                    // null if the crop row is not laid out yet.
                    if (isAdded) {
                        binding.content.findViewHolderForAdapterPosition(cropItemsPosition)?.itemView
                    } else {
                        null
                    }
                }
                .onTooltipDismissed { _, _ ->
                    continuation.resume(continueBoarding)
                    // The continuation is resumed before cleanup runs. The isAdded guard avoids
                    // touching binding after the view is gone.
                    if (isAdded) {
                        binding.content.setAllowOnlyScroll(false)
                    }
                }
                .show()
        }
    }

    /**
     * Does nothing if a tooltip is already open. onDismissed defaults to a no-op and runs after
     * the field is cleared.
     */
    private fun showEstimatedProfitTooltip(anchorFinder: () -> View?, onDismissed: () -> Unit = {}) {
        if (estimatedProfitTooltip != null) {
            return
        }
        estimatedProfitTooltip = TooltipBox.Builder(requireActivity(), viewLifecycleOwner)
            .setMessage(R.string.profit_calculator_financial_overview_estimated_profit_info)
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    tooltipGravity = TooltipBox.TooltipGravity.BOTTOM,
                    backPressMode = TooltipBox.TooltipBackPressMode.NoMode
                )
            )
            .setAnchorFinder(binding.content, anchorFinder)
            .onTooltipDismissed { _, _ ->
                estimatedProfitTooltip = null
                // The field was cleared just before, so the icon can open the tooltip again.
                onDismissed()
            }
            .show()
    }

    /**
     * The dialog receives focus crops and other crops as separate lists, and the chosen crop is
     * forwarded to addCrop.
     */
    private fun showCropSelection(focusCrops: List<Crop>, otherCrops: List<Crop>) {
        val context = requireContext()
        CropSelectionDialog.show(
            parentFragment = this,
            arguments = CropSelectionArgumentsFactory.createFocusCropSelectionArguments(
                context = context,
                focusCrops = focusCrops,
                otherCrops = otherCrops
            ),
            onCropSelected = { crop -> viewModel.addCrop(crop) }
        )
    }

    /**
     * The sheet's mode comes from whether the rating is POSITIVE. The original rating and the
     * entered feedback both go back to the view model.
     */
    private fun showFeedbackBottomSheet(userRating: FeedbackUserRating) {
        FinancialOverviewFeedback.showBottomSheet(
            fragment = this,
            isPositiveResult = userRating == FeedbackUserRating.POSITIVE,
            onFeedbackDone = { feedback -> viewModel.onFeedbackGiven(userRating, feedback) }
        )
    }

    /**
     * Used by both the row's calculate action and the boarding flow, so either path records the
     * boarding as shown.
     */
    private fun navigateToCropExpenses(crop: Crop) {
        navigation.navigateToCropExpenses(findNavController(), crop)
        viewModel.setBoardingShown()
    }

    override fun onPause() {
        super.onPause()
        // An indefinite snackbar never times out, so it is dismissed when the fragment pauses.
        snackbar?.dismiss()
    }

    /**
     * The crop's display name is filled into the confirmation text. Delete only queues the
     * deletion, and Cancel passes a null listener, which just closes the dialog.
     */
    private fun showDeleteDialog(crop: Crop) {
        val cropName = getString(CropPresentation.get(crop).nameRes)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.profit_calculator_dialog_delete_crop_text, cropName))
            .setPositiveButton(R.string.action_delete) { _, _ ->
                viewModel.queueCropDeletion(crop)
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()

    }
}
