package com.lanrotro.plantix.diagnosis.delegate

import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewHealthyRecommendationsItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewResultItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewVectorHintBoxItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisOverviewVectorTreatmentBinding
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewHealthyRecommendationsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewResultItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewVectorHintBoxItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewVectorTreatmentItem
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.res.R

/**
 * The delegates of the diagnosis overview's result section.
 */
object DiagnosisOverviewItemsDelegateFactory {

    /**
     * The detected pathogen with the user's photo; the button lets the user pick another result.
     */
    internal fun createResultItemDelegate(onChangePathogen: () -> Unit): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewResultItem, DiagnosisOverviewItem, DiagnosisOverviewResultItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewResultItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.stepHead.stepHeadTitle.setText(R.string.diagnosis_overview_result_title)
            binding.changePathogenButton.setText(R.string.diagnosis_overview_change_pathogen)
            binding.changePathogenButton.setOnClickListener { onChangePathogen() }
            bind {
                binding.stepHead.stepHeadLabel.text = item.stepNumber.toString()
                binding.diagnosisImage.load(item.diagnosisImage.imageUri)
                binding.pathogenName.text = item.pathogen.name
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
            binding.recommendationsCard.root.onExpandClicked = { onExpandClicked(item) }
            bind {
                binding.stepHead.stepHeadLabel.text = item.stepNumber.toString()
                binding.recommendationsCard.root.recommendationsText = item.recommendations.joinToString("\n") { "• $it" }
                binding.recommendationsCard.root.isExpanded = item.isExpanded
            }
        }
    }

    internal fun createVectorHintBoxItemDelegate(): AdapterDelegate<List<DiagnosisOverviewItem>> {
        return adapterDelegateViewBinding<DiagnosisOverviewVectorHintBoxItem, DiagnosisOverviewItem, DiagnosisOverviewVectorHintBoxItemBinding>(
            { layoutInflater, parent -> DiagnosisOverviewVectorHintBoxItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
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
            binding.stepHead.stepHeadTitle.setText(R.string.pathogen_details_treatment)
            binding.instructionsLabelRemovePlantsLabel.text = "1"
            binding.instructionsLabelRemovePlantsTitle.setText(R.string.diagnosis_overview_vector_treatment_remove_plants_title)
            binding.instructionsLabelApplyProductLabel.text = "2"
            bind {
                binding.stepHead.stepHeadLabel.text = item.stepNumber.toString()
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
}
