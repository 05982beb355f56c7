/*
 * Shows the license-ownership question of the partner questionnaire and stores the chosen answer
 * in a view model shared across the questionnaire navigation graph. Continue stays disabled until
 * an answer exists, whether picked now or restored from an earlier visit. On continue, the
 * occupation, main-use and license answers are sent to analytics. Answer 0 then navigates to the
 * match screen, and any other answer navigates to the no-match screen.
 */
package com.lanrotro.plantix.partner

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.partner.databinding.FragmentPromotionQuestionBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class QuestionLicenseFragment : Hilt_QuestionLicenseFragment(com.lanrotro.plantix.partner.R.layout.fragment_promotion_question) {

    private val binding by viewBinding(FragmentPromotionQuestionBinding::bind)
    /**
     * Scoped to the questionnaire graph rather than this fragment, so answers saved by earlier
     * question screens can be read here.
     */
    private val viewModel by navGraphViewModels<PartnerPromotionViewModel>(com.lanrotro.plantix.partner.R.id.questionnaire_navigation)

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var navigation: PartnerPromotionNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.questionTitle.setText(R.string.partner_promotion_question_have_license)
        // Ids 0 and 1 are the values that onAnswerSelected and trackQuestionnaireResult check.
        binding.questionGroup.addAnswer(R.string.partner_promotion_question_option_license, 0)
        binding.questionGroup.addAnswer(R.string.partner_promotion_question_option_no_license, 1)
        binding.questionGroup.setOnCheckedChanged { answerId: Int ->
            viewModel.selectedLicenseAnswerId = answerId
            onAnswerSelected(answerId)
        }
        binding.continueButton.isEnabled = false
        // On return with a saved answer, the check is posted so it runs after this method
        // finishes. onAnswerSelected is called directly so the button is enabled and wired without
        // waiting for that check.
        viewModel.selectedLicenseAnswerId?.also { answerId: Int ->
            binding.questionGroup.post { binding.questionGroup.checkAnswer(answerId) }
            onAnswerSelected(answerId)
        }
    }


    /**
     * Each call replaces the click listener, so the listener always holds the most recently
     * selected answerId.
     */
    private fun onAnswerSelected(answerId: Int) {
        binding.continueButton.isEnabled = true
        binding.continueButton.setOnClickListener {
            trackQuestionnaireResult()
            if (answerId == 0) {
                navigation.navigateToMatch(findNavController())
            } else {
                navigation.navigateToNoMatch(findNavController())
            }
        }
    }

    /**
     * Every when throws IllegalStateException via error() if its answer is null or an unmapped id.
     * For example, main-use 2 becomes "give_product_recommendation", and license 1 becomes
     * ownsLicense false.
     */
    private fun trackQuestionnaireResult() {
        val userDescription = when (viewModel.selectedOccupationAnswerId) {
            QuestionOccupationFragment.answerFarmerId -> "farmer"
            QuestionOccupationFragment.answerRetailerId -> "retailer"
            QuestionOccupationFragment.answerRetailerFarmId -> "retailer_with_farm"
            QuestionOccupationFragment.answerOtherId -> "other"
            else -> error("No occupation selected.")
        }
        val mainUsageDescription = when (viewModel.selectedMainUseAnswerId) {
            // Ids 0 to 2 match the answers added in QuestionMainUseFragment.
            0 -> "diagnosis"
            1 -> "help_other_diagnosis"
            2 -> "give_product_recommendation"
            else -> error("No main usage selected.")
        }
        val ownsLicense = when (viewModel.selectedLicenseAnswerId) {
            0 -> true
            1 -> false
            else -> error("No license ownership selected.")
        }

        analyticsService.onPartnerPromotionCompleteQuestions(
            userDescription, mainUsageDescription, ownsLicense
        )
    }

    companion object
}
