/*
 * Lists the diagnosis overview's rows by registering a delegate for each row type from two
 * factories, wiring each delegate to the callbacks passed into the constructor. The callbacks are
 * handed over once, at construction; those with no-op defaults may be left out by callers whose
 * screen has no such rows. itemList is the adapter's single backing list, assigned to items once.
 * update diffs it against the new list with PayloadDiffCallback.Default, copies the new items in
 * and dispatches the changes. Rows are therefore inserted, moved or partially rebound rather than
 * all redrawn.
 */
package com.lanrotro.plantix.diagnosis.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.diagnosis.delegate.DiagnosisOverviewItemsDelegateFactory
import com.lanrotro.plantix.diagnosis.delegate.DiagnosisOverviewPPPItemsDelegateFactory
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStagePathogensRowItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStageSelectionItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPesticideItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewHealthyRecommendationsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsCropSelectionItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsRecommendationHeadItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewTtsItem
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurvey
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.dukaan_ui.ProductDialogSearchItem
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class DiagnosisOverviewItemsAdapter(
    onChangePathogen: () -> Unit,
    onHealthyRecommendationsExpandClicked: (DiagnosisOverviewHealthyRecommendationsItem) -> Unit,
    onStartChatBot: () -> Unit,
    onPlayTts: (DiagnosisOverviewTtsItem) -> Unit,
    onFeedbackClicked: (FeedbackUserRating) -> Unit,
    onCropSelectionClicked: (DiagnosisOverviewProductsCropSelectionItem) -> Unit,
    onSubmitSurveyAnswers: (SurveyQuestion, List<SurveyAnswer>, DiagnosisSurvey) -> Unit,
    onSurveyBack: (SurveyQuestion, DiagnosisSurvey) -> Unit,
    onCloseSurvey: () -> Unit,
    onPesticideClicked: (DiagnosisOverviewPesticideItem) -> Unit,
    onOpenCalculatorClicked: (PPPDosageCalculatorContent.TreatmentInput) -> Unit = {},
    onProductSearchClicked: () -> Unit = {},
    onRetryLoadTreatmentClicked: () -> Unit = {},
    onProductCardClicked: (ProductDialogSearchItem, Crop, Int) -> Unit = { _, _, _ -> },
    onPreHarvestInfoIconClicked: (View) -> Unit = {},
    onWeatherSprayTimeClicked: () -> Unit = {},
    onViewAllProductsClicked: (DiagnosisOverviewProductsRecommendationHeadItem) -> Unit = {},
    onCropStageSelectionClicked: (View, DiagnosisOverviewCropStageSelectionItem) -> Unit = { _, _ -> },
    onCropStagePathogenClicked: (PathogenRowItem, DiagnosisOverviewCropStagePathogensRowItem) -> Unit = { _, _ -> },
) : ListDelegationAdapter<List<DiagnosisOverviewItem>>() {

    // items points at this same list for the adapter's whole life; update changes it in place
    // instead of reassigning items, so the adapter always reads what the last update copied in.
    private val itemList = mutableListOf<DiagnosisOverviewItem>()

    init {
        items = itemList
        // addDelegate numbers view types in registration order: the result delegate gets 0,
        // healthy recommendations 1, vector hint 2, vector treatment 3, chat bot 4, and so on.
        // Registering a new delegate before any of these shifts every later type by one.
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createResultItemDelegate(onChangePathogen))
        delegatesManager.addDelegate(
            DiagnosisOverviewItemsDelegateFactory.createHealthyRecommendationsItemDelegate(onHealthyRecommendationsExpandClicked)
        )
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createVectorHintBoxItemDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createVectorTreatmentItemDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createStartChatBotButtonItemDelegate(onStartChatBot))
        // View types 5 and 6: the view model scrolls to them while they are read aloud.
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createBiologicalItemDelegate(onPlayTts))
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createChemicalItemDelegate(onPlayTts))
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createPesticidesHeadItemDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createPesticideItemDelegate(onPesticideClicked))
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createProductsRecommendationHeadItemDelegate(onViewAllProductsClicked))
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createProductsCropSelectionItemDelegate(onCropSelectionClicked))
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createPathogenRecommendationsTextItemDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createFeedbackItemDelegate(onFeedbackClicked))
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createLoadingItemDelegate())
        delegatesManager.addDelegate(
            DiagnosisOverviewItemsDelegateFactory.createSurveyItemDelegate(onSubmitSurveyAnswers, onSurveyBack, onCloseSurvey)
        )
        // The plant protection product delegates come from the second factory but share the same
        // numbering, so their place in this sequence fixes their view types (15 to 19) too.
        delegatesManager.addDelegate(DiagnosisOverviewPPPItemsDelegateFactory.createApplicationInstructionsHeadItemDelegate())
        // The calculator row is the only one here that takes five callbacks; all of them have
        // no-op defaults in the constructor.
        delegatesManager.addDelegate(
            DiagnosisOverviewPPPItemsDelegateFactory.createCalculatorItemDelegate(
                onOpenCalculatorClicked, onProductSearchClicked, onRetryLoadTreatmentClicked, onProductCardClicked, onPreHarvestInfoIconClicked
            )
        )
        delegatesManager.addDelegate(DiagnosisOverviewPPPItemsDelegateFactory.createApplicationMethodItemDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewPPPItemsDelegateFactory.createWeatherInstructionsItemDelegate(onWeatherSprayTimeClicked))
        delegatesManager.addDelegate(DiagnosisOverviewPPPItemsDelegateFactory.createDosageWarnHintDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createProductsRowItemDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createCropStageStepHeadItemDelegate())
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createCropStageSelectionItemDelegate(onCropStageSelectionClicked))
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createCropStageHeadItemDelegate())
        // Each DiagnosisOverviewItem subtype passed to update needs one of the delegates above,
        // since rows are matched to delegates by the item's class.
        delegatesManager.addDelegate(DiagnosisOverviewItemsDelegateFactory.createCropStagePathogensRowItemDelegate(onCropStagePathogenClicked))
    }

    fun update(newItems: List<DiagnosisOverviewItem>) {
        // The diff is computed while itemList still holds the old rows, so the callback compares
        // old against new. For example, old [A, B] and new [A, C, B] give a single insert at
        // position 1, provided the callback treats A and B as the same items in both lists.
        DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, newItems)).also {
            // The list is replaced before the updates are dispatched, so the binds those
            // notifications trigger already read the new items.
            itemList.clear()
            itemList.addAll(newItems)
            it.dispatchUpdatesTo(this)
        }
    }
}
