/*
 * Runs the fertilizer calculator screen. One RecyclerView is fed by a single ConcatAdapter, which
 * swaps between a loading adapter and the input and scheme adapters as the view model's input
 * state moves through Loading, Failure and Success. Taps in the input rows and in dialogs go back
 * to the view model, and taps on schemes navigate to a combination screen. The app bar's collapse
 * fraction is kept in a field and applied in a posted runnable, which fades the crop selection
 * text and widens the toolbar title's end margin. When the view model asks for it, the app bar
 * collapses and the list smooth-scrolls to the first scheme row.
 */
package com.lanrotro.plantix.fertilizer_calculator

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.fertilizer_calculator.adapter.FertilizerCalculatorAdapter
import com.lanrotro.plantix.fertilizer_calculator.databinding.FragmentFertilizerCalculatorBinding
import com.lanrotro.plantix.fertilizer_calculator.dialog.FertilizerTspInfoDialog
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorLoadingItem
import com.lanrotro.plantix.fertilizer_calculator.ui.NpkCombinationState
import com.lanrotro.plantix.fertilizer_ui.FertilizerNutrientsView
import com.lanrotro.plantix.navigation.FertilizerCalculatorNavigation
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.recycler_view.DistanceItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.findAbsoluteAdapterPosition
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint(Fragment::class)
class FertilizerCalculatorFragment : Hilt_FertilizerCalculatorFragment(
    R.layout.fragment_fertilizer_calculator,
) {

    val binding: FragmentFertilizerCalculatorBinding by viewBinding(
        binderFactory = FragmentFertilizerCalculatorBinding::bind
    )

    @Inject
    lateinit var navigation: FertilizerCalculatorNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Scoped to the fertilizer_calculator_navigation graph, so every destination in that graph
     * shares this instance for as long as the graph is on the back stack.
     */
    val viewModel: FertilizerCalculatorViewModel by navGraphViewModels(
        R.id.fertilizer_calculator_navigation,
        factoryProducer = { defaultViewModelProviderFactory },
    )

    /**
     * Stays null until the first app bar offset callback, so the layout listener of the crop
     * button changes nothing before then.
     */
    private var currentAppBarScrollFraction: Float? = null
    /**
     * With its default factor this returns the input squared, so the crop text fades out faster
     * than the bar collapses.
     */
    private val appBarContentInterpolator = AccelerateInterpolator()

    /**
     * Holds a single loading row. It is the only child adapter when the concat adapter is first
     * created.
     */
    private val loadingAdapter = FertilizerCalculatorAdapter().apply {
        updateItems(listOf(FertilizerCalculatorLoadingItem))
    }
    /**
     * Passes row events to the view model. For the nutrients tooltip, the tapped view itself
     * becomes the anchor.
     */
    private val inputAdapter = FertilizerCalculatorAdapter(
        onCalculateClicked = { areaSize ->
            viewModel.calculate(areaSize)
        },
        onChangeAreaSize = { areaSize ->
            viewModel.updateAreaSizeDependingUi(areaSize)
        },
        onEditNpkClicked = { box, npkCombinationState ->
            showEditNpkValues(box, npkCombinationState)
        },
        onAreaUnitChanged = { areaUnit ->
            viewModel.setAreaUnit(areaUnit)
        },
        onNutrientsInfoIconClicked = { clickedView ->
            showNutrientsTooltip { clickedView }
        }
    )
    /**
     * A scheme tap navigates with the view model's current crop, the scheme id and whether the
     * scheme has products.
     */
    private val schemesAdapter = FertilizerCalculatorAdapter(
        onCombinationClicked = { schemeItem ->
            navigation.navigateToCombination(
                findNavController(),
                viewModel.currentCrop,
                schemeItem.schemeId,
                schemeItem.hasProducts,
            )
        },
        onFertilizerPromotionInfoIconClicked = { warning ->
            when (warning) {
                // TSP is the only promotion case handled here, and it opens its info dialog as a
                // child fragment.
                FertilizerPromotion.TSP -> {
                    FertilizerTspInfoDialog.show(childFragmentManager)
                }
            }
        }
    )
    /**
     * Because view types are not isolated, the child adapters report their own view type ids, so
     * the decoration's check for view type 3 sees the raw value in every child.
     */
    private val adapter: ConcatAdapter by lazy {
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()

        ConcatAdapter(config, loadingAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)

        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        // The bindingAdapter is the child adapter, so with 3 rows in a child the row at position 2
        // matches, because 2 + 1 >= 3.
        binding.content.addItemDecoration(
            DistanceItemDecoration(
                dpDistance = 24.dpToPx.toInt(),
                // Only the last item of view type 3 in its adapter gets the extra distance.
                isRelevant = { viewHolder: RecyclerView.ViewHolder, _: RecyclerView ->
                    val adapter = viewHolder.bindingAdapter ?: return@DistanceItemDecoration false
                    viewHolder.itemViewType == 3
                            && viewHolder.bindingAdapterPosition + 1 >= adapter.itemCount
                }
            )
        )

        // The fraction is the collapsed share of the scroll range. For example, an offset of -150
        // with a range of 300 gives 0.5.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            currentAppBarScrollFraction = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange

            // The toolbar update is posted to run outside the listener callback. The isAdded check
            // skips it if the fragment has been detached by the time it runs.
            binding.appBar.post {
                if (!isAdded) return@post
                currentAppBarScrollFraction?.let(::updateToolbarUi)
            }
        })
        // The title margin depends on this button's measured width, so the last known fraction is
        // applied again after each relayout.
        binding.cropSelectionButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.appBar.post {
                if (!isAdded) return@post
                currentAppBarScrollFraction?.let(::updateToolbarUi)
            }
        }

        // The loading, error and content states each rebuild the concat adapter's set of children.
        viewModel.inputItems.observe(viewLifecycleOwner) { inputItemsState ->
            when (inputItemsState) {
                is Loading -> showLoading()
                is Failure -> showErrorOnStart(inputItemsState.failureType)
                is Success -> {
                    // The items are set before showContent attaches the adapter, so the rows
                    // appear with their data.
                    inputAdapter.updateItems(inputItemsState.data)
                    showContent()
                }
            }
        }
        // Scheme items are updated even while the schemes adapter is not attached. They show once
        // showContent adds it.
        viewModel.schemeItems.observe(viewLifecycleOwner) { items ->
            schemesAdapter.updateItems(items)
        }
        viewModel.cropSelection.observe(viewLifecycleOwner) { cropSelectionUiState ->
            bindCropSelection(cropSelectionUiState)
        }
        // Only a true value triggers the scroll. onScrolledToResults is called at once, before the
        // posted scroll runs.
        viewModel.scrollToResult.observe(viewLifecycleOwner) { shouldScrollToResult ->
            if (shouldScrollToResult) {
                binding.content.post {
                    if (!isAdded) return@post
                    binding.appBar.setExpanded(false, true)
                    // scrollToItem ignores a negative position, so nothing moves if no position is
                    // found.
                    scrollToItem(adapter.findAbsoluteAdapterPosition(schemesAdapter, position = 0))
                }
                viewModel.onScrolledToResults()
            }
        }
    }

    /**
     * The click listener is set again on each emission, so the dialog always gets the latest
     * state.
     */
    fun bindCropSelection(cropSelectionUiState: FertilizerCalculatorCropSelectionUiState) {
        binding.cropSelectionButton.setOnClickListener {
            showCropSelectionDialog(cropSelectionUiState)
        }
        binding.cropSelectionButton.isEnabled = cropSelectionUiState.isSelectionEnabled

        // The transition runs only when a crop was already shown, so the first bind has no
        // animation. It is skipped when the layout has no cropSelectionContent.
        if (binding.cropSelectionButton.selectedCrop != null) {
            binding.cropSelectionContent?.let { layout ->
                TransitionManager.beginDelayedTransition(layout, AutoTransition())
            }
        }
        binding.cropSelectionButton.bindCrop(cropSelectionUiState.currentCrop)
    }

    fun showCropSelectionDialog(cropSelectionUiState: FertilizerCalculatorCropSelectionUiState) {
        val dialogArguments = CropSelectionArgumentsFactory.createFocusCropSelectionArguments(
            context = requireContext(),
            focusCrops = cropSelectionUiState.userSelectedFocusCrops,
            otherCrops = cropSelectionUiState.otherSelectableCrops,
        )
        // Choosing the crop that is already current does not call setCrop.
        CropSelectionDialog.show(this, dialogArguments, { selectedCrop ->
            if (selectedCrop != cropSelectionUiState.currentCrop) {
                viewModel.setCrop(selectedCrop)
            }
        })
    }

    /**
     * Logs the start of an edit, then opens the dialog with the current and original NPK values. A
     * null box opens it with no focused input.
     */
    fun showEditNpkValues(
        nutrientBox: FertilizerNutrientsView.Box?,
        npkCombinationState: NpkCombinationState,
    ) {
        analyticsService.onCalculatorEditCustomInput()
        val inputNpkValues = viewModel.currentNpkCombination
        val initialCombination = viewModel.originNpkCombination
        EditNpkCombinationDialog.show(
            this,
            inputNpkValues,
            initialCombination,
            npkCombinationState,
            when (nutrientBox) {
                FertilizerNutrientsView.Box.N -> EditNpkCombinationDialog.NpkInputFocus.NITROGEN
                FertilizerNutrientsView.Box.P -> EditNpkCombinationDialog.NpkInputFocus.PHOSPHORUS
                FertilizerNutrientsView.Box.K -> EditNpkCombinationDialog.NpkInputFocus.POTASSIUM
                null -> null
            }
        ) { combination ->
            viewModel.setNpkCombination(combination)
            analyticsService.onCalculatorStoreCustomInput(
                crop = viewModel.currentCrop.key,
                n = combination.nitrogenValue,
                p = combination.phosphorusValue,
                k = combination.potassiumValue
            )
        }
    }


    /**
     * All three children are removed, so the list is empty behind the dialog. FATAL closes the
     * activity and RETRY asks the view model to load again.
     */
    fun showErrorOnStart(type: FailureType) {
        adapter.removeAdapter(inputAdapter)
        adapter.removeAdapter(schemesAdapter)
        adapter.removeAdapter(loadingAdapter)
        ErrorDialog.show(this, type) {
            when (type) {
                FailureType.FATAL -> requireActivity().finish()
                FailureType.RETRY -> viewModel.retryLoadContent()
            }
        }
    }

    /**
     * removeAdapter returns false for an adapter that is not attached, so calling it in any state
     * is harmless.
     */
    private fun showLoading() {
        adapter.removeAdapter(inputAdapter)
        adapter.removeAdapter(schemesAdapter)
        adapter.addAdapter(loadingAdapter)
    }

    /**
     * addAdapter appends to the end, so the input rows must be added before the scheme rows.
     */
    private fun showContent() {
        adapter.removeAdapter(loadingAdapter)
        adapter.addAdapter(inputAdapter)
        adapter.addAdapter(schemesAdapter)
    }

    /**
     * SNAP_TO_START brings the target row to the top. The speed works out to 60 / densityDpi ms
     * per pixel: at 420 dpi that is about 0.143 ms, so 1000 px takes about 143 ms.
     */
    fun scrollToItem(itemPosition: Int) {
        if (itemPosition >= 0) {
            binding.content.layoutManager?.let { layoutManager ->
                val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }

                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return 60f / displayMetrics.densityDpi
                    }
                }
                smoothScroller.targetPosition = itemPosition
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * The tooltip sits below the anchor the finder returns inside the content list. Any touch on
     * the background dismisses it.
     */
    private fun showNutrientsTooltip(anchorFinder: () -> View?) {
        TooltipBox.Builder(requireActivity(), this.viewLifecycleOwner)
            .asDarkTooltip()
            .setMessage(ResR.string.fields_details_nutrient_tooltip_text)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true),
                )
            )
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    tooltipGravity = TooltipBox.TooltipGravity.BOTTOM
                )
            )
            .setAnchorFinder(binding.content, anchorFinder)
            .show()
    }

    /**
     * At a fraction of 0.5 the alpha is 0.25. At a density of 2.625 with a 200 px wide button, the
     * margin is 63 px + 100 px = 163 px.
     */
    private fun updateToolbarUi(appBarScrollFraction: Float) {
        val cropSelectionTextAlpha = appBarContentInterpolator.getInterpolation(1f - appBarScrollFraction)
        val titleMarginEnd = CROP_SELECTION_BUTTON_START_MARGIN.dpToPx +
            binding.cropSelectionButton.measuredWidth * appBarScrollFraction
        // Both properties are written only when their values change, which avoids needless redraws
        // and relayouts on every offset tick.
        if (cropSelectionTextAlpha != binding.cropSelectionText.alpha) {
            binding.cropSelectionText.alpha = cropSelectionTextAlpha
        }
        // The margin is truncated to whole pixels before it is compared and set.
        if (titleMarginEnd.toInt() != binding.toolbar.titleMarginEnd) {
            binding.toolbar.titleMarginEnd = titleMarginEnd.toInt()
        }
    }

    companion object {
        /**
         * The base end margin of the title in dp, used while the app bar is fully expanded.
         */
        private const val CROP_SELECTION_BUTTON_START_MARGIN = 24
    }
}
