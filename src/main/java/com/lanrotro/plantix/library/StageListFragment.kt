/*
 * Shows the library's crop stage list: a toolbar with a crop picker above a RecyclerView whose
 * rows come from four item adapters chained in one ConcatAdapter. onViewCreated observes the stage
 * list view model's load results and crop selection state and passes them to those adapters. An
 * activity-scoped ad view model supplies the ad rows, and onResume shows any interstitial ad it
 * holds. App bar scrolling fades the crop label and moves the toolbar title margin through
 * updateToolbarUi. Row clicks go to the injected navigation, and picking a different crop asks the
 * view model to reload.
 */
package com.lanrotro.plantix.library

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.library.adapter.StageListItemsAdapter
import com.lanrotro.plantix.library.databinding.FragmentLibraryStageListBinding
import com.lanrotro.plantix.library.model.StageListErrorItem
import com.lanrotro.plantix.library.model.StageListLoadingItem
import com.lanrotro.plantix.mobile_ads_ui.InterstitialAdFragment
import com.lanrotro.plantix.navigation.LibraryNavigation
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.recycler_view.DividerItemDecoration
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.absoluteValue

@AndroidEntryPoint(Fragment::class)
class StageListFragment : Hilt_StageListFragment(R.layout.fragment_library_stage_list) {

    val binding by viewBinding(FragmentLibraryStageListBinding::bind)
    val viewModel: StageListViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and outlives this fragment.
     */
    val adViewModel: StageListAdViewModel by activityViewModels()
    /**
     * Built with the default factor, so it returns the input squared.
     */
    private val appBarContentInterpolator = AccelerateInterpolator()
    /**
     * Holds the ad rows shown at the top of the list, fed by the ad view model's
     * below-crop-selection LiveData.
     */
    private val belowCropSelectionAdItemAdapter = StageListItemsAdapter()
    @Inject
    lateinit var navigation: LibraryNavigation
    @Inject
    lateinit var analyticsService: AnalyticsService
    /**
     * Lazy, so it is first built from onViewCreated callbacks, after Hilt has injected the
     * lateinit fields.
     */
    val pathogensHeadAdapter: StageListItemsAdapter by lazy {
        StageListItemsAdapter(
            onRetryClicked = {
                when (it) {
                    // A fatal failure closes the whole activity, while a retryable one asks the
                    // view model to load again.
                    FailureType.FATAL -> requireActivity().finish()
                    FailureType.RETRY -> viewModel.retry()
                }
            }
        )
    }
    /**
     * Both click paths pass the same "pathogen_list" source string to navigation, and the detail
     * path tells the ad view model first.
     */
    val pathogensAdapter: StageListItemsAdapter by lazy {
        StageListItemsAdapter(
            onPathogenListingItemClicked = { cropStage, crop ->
                navigation.navigateToPathogenList(
                    navController = findNavController(),
                    crop = crop,
                    libraryContent = cropStage,
                    listSourceForTracking = "pathogen_list",
                )
            },
            onPestItemClicked = { position, previewImage, treatmentPreviewType, crop ->
                adViewModel.onPathogenDetailsOpened()
                navigation.navigateToPathogenDetails(
                    activity = requireActivity(),
                    crop = crop,
                    position = position,
                    previewImage = previewImage,
                    listSource = "pathogen_list",
                    treatmentPreviewType = treatmentPreviewType,
                )
            }
        )
    }

    val diagnosisAdapter: StageListItemsAdapter by lazy {
        StageListItemsAdapter(
            onDiagnoseNowClicked = {
                navigation.navigateToCamera(requireActivity(), "library_stage_list")
            }
        )
    }

    /**
     * Stays null until the app bar reports its first offset, so posted toolbar updates do nothing
     * before then.
     */
    private var currentAppBarScrollFraction: Float? = null
    private val adapter by lazy {
        // View types are not isolated, so each child adapter's own type values reach the
        // decoration below unchanged.
        ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setHomeButtonEnabled(true)

        // Bound to the fragment lifecycle rather than the view lifecycle, so the ad view model
        // follows the fragment itself.
        lifecycle.addObserver(adViewModel)
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        val dividerColor = ContextCompat.getColor(
            requireContext(),
            com.lanrotro.plantix.ui.R.color.m3_outline_variant
        )
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor,
                0.5f.dpToPx,
                16.dpToPx,
                side = DividerItemDecoration.Side.TOP,
                shouldDrawDivider = { olderType, newerType, viewHolder ->
                    newerType == 1 && olderType == 2
                }
            )
        )

        // Failure and Loading replace the list with a single placeholder row, Success fills the
        // three content sections, and every result is also passed to the ad view model.
        viewModel.pathogenList.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Failure -> showError(result.failureType)
                is Loading -> showLoading()
                is Success -> {
                    pathogensHeadAdapter.update(result.data.headerItems)
                    pathogensAdapter.update(result.data.pathogenItems)
                    diagnosisAdapter.update(result.data.diagnosisItems)
                }
            }
            adViewModel.bindUiState(result)
        }

        // Each emission rebinds the button and its listener, so the dialog always opens with the
        // latest crop lists.
        viewModel.cropSelectionUiState.observe(viewLifecycleOwner) { state ->
            binding.cropSelectionButton.bindCrop(state.currentCrop)
            binding.cropSelectionButton.setOnClickListener {
                onChangeCropClicked(state)
            }
            // Adapters are appended in display order: ad row, header, pathogens, diagnosis.
            addStageListAdapters()
        }
        adViewModel.adBelowCropSelection.observe(viewLifecycleOwner) { adItems ->
            belowCropSelectionAdItemAdapter.update(adItems)
        }

        // For example, an offset of -150 with a scroll range of 300 gives a fraction of 0.5, and a
        // fully collapsed bar gives 1.
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            currentAppBarScrollFraction = verticalOffset.absoluteValue / appBarLayout.totalScrollRange.toFloat()
            // Posting defers the update to the next frame. The isAdded check skips it if the
            // fragment has been detached by then, and the latest stored fraction is read at that
            // time.
            binding.appBar.post {
                if (isAdded) {
                    currentAppBarScrollFraction?.also { updateToolbarUi(it) }
                }
            }
        }
        // The title margin depends on the button's measured width, so it is recomputed whenever
        // the button is laid out again.
        binding.cropSelectionButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.appBar.post {
                if (isAdded) {
                    currentAppBarScrollFraction?.also { updateToolbarUi(it) }
                }
            }
        }
    }

    fun onChangeCropClicked(state: StageListViewModel.StageListCropSelectionUiState) {
        analyticsService.onLibraryChangeCrop()
        CropSelectionDialog.show(
            parentFragment = this,
            arguments = CropSelectionArgumentsFactory.createFocusCropSelectionArguments(
                context = requireContext(),
                focusCrops = state.focusCrops,
                otherCrops = state.otherCrops,
            ),
            onCropSelected = { selectedCrop ->
                if (selectedCrop !== state.currentCrop) {
                    // Runs only when the picked crop is a different instance from the current one,
                    // so re-picking the same crop triggers no tracking or reload.
                    analyticsService.onLibrarySelectCrop(cropKey = selectedCrop.key)
                    // This view is nullable in the binding, so it may be absent in some layout
                    // variants. When it is present, the layout changes caused by the new crop are
                    // animated.
                    binding.cropSelectionContent?.also { rootView ->
                        TransitionManager.beginDelayedTransition(rootView, AutoTransition())
                    }
                    viewModel.changeCrop(selectedCrop)
                }
            }
        )
    }

    private fun updateToolbarUi(scrollPercentage: Float) {
        // At fraction 0.5, the input is 0.5 and the alpha is 0.25. With a 200 px button, the
        // margin is 100 px plus 24 dp.
        val toolbarContentFraction = appBarContentInterpolator.getInterpolation(1f - scrollPercentage)
        val margin = (binding.cropSelectionButton.measuredWidth * scrollPercentage + 24.dpToPx).toInt()
        // Properties are written only when the value changes, which avoids needless relayout while
        // scrolling.
        if (toolbarContentFraction != binding.cropSelectionText.alpha) {
            binding.cropSelectionText.alpha = toolbarContentFraction
        }
        if (margin != binding.toolbar.titleMarginEnd) {
            binding.toolbar.titleMarginEnd = margin
        }
    }

    /**
     * The error row goes into the pathogen section, and every other section is emptied, including
     * the ad row.
     */
    private fun showError(errorType: FailureType) {
        pathogensAdapter.update(items = listOf(StageListErrorItem(errorType)))
        pathogensHeadAdapter.update(items = emptyList())
        diagnosisAdapter.update(items = emptyList())
        belowCropSelectionAdItemAdapter.update(items = emptyList())
    }

    private fun showLoading() {
        pathogensAdapter.update(items = listOf(StageListLoadingItem))
        pathogensHeadAdapter.update(items = emptyList())
        diagnosisAdapter.update(items = emptyList())
        belowCropSelectionAdItemAdapter.update(items = emptyList())
    }

    /**
     * Order here sets the on-screen order of the sections in the concatenated list.
     */
    fun addStageListAdapters() {
        adapter.addAdapter(belowCropSelectionAdItemAdapter)
        adapter.addAdapter(pathogensHeadAdapter)
        adapter.addAdapter(pathogensAdapter)
        adapter.addAdapter(diagnosisAdapter)
    }

    override fun onResume() {
        super.onResume()
        // The ad is cleared right after it is shown, so a later resume does not show it again.
        val interstitialAd = adViewModel.interstitialAd
        if (interstitialAd != null) {
            InterstitialAdFragment.show(requireActivity(), interstitialAd)
            adViewModel.clearInterstitialAd()
        }
    }
}
