/*
 * Shows the questionnaire's main-use question with answer ids 0 to 2, saved to the graph-scoped
 * view model that the license question reads later. Continue always goes to the license question,
 * and is enabled only once an answer has been saved.
 */
package com.lanrotro.plantix.partner

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.partner.databinding.FragmentPromotionQuestionBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class QuestionMainUseFragment : Hilt_QuestionMainUseFragment(com.lanrotro.plantix.partner.R.layout.fragment_promotion_question) {

    private val binding by viewBinding(FragmentPromotionQuestionBinding::bind)
    private val viewModel by navGraphViewModels<PartnerPromotionViewModel>(com.lanrotro.plantix.partner.R.id.questionnaire_navigation)

    @Inject
    lateinit var navigation: PartnerPromotionNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The destination does not depend on the answer, so this listener is set once.
        binding.continueButton.setOnClickListener {
            navigation.navigateToQuestionLicence(findNavController())
        }
        binding.questionTitle.setText(R.string.partner_promotion_question_plantix_usage)
        binding.questionGroup.addAnswer(R.string.partner_promotion_question_option_diagnosis, 0)
        binding.questionGroup.addAnswer(R.string.partner_promotion_question_option_help_others, 1)
        binding.questionGroup.addAnswer(R.string.partner_promotion_question_option_product_recommendations, 2)
        binding.questionGroup.setOnCheckedChanged { answerId: Int ->
            viewModel.selectedMainUseAnswerId = answerId
            binding.continueButton.isEnabled = true
        }
        // Posted so a saved answer is re-checked after this method finishes, which restores the
        // selection when the user comes back.
        binding.questionGroup.post {
            viewModel.selectedMainUseAnswerId?.also { answerId: Int ->
                binding.questionGroup.checkAnswer(answerId)
            }
        }
        // A saved answer enables continue at once on revisit. With none, the button stays disabled
        // until the checked-change callback enables it.
        binding.continueButton.isEnabled = viewModel.selectedMainUseAnswerId != null
    }

    companion object
}
