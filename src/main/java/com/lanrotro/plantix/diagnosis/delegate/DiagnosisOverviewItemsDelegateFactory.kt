/*
 * Builds view-binding delegates for the diagnosis overview list, each matched by the item's
 * subclass of DiagnosisOverviewItem and registered by the overview adapter. In most factories the
 * block outside bind runs once per created view holder. It sets fixed texts, hides views that
 * these rows never use, and installs click listeners whose lambdas read the bound item only when
 * clicked. bind runs for each item shown and copies that item's data into the views. The
 * biological and chemical rows also pass the first change payload to TtsMediaUiItemDelegateHelper
 * with their title and text views keyed "KEY_TITLE" and "KEY_TEXT". Some rows, such as the chat
 * bot button and the recommendations text, have no bind at all, since their items carry nothing to
 * show.
 */
package com.lanrotro.plantix.diagnosis.delegate

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisDukaanProductsItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisDukaanProductsRecommendationsHeadBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewProductsCropSelectionBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisPathogenRecommendationsTextItemBinding
import com.lanrotro.plantix.crop_ui.CropStagePresentation
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewPathogenStagesSelectionItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewPathogenStagesStepHeadItemBinding
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewBiologicalItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStageHeadItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStagePathogensRowItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStageSelectionItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStageStepHeadItem
import com.lanrotro.plantix.pathogen_ui.databinding.PathogensRowViewBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogensStageHeadItemBinding
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewChemicalItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewFeedbackItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPathogenRecommendationsTextItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPesticideItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPesticidesHeadItem
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisPesticidesHeadItemBinding
import com.lanrotro.plantix.plant_protection_product_ui.PlantProtectionTypePresentation
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PesticideViewBinding
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsCropSelectionItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsRecommendationHeadItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsRowItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewTtsItem
import com.lanrotro.plantix.diagnosis.ui.ProductAwarenessSurveyPresentation
import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurvey
import com.lanrotro.plantix.domain.diagnosis.ProductAwarenessSurveyFlow
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.feedback_ui.databinding.FeedbackSmileySelectionBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenBiologicalBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenChemicalBinding
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItemDelegateHelper
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewHealthyRecommendationsItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewLoadingItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewSurveyItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewResultItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewVectorHintBoxItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewVectorTreatmentBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisStartChatbotButtonBinding
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewHealthyRecommendationsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewLoadingItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewResultItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewStartChatBotButtonItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewSurveyItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewVectorHintBoxItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewVectorTreatmentItem
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.survey_ui.adapter.SurveyFlowAdapter
import com.lanrotro.plantix.survey_ui.model.SurveyAnswerIcon
import com.lanrotro.plantix.res.R

/**
 * The delegates of the diagnosis overview's result section.
 */
object DiagnosisOverviewItemsDelegateFactory {

    /**
     * The detected pathogen with the user's photo; the button lets the user pick another result.
     */
    internal fun createResultItemDelegate(onChangePathogen: () -> Unit): AdapterDelegate<List<DiagnosisOverviewItem>> {
        // The step title, the button text and its listener are fixed at creation; onChangePathogen
        // receives no item, so the click does not depend on which result is bound.
        return adapterDelegateViewBinding<DiagnosisOverviewResultItem, DiagnosisOverviewItem, DiagnosisOverviewResultItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewResultItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.stepHead.stepHeadTitle.setText(R.string.diagnosis_overview_result_title)
            binding.changePathogenButton.setText(R.string.diagnosis_overview_change_pathogen)
            binding.changePathogenButton.setOnClickListener { onChangePathogen() }
            bind {
                // The step number is shown as plain decimal text, so stepNumber 1 shows "1".
                binding.stepHead.stepHeadLabel.text = item.stepNumber.toString()
                // Coil loads the photo asynchronously from its URI into the image view.
                binding.diagnosisImage.load(item.diagnosisImage.imageUri)
                binding.pathogenName.text = item.pathogen.name
                // The pathogen class is turned into its string resource through
                // PathogenClassPresentation before it is shown.
                binding.pathogenClass.setText(PathogenClassPresentation.get(item.pathogen.pathogenClass).nameRes)
            }
        }
    }

    /**
     * The healthy crop's recommendations, one bullet point a line; the card's button toggles
     * them between their first lines and all of them.
     */
    internal fun createHealthyRecommendationsItemDelegate(
        onExpandClicked: (DiagnosisOverviewHealthyRecommendationsItem) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewHealthyRecommendationsItem, DiagnosisOverviewItem, DiagnosisOverviewHealthyRecommendationsItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewHealthyRecommendationsItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // A click only reports the bound item; the card does not expand or collapse itself. It
            // changes when an item with a flipped isExpanded is bound below.
            binding.recommendationsCard.root.onExpandClicked = { onExpandClicked(item) }
            bind {
                binding.stepHead.stepHeadLabel.text = item.stepNumber.toString()
                // Each recommendation becomes a bullet line, so ["Water early", "Remove weeds"]
                // becomes "• Water early\n• Remove weeds"; an empty list gives an empty text.
                binding.recommendationsCard.root.recommendationsText = item.recommendations.joinToString("\n") { "• $it" }
                binding.recommendationsCard.root.isExpanded = item.isExpanded
            }
        }
    }

    /**
     * The row's root is itself the text view; bind fills the hint's format string with the item's
     * vector name.
     */
    internal fun createVectorHintBoxItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewVectorHintBoxItem, DiagnosisOverviewItem, DiagnosisOverviewVectorHintBoxItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewVectorHintBoxItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // getString formats the resource with vectorName as its only argument, so the hint
                // changes with each bound item.
                binding.root.text = getString(R.string.diagnosis_overview_vector_hint, item.vectorName)
            }
        }
    }

    /**
     * A virus has no product against it: its treatment is to remove the sick plants and to
     * control the vector that spreads it.
     */
    internal fun createVectorTreatmentItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewVectorTreatmentItem, DiagnosisOverviewItem, DiagnosisOverviewVectorTreatmentBinding>(
            { layoutInflater, parent -> DiagnosisOverviewVectorTreatmentBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The two instruction labels are fixed as "1" and "2" for every item, independent of
            // the step number bound below.
            binding.stepHead.stepHeadTitle.setText(R.string.pathogen_details_treatment)
            binding.instructionsLabelRemovePlantsLabel.text = "1"
            binding.instructionsLabelRemovePlantsTitle.setText(R.string.diagnosis_overview_vector_treatment_remove_plants_title)
            binding.instructionsLabelApplyProductLabel.text = "2"
            bind {
                binding.stepHead.stepHeadLabel.text = item.stepNumber.toString()
                // The virus and vector names fill the format strings; the control text takes the
                // vector name first and the virus name second.
                binding.instructionsTitle.text = getString(R.string.diagnosis_overview_vector_treatment_title, item.virusName)
                binding.instructionsLabelRemovePlantsText.text =
                    getString(R.string.diagnosis_overview_vector_treatment_remove_plants_text, item.virusName)
                binding.instructionsLabelApplyProductTitle.text =
                    getString(R.string.diagnosis_overview_vector_treatment_control_title, item.vectorName)
                binding.instructionsLabelApplyProductText.text =
                    getString(R.string.diagnosis_overview_vector_treatment_control_text, item.vectorName, item.virusName)
            }
        }
    }

    /**
     * Opens the chat bot, where the user can ask about the result.
     */
    internal fun createStartChatBotButtonItemDelegate(onStartChatBot: () -> Unit): AdapterDelegate<List<DiagnosisOverviewItem>> {
        // The button's text and listener are set once and there is no bind, since the item carries
        // nothing to show.
        return adapterDelegateViewBinding<DiagnosisOverviewStartChatBotButtonItem, DiagnosisOverviewItem, DiagnosisStartChatbotButtonBinding>(
            { layoutInflater, parent -> DiagnosisStartChatbotButtonBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.root.setText(R.string.diagnosis_overview_ask_chat_bot)
            binding.root.setOnClickListener { onStartChatBot() }
        }
    }

    /**
     * The treatment step's head; its title says whether products or general recommendations follow, and its
     * "view all" opens all the products when the row shows only some.
     */
    internal fun createProductsRecommendationHeadItemDelegate(
        onViewAllProductsClicked: (DiagnosisOverviewProductsRecommendationHeadItem) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewProductsRecommendationHeadItem, DiagnosisOverviewItem, DiagnosisDukaanProductsRecommendationsHeadBinding>(
            { layoutInflater, parent -> DiagnosisDukaanProductsRecommendationsHeadBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The listener reads item at click time, so "view all" opens the products of whichever
            // head the holder currently shows.
            binding.viewAllButton.setOnClickListener { onViewAllProductsClicked(item) }
            // The recommended title and text stay hidden for every item of this type; bind never
            // shows them.
            binding.plantixRecommendedText.isVisible = false
            binding.plantixRecommendedTitle.isVisible = false
            bind {
                binding.stepHead.stepHeadLabel.text = item.recommendationStepNumber.toString()
                binding.stepHead.stepHeadTitle.setText(item.recommendationTitle)
                // The button is visible only when hasMoreProducts is true, so a row that already
                // shows every product has no "view all".
                binding.viewAllButton.isVisible = item.hasMoreProducts
            }
        }
    }

    /**
     * The row of the shop products advised for the treatment.
     */
    internal fun createProductsRowItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewProductsRowItem, DiagnosisOverviewItem, DiagnosisDukaanProductsItemBinding>(
            { layoutInflater, parent -> DiagnosisDukaanProductsItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The row view takes the whole list of product row items at each bind.
            bind { binding.productsRow.bindProducts(item.productRowItems) }
        }
    }

    /**
     * The crop the treatments are shown for.
     */
    internal fun createProductsCropSelectionItemDelegate(
        onCropSelectionClicked: (DiagnosisOverviewProductsCropSelectionItem) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewProductsCropSelectionItem, DiagnosisOverviewItem, DiagnosisOverviewProductsCropSelectionBinding>(
            { layoutInflater, parent -> DiagnosisOverviewProductsCropSelectionBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The explanatory text above the crop button stays hidden for every item; only the
            // button's crop changes per item.
            binding.cropSelectionText.isVisible = false
            // The click hands over the bound item, which carries the selected crop the caller can
            // start the choice from.
            binding.cropSelectionButton.setOnClickListener { onCropSelectionClicked(item) }
            bind {
                binding.cropSelectionButton.bindCrop(item.selectedCrop)
            }
        }
    }

    /**
     * Shows a fixed recommendations text; there is no bind, so every item of this type looks the
     * same.
     */
    internal fun createPathogenRecommendationsTextItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewPathogenRecommendationsTextItem, DiagnosisOverviewItem, DiagnosisPathogenRecommendationsTextItemBinding>(
            { layoutInflater, parent -> DiagnosisPathogenRecommendationsTextItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.recommendationsText.setText(R.string.diagnosis_overview_recommendations_text)
        }
    }

    /**
     * The biological treatment, which the user can have read aloud.
     */
    /**
     * The head of the plant protection products; its warning shows while there are products.
     */
    internal fun createPesticidesHeadItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewPesticidesHeadItem, DiagnosisOverviewItem, DiagnosisPesticidesHeadItemBinding>(
            { layoutInflater, parent -> DiagnosisPesticidesHeadItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The warning box shows only when the item reports that there are pesticides.
            bind { binding.warnBox.isVisible = item.hasPesticides }
        }
    }

    /**
     * A plant protection product against the pathogen; a click opens it.
     */
    internal fun createPesticideItemDelegate(
        onPesticideClicked: (DiagnosisOverviewPesticideItem) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewPesticideItem, DiagnosisOverviewItem, PesticideViewBinding>(
            { layoutInflater, parent -> PesticideViewBinding.inflate(layoutInflater, parent, false) }
        ) {
            // A click on the whole card hands the bound item to onPesticideClicked.
            binding.root.setOnClickListener { onPesticideClicked(item) }
            bind {
                binding.root.name = item.pesticide.name
                // The pesticide type is resolved to its string resource through
                // PlantProtectionTypePresentation.
                binding.root.type = getString(PlantProtectionTypePresentation.get(item.pesticide.type).nameRes)
                // setBiological takes the pesticide's flag on each bind, so a recycled card shows
                // the right state for its new item.
                binding.root.setBiological(item.pesticide.isBiological)
            }
        }
    }

    /**
     * Builds the biological treatment row: its title is fixed at creation, bind sets the treatment
     * text, and the listen button hands the bound item to onPlayTts.
     */
    internal fun createBiologicalItemDelegate(
        onPlayTts: (DiagnosisOverviewTtsItem) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewBiologicalItem, DiagnosisOverviewItem, PathogenBiologicalBinding>(
            { layoutInflater, parent -> PathogenBiologicalBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.ttsMediaButton.setOnListenClicked { onPlayTts(item) }
            binding.title.setText(R.string.pathogen_alternative_treatment)
            // On a full bind the payload list is empty and getOrNull(0) is null; only a first
            // payload that is a collection reaches the helper.
            bind { payloads ->
                binding.text.text = item.treatment
                TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                    item.ttsUiState,
                    binding.ttsMediaButton,
                    payloads.getOrNull(0) as? Collection<*>,
                    binding.title to "KEY_TITLE",
                    binding.text to "KEY_TEXT",
                )
            }
        }
    }

    /**
     * The chemical treatment, which the user can have read aloud.
     */
    internal fun createChemicalItemDelegate(
        onPlayTts: (DiagnosisOverviewTtsItem) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewChemicalItem, DiagnosisOverviewItem, PathogenChemicalBinding>(
            { layoutInflater, parent -> PathogenChemicalBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.ttsMediaButton.setOnListenClicked { onPlayTts(item) }
            binding.chemicalItemTitle.setText(R.string.pathogen_chemical_treatment)
            // The chemical row's warning box stays hidden for every item; bind never shows it.
            binding.warnBox.isVisible = false
            // As in the biological row, the text is set on every bind and the first collection
            // payload is passed on with the title and text keys.
            bind { payloads ->
                binding.chemicalItemText.text = item.chemicalText
                TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                    item.ttsUiState,
                    binding.ttsMediaButton,
                    payloads.getOrNull(0) as? Collection<*>,
                    binding.chemicalItemTitle to "KEY_TITLE",
                    binding.chemicalItemText to "KEY_TEXT",
                )
            }
        }
    }

    /**
     * The smileys that rate the result; once feedback is given the row thanks the user.
     */
    internal fun createFeedbackItemDelegate(
        onFeedbackClicked: (FeedbackUserRating) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewFeedbackItem, DiagnosisOverviewItem, FeedbackSmileySelectionBinding>(
            { layoutInflater, parent -> FeedbackSmileySelectionBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.root.setTitle(getString(R.string.diagnosis_overview_feedback_title))
            // The selected rating goes straight to onFeedbackClicked without the bound item, so
            // the callback cannot tell which feedback row it came from.
            binding.root.setOnFeedbackClicked(onFeedbackClicked)
            bind {
                if (item.isFeedbackSelected) binding.root.showThankYou(false)
            }
        }
    }

    /**
     * A section that is still loading.
     */
    internal fun createLoadingItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewLoadingItem, DiagnosisOverviewItem, DiagnosisOverviewLoadingItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewLoadingItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // The top margin comes from the item, converted from dp with dpToPx, so loading
                // rows in different places can sit at different distances from the row above.
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = item.topMarginDp.dpToPx.toInt() }
            }
        }
    }

    /**
     * The survey's current question, or its thanks once finished; product awareness questions
     * and answers are worded by their presentation.
     */
    internal fun createSurveyItemDelegate(
        onSubmitAnswers: (SurveyQuestion, List<SurveyAnswer>, DiagnosisSurvey) -> Unit,
        onBack: (SurveyQuestion, DiagnosisSurvey) -> Unit,
        onClose: () -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewSurveyItem, DiagnosisOverviewItem, DiagnosisOverviewSurveyItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewSurveyItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The survey adapter is created once per view holder. Product awareness questions and
            // answers are worded through their presentation from the context's resources, and
            // every other question or answer falls back to SurveyFlowAdapter.Default.
            val surveyAdapter = object : SurveyFlowAdapter.Default() {
                override fun getQuestionText(question: SurveyQuestion): CharSequence =
                    if (question is ProductAwarenessSurveyFlow.Question) {
                        ProductAwarenessSurveyPresentation.getQuestion(question, context.resources)
                    } else {
                        super.getQuestionText(question)
                    }

                override fun getAnswerTextAndIcon(answer: SurveyAnswer): Pair<CharSequence, SurveyAnswerIcon?> =
                    if (answer is ProductAwarenessSurveyFlow.Answer) {
                        ProductAwarenessSurveyPresentation.getAnswer(answer, context.resources)
                    } else {
                        super.getAnswerTextAndIcon(answer)
                    }
            }
            binding.questionFlow.adapter = surveyAdapter
            // Each callback reads item.surveyFlow when it fires, so it passes the flow of the
            // survey item bound at that moment.
            surveyAdapter.onSubmitAnswers = { question, answers -> onSubmitAnswers(question, answers, item.surveyFlow) }
            // A skipped question is submitted with an empty answer list, so the receiver sees it
            // the same way as a submission without answers.
            surveyAdapter.onSkipQuestion = { question -> onSubmitAnswers(question, emptyList(), item.surveyFlow) }
            surveyAdapter.onBack = { question -> onBack(question, item.surveyFlow) }
            binding.surveyFinishedView.surveyFinishedCloseButton.setOnClickListener { onClose() }
            binding.surveyStepHead.stepHeadTitle.setText(R.string.diagnosis_overview_survey_title)
            bind {
                binding.surveyStepHead.stepHeadLabel.text = item.stepNumber.toString()
                // A finished survey shows only its thanks view; the sub text and the question flow
                // are hidden.
                binding.surveyFinishedView.root.isVisible = item.isFinished
                binding.surveySubText.isVisible = !item.isFinished
                binding.questionFlow.isVisible = !item.isFinished
                // showQuestion is called only while the survey is unfinished, with the selected
                // answers so a rebind keeps the user's choices.
                if (!item.isFinished) surveyAdapter.showQuestion(item.question, item.selectedAnswers, item.surveyFlow)
            }
        }
    }

    /**
     * The head of the step that lists the crop's pathogens by stage.
     */
    internal fun createCropStageStepHeadItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewCropStageStepHeadItem, DiagnosisOverviewItem, DiagnosisOverviewPathogenStagesStepHeadItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewPathogenStagesStepHeadItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.stepHead.stepHeadTitle.setText(R.string.diagnosis_overview_pathogen_stages_step_head_title)
            // Only the step number changes per item; the title is set once at creation.
            bind { binding.stepHead.stepHeadLabel.text = item.stepNumber.toString() }
        }
    }

    /**
     * The picked crop stage; its chip opens the choice of the crop's stages.
     */
    internal fun createCropStageSelectionItemDelegate(
        onCropStageSelectionClicked: (View, DiagnosisOverviewCropStageSelectionItem) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewCropStageSelectionItem, DiagnosisOverviewItem, DiagnosisOverviewPathogenStagesSelectionItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewPathogenStagesSelectionItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The clicked chip view is passed along with the bound item.
            binding.cropStageSelection.setOnClickListener { onCropStageSelectionClicked(it, item) }
            bind {
                // With no selected stage the chip's text is set to null, which leaves it empty.
                binding.cropStageSelection.text = item.selectedCropStage?.let { getString(CropStagePresentation.get(it).nameRes) }
                // isEnabled comes from the item, so a disabled item's chip no longer reacts to
                // clicks.
                binding.cropStageSelection.isEnabled = item.isEnabled
            }
        }
    }

    /**
     * The picked stage's name and icon. The full list of a stage's pathogens is the library's, which
     * the diagnosis has no route to, so "view all" stays hidden.
     */
    internal fun createCropStageHeadItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewCropStageHeadItem, DiagnosisOverviewItem, PathogensStageHeadItemBinding>(
            { layoutInflater, parent -> PathogensStageHeadItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The stage head's "view all" is hidden for every item of this type.
            binding.viewAllButton.isVisible = false
            bind {
                // One presentation lookup gives both the stage's name resource and its active
                // icon.
                val stage = CropStagePresentation.get(item.cropStage)
                binding.stageName.setText(stage.nameRes)
                binding.stageIcon.setImageResource(stage.activeIconRes)
            }
        }
    }

    /**
     * The picked stage's pathogens; a card opens the pathogen's details.
     */
    internal fun createCropStagePathogensRowItemDelegate(
        onPathogenClicked: (PathogenRowItem, DiagnosisOverviewCropStagePathogensRowItem) -> Unit,
    ): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewCropStagePathogensRowItem, DiagnosisOverviewItem, PathogensRowViewBinding>(
            { layoutInflater, parent -> PathogensRowViewBinding.inflate(layoutInflater, parent, false) }
        ) {
            // A click hands over both the clicked pathogen card and the row item it sits in.
            binding.root.onRowItemClick = { onPathogenClicked(it, item) }
            bind {
                // The bound item is kept in a local value, so the completion lambda below works on
                // the item bound here even if the holder is rebound before it runs.
                val rowItem = item
                binding.root.bindPathogens(rowItem.pathogensRowItems, false) {
                    // A newly picked stage's row starts at its first pathogen.
                    if (rowItem.isInitUpdate) {
                        binding.root.scrollToPosition(0)
                        rowItem.isInitUpdate = false
                    }
                }
            }
        }
    }
}
