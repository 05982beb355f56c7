/*
 * Shows a diagnosis result as one RecyclerView list built from six sections, each fed by a
 * LiveData of one of four view models. The sections are the result, treatments, application
 * instructions, crop-stage pathogens, a survey and feedback. Every observer replaces its own
 * section and calls showItems, which hands the joined list to the adapter, so the section order
 * stays fixed whatever order the data arrives in. The main view model's state and the treatments'
 * products are forwarded into the other view models. Adapter callbacks route taps to navigation
 * interfaces, dialogs, tooltips and view model calls.
 */
package com.lanrotro.plantix.diagnosis

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.diagnosis.adapter.DiagnosisOverviewItemsAdapter
import com.lanrotro.plantix.diagnosis.databinding.FragmentDiagnosisOverviewBinding
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStagePathogensRowItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStageSelectionItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewHealthyRecommendationsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPesticideItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsCropSelectionItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewTtsItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.diagnosis.ui.CropStageSelectionMenu
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.dukaan_ui.DukaanProductSearchDialog
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.navigation.LibraryNavigation
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem
import com.lanrotro.plantix.navigation.PlantProtectionProductNavigation
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPCalculatorValueInputDialog
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.DiagnosisNavigation
import com.lanrotro.plantix.plant_protection_product.PlantProtectionProductActivity
import com.lanrotro.plantix.plant_protection_product.PlantProtectionProductArguments
import com.lanrotro.plantix.tts.InstallTextToSpeechLanguageDialog
import com.lanrotro.plantix.tts_media_player.ui.isErrorState
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The result of a diagnosis: the detected pathogen (or healthy crop) with the user's photo.
 */
@AndroidEntryPoint(Fragment::class)
internal class DiagnosisOverviewFragment :
    Hilt_DiagnosisOverviewFragment(R.layout.fragment_diagnosis_overview) {

    /**
     * The four navigation interfaces are field-injected by Hilt when the fragment attaches; the
     * adapter's callbacks read them only on taps, which come later.
     */
    @Inject
    lateinit var navigation: DiagnosisNavigation

    @Inject
    lateinit var dukaanNavigation: DukaanNavigation

    @Inject
    lateinit var pppNavigation: PlantProtectionProductNavigation

    @Inject
    lateinit var libraryNavigation: LibraryNavigation

    private val binding by viewBinding(FragmentDiagnosisOverviewBinding::bind)
    /**
     * All four view models are scoped to this fragment; the three besides viewModel receive the
     * overview's state and products through the bind calls in onViewCreated.
     */
    private val viewModel: DiagnosisOverviewViewModel by viewModels()
    private val treatmentsViewModel: DiagnosisOverviewTreatmentsViewModel by viewModels()
    private val surveyViewModel: DiagnosisOverviewSurveyViewModel by viewModels()
    private val pppViewModel: DiagnosisOverviewPPPViewModel by viewModels()
    /**
     * Each section starts empty, so showItems can run before all data has arrived; an empty
     * section simply adds no rows.
     */
    private var resultItems = emptyList<DiagnosisOverviewItem>()
    private var treatmentItems = emptyList<DiagnosisOverviewItem>()
    private var pppItems = emptyList<DiagnosisOverviewItem>()
    private var cropStageItems = emptyList<DiagnosisOverviewItem>()
    /**
     * Holds the crop stage tooltip while it is up, so the flag observer can dismiss it; it is null
     * otherwise.
     */
    private var cropStageTooltip: TooltipBox? = null
    /**
     * Set on the first attempt and never reset in this fragment, so the tooltip is tried at most
     * once per fragment instance, even though the items observer and the flag observer both ask
     * for it.
     */
    private var isCropStageTooltipShown = false
    private var surveyItems = emptyList<DiagnosisOverviewItem>()
    private var feedbackItems = emptyList<DiagnosisOverviewItem>()
    /**
     * The adapter is created with the fragment, before the view exists; its lambdas reach binding,
     * the view models and navigation only when a row is tapped.
     */
    private val adapter = DiagnosisOverviewItemsAdapter(
        onChangePathogen = {
            navigation.navigateToCropDetected(findNavController(), viewModel.imageId, true)
        },
        onHealthyRecommendationsExpandClicked = ::onHealthyRecommendationsExpandClicked,
        onStartChatBot = { navigation.navigateToChatBot(requireActivity(), SOURCE, viewModel.imageId) },
        onPlayTts = ::playTts,
        onFeedbackClicked = ::onFeedbackClicked,
        onCropSelectionClicked = ::onCropSelectionClicked,
        onSubmitSurveyAnswers = { question, answers, survey -> surveyViewModel.storeSurveyAnswers(question, answers, survey) },
        onSurveyBack = { question, survey -> surveyViewModel.showPreviousSurveyQuestion(question, survey) },
        onCloseSurvey = { surveyViewModel.onCloseSurvey() },
        onPesticideClicked = ::onPesticideClicked,
        onOpenCalculatorClicked = ::onCalculatorOpen,
        onProductSearchClicked = {
            DukaanProductSearchDialog.show(this, pppViewModel.productSearchSections, SOURCE) { product, sectionType ->
                if (product != null) pppViewModel.setSelectedProduct(product, sectionType)
            }
        },
        onRetryLoadTreatmentClicked = { pppViewModel.retryLoadApplicationInstructions() },
        onProductCardClicked = { product, _, _ ->
            startActivity(dukaanNavigation.getProductDetailsIntent(requireContext(), product.productId, SOURCE))
        },
        onPreHarvestInfoIconClicked = ::showPreHarvestTooltip,
        onWeatherSprayTimeClicked = { pppNavigation.navigateToWeather(requireActivity()) },
        onViewAllProductsClicked = { item ->
            startActivity(dukaanNavigation.getPathogenProductsIntent(requireContext(), item.crop, item.pathogenId, ControlMethod.CURATIVE))
        },
        onCropStageSelectionClicked = { chip, item -> CropStageSelectionMenu(chip).show(item.cropStages, viewModel::setCropStage) },
        onCropStagePathogenClicked = ::onCropStagePathogenClicked,
    )

    /**
     * The tapped pathogen's id and default image name open its details in the library with
     * TREAT_NOW, for the crop of its row.
     */
    private fun onCropStagePathogenClicked(pathogen: PathogenRowItem, item: DiagnosisOverviewCropStagePathogensRowItem) {
        libraryNavigation.navigateToPathogenDetails(
            requireActivity(), item.crop, pathogen.pathogen.id, pathogen.pathogen.defaultImageName, SOURCE, PathogenTreatmentType.TREAT_NOW
        )
    }

    /** Points once at the crop stage choice, brought into view; closing it, or picking a stage, marks it seen. */
    private fun showCropStageTooltip() {
        // Searches only the crop stage section; its position in the full list is this index plus
        // the sizes of the three sections before it.
        val position = cropStageItems.indexOfFirst { it is DiagnosisOverviewCropStageSelectionItem }
        // The flag is set before any waiting, so a second call during the wait for layout returns
        // at once.
        if (isCropStageTooltipShown || position < 0) return
        isCropStageTooltipShown = true
        // For example, 3 result rows, 2 treatment rows, 4 instruction rows and the choice at index
        // 0 of its section give position 9.
        binding.content.scrollToPosition(resultItems.size + treatmentItems.size + pppItems.size + position)
        // The list shows the choice after its next layout.
        binding.content.doOnNextLayout {
            // The flag may have turned false while the list waited for layout; in that case
            // nothing is shown.
            if (viewModel.showCropStageTooltip.value != true) return@doOnNextLayout
            cropStageTooltip = TooltipBox.Builder(context = requireContext(), lifecycleOwner = viewLifecycleOwner)
                .asDarkTooltip()
                .setTitle(com.lanrotro.plantix.res.R.string.diagnosis_overview_crop_stage_tooltip_title)
                .setMessage(com.lanrotro.plantix.res.R.string.diagnosis_overview_crop_stage_tooltip_message)
                .setHighlightAnchor(
                    TooltipBox.HighlightAnchorParams(windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(false))
                )
                .setTooltipBoxParams(TooltipBox.TooltipBoxParams(tooltipGravity = TooltipBox.TooltipGravity.BOTTOM))
                .setAnchorFinder(anchorView = binding.content) {
                    // A later update of the list may have moved the choice out of view again: the list scrolls back to it.
                    binding.content.findViewById<View>(R.id.crop_stage_selection) ?: null.also {
                        // When the choice's view is not attached, the finder returns null after
                        // scrolling, so this call yields no anchor. The index here comes from the
                        // adapter's current items, not from the section sums used above.
                        val at = adapter.items.orEmpty().indexOfFirst { it is DiagnosisOverviewCropStageSelectionItem }
                        if (at >= 0) binding.content.scrollToPosition(at)
                    }
                }
                .onTooltipDismissed { _, _ ->
                    cropStageTooltip = null
                    // The reference is cleared first, so the flag observer finds nothing left to
                    // dismiss; the view model then records the tooltip as seen.
                    viewModel.setCropStageTooltipSeen()
                }
                .show()
        }
    }

    /** The dosage entered in the dialog is calculated for the treatment of the picked product. */
    private fun onCalculatorOpen(treatmentInput: PPPDosageCalculatorContent.TreatmentInput) {
        // Gunta is offered as a unit only when the view model reports the user's country as India,
        // and a null result starts no calculation.
        PPPCalculatorValueInputDialog.show(
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner,
            showGuntaUnit = pppViewModel.isUserCountryIndia,
            inputParams = treatmentInput.inputParams,
            outputCallback = { inputParams ->
                if (inputParams != null) pppViewModel.onCalculate(inputParams, treatmentInput.treatment)
            }
        )
    }

    /**
     * getViewAfterShow returns the tapped icon itself as the anchor, so no lookup or scrolling is
     * needed, unlike the crop stage tooltip.
     */
    private fun showPreHarvestTooltip(anchorView: View) {
        TooltipBox.Builder(context = requireContext(), lifecycleOwner = viewLifecycleOwner)
            .asDarkTooltip()
            .setTitle(com.lanrotro.plantix.res.R.string.plant_protection_product_pre_harvest_tooltip_title)
            .setMessage(com.lanrotro.plantix.res.R.string.plant_protection_product_pre_harvest_tooltip_message)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true))
            )
            .setTooltipBoxParams(TooltipBox.TooltipBoxParams(tooltipGravity = TooltipBox.TooltipGravity.BOTTOM))
            .setAnchorFinder(anchorView = binding.content, getViewAfterShow = { anchorView })
            .show()
    }

    /**
     * Opens the pesticide's own product screen for the row's crop and pathogen, always with the
     * CURATIVE control method, as the view-all products link does.
     */
    private fun onPesticideClicked(item: DiagnosisOverviewPesticideItem) {
        val arguments = PlantProtectionProductArguments(
            plantProtectionProductId = item.pesticide.id,
            source = SOURCE,
            crop = item.crop,
            pathogenId = item.pathogenId,
            controlMethod = ControlMethod.CURATIVE
        )
        startActivity(PlantProtectionProductActivity.getStartIntent(requireContext(), arguments))
    }

    private fun onHealthyRecommendationsExpandClicked(item: DiagnosisOverviewHealthyRecommendationsItem) {
        // The new state is the negation of the tapped row's state and is stored in the view model
        // before the copy is made. For example, a collapsed row stores true and is shown as a copy
        // with isExpanded true.
        viewModel.isHealthyRecommendationsExpanded = !item.isExpanded
        val expandedItem = item.copy(isExpanded = viewModel.isHealthyRecommendationsExpanded)
        // Rows are compared with ==, so the row equal to the tapped item is swapped. A later
        // diagnosis result replaces resultItems wholesale and drops this local swap.
        resultItems = resultItems.map { if (it == item) expandedItem else it }
        showItems()
    }

    /**
     * The sections in their steps' order: the result, its treatment, the application instructions (a healthy result: the crop's
     * pathogens by stage), the survey; the feedback last.
     */
    private fun showItems() = adapter.update(resultItems + treatmentItems + pppItems + cropStageItems + surveyItems + feedbackItems)

    /** The treatments are shown again for the crop the user picks. */
    private fun onCropSelectionClicked(item: DiagnosisOverviewProductsCropSelectionItem) {
        // The dialog lists the item's available and unavailable crops apart, and the picked crop
        // goes to treatmentsViewModel.changeCrop.
        CropSelectionDialog.show(
            this,
            CropSelectionArgumentsFactory.createFocusCropSelectionArguments(requireContext(), item.availableCrops, item.unavailableCrops),
            treatmentsViewModel::changeCrop,
        )
    }

    private fun onFeedbackClicked(rating: FeedbackUserRating) {
        // True selects the sheet's positive form; the sheet's result reaches the view model
        // together with the rating.
        DiagnosisFeedback.showBottomSheet(this, rating == FeedbackUserRating.POSITIVE) { result ->
            viewModel.onFeedbackGiven(rating, result)
        }
    }

    private fun playTts(item: DiagnosisOverviewTtsItem) {
        // The checks run in order. A missing TTS language is offered for install, and the setup is
        // restarted after the dialog. Otherwise a muted device gets a volume hint. Only when
        // neither applies is the item played.
        when {
            treatmentsViewModel.isTtsLanguageInstallRequired ->
                InstallTextToSpeechLanguageDialog.show(this) { treatmentsViewModel.restartTtsSetup() }
            treatmentsViewModel.isAudioMuted ->
                showToast(com.lanrotro.plantix.res.R.string.tts_turn_up_volume, Toast.LENGTH_LONG)
            else -> treatmentsViewModel.playTts(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
        // The list gets its layout manager and the single adapter before any observer can deliver
        // items.
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        // Only Success shows the list and replaces the result section. Loading shows the progress
        // alone, while Failure hides both and opens the error dialog.
        viewModel.diagnosisResult.observe(viewLifecycleOwner) { result ->
            binding.progress.isVisible = result is Loading
            binding.content.isVisible = result is Success
            when (result) {
                is Failure -> showError(result.failureType)
                is Loading -> Unit
                is Success -> {
                    resultItems = result.data
                    showItems()
                }
            }
        }
        // Each new overview state is handed to the three other view models.
        viewModel.overviewUiState.observe(viewLifecycleOwner) {
            treatmentsViewModel.bindUiState(it)
            surveyViewModel.bindDiagnosisUiState(it)
            pppViewModel.bindOverviewUiState(it)
        }
        // Products loaded by the treatments view model feed both the survey and the application
        // instructions.
        treatmentsViewModel.dukaanProducts.observe(viewLifecycleOwner) {
            surveyViewModel.bindProducts(it)
            pppViewModel.bindProductUiState(it)
        }
        pppViewModel.applicationInstructionsItems.observe(viewLifecycleOwner) {
            pppItems = it
            showItems()
        }
        surveyViewModel.surveyItemsLiveData.observe(viewLifecycleOwner) {
            surveyItems = it
            showItems()
        }
        treatmentsViewModel.treatments.observe(viewLifecycleOwner) {
            treatmentItems = it
            showItems()
        }
        viewModel.feedbackItemsLiveData.observe(viewLifecycleOwner) {
            feedbackItems = it
            showItems()
        }
        // When the crop stage rows arrive and the flag is already true, the tooltip is requested
        // here; the flag observer below covers the flag turning true later.
        viewModel.cropStageItemsLiveData.observe(viewLifecycleOwner) {
            cropStageItems = it
            showItems()
            if (viewModel.showCropStageTooltip.value == true) showCropStageTooltip()
        }
        // False dismisses a tooltip that is up; showCropStageTooltip guards itself against a
        // second showing.
        viewModel.showCropStageTooltip.observe(viewLifecycleOwner) { show ->
            if (show) showCropStageTooltip() else cropStageTooltip?.dismiss()
        }
        // The treatments view model receives the view's lifecycle events, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(treatmentsViewModel)
        binding.mediaPlayerOverlay.overlayListener = treatmentsViewModel.mediaOverlayListener
        treatmentsViewModel.mediaPlayerUiState.observe(viewLifecycleOwner) { overlayState ->
            binding.mediaPlayerOverlay.bindUiState(overlayState)
            // An error state of the player is also reported with a generic toast.
            if (overlayState.isErrorState()) showToast(com.lanrotro.plantix.res.R.string.error_something_went_wrong)
        }
        // Scrolls to the first row whose view type matches, and does nothing when none matches.
        // For example, types [1, 4, 4, 7] with viewType 4 scroll to position 1.
        treatmentsViewModel.scrollToViewType.observe(viewLifecycleOwner) { viewType ->
            val position = (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == viewType }
            if (position != null) binding.content.smoothScrollToPosition(position)
        }
    }

    private fun showError(type: FailureType) {
        ErrorDialog.show(this, type) { action ->
            when (action) {
                // On the button, FATAL ends the activity and RETRY asks the view model to load
                // again.
                ErrorDialog.Action.BUTTON_CLICK -> when (type) {
                    FailureType.FATAL -> requireActivity().finish()
                    FailureType.RETRY -> viewModel.retry()
                }

                // Back press always finishes the activity, whatever the failure type.
                ErrorDialog.Action.BACK_PRESS -> requireActivity().finish()
            }
        }
    }

    companion object {
        /**
         * The source tag passed to the chatbot, product search, product cards, pesticide details
         * and pathogen details.
         */
        private const val SOURCE = "diagnosis"
    }
}
