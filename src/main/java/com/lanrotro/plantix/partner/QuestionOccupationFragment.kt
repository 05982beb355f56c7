/*
 * Shows the occupation question of the partner questionnaire: three answers in a per-process
 * shuffled order, plus an "other" answer that is always added last. The picked id is written to a
 * view model shared across the questionnaire graph. Continue stays disabled until an answer is
 * picked or one is restored from that view model. It then hands the nav controller to the injected
 * navigation.
 */
package com.lanrotro.plantix.partner

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.partner.databinding.FragmentPromotionQuestionBinding
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.random.Random

@AndroidEntryPoint(Fragment::class)
internal class QuestionOccupationFragment : Hilt_QuestionOccupationFragment(R.layout.fragment_promotion_question) {

    val binding by viewBinding(FragmentPromotionQuestionBinding::bind)
    /**
     * Scoped to the questionnaire graph, so the chosen answer survives moving between questions
     * and coming back.
     */
    val viewModel: PartnerPromotionViewModel by navGraphViewModels(R.id.questionnaire_navigation)

    @Inject
    lateinit var navigation: PartnerPromotionNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueButton.setOnClickListener {
            navigation.navigateToQuestionMainUse(findNavController())
        }

        binding.questionTitle.setText(ResR.string.partner_promotion_question_occupation)
        answerIds.forEach { answerId ->
            binding.questionGroup.addAnswer(getAnswerTextRes(answerId), answerId)
        }
        binding.questionGroup.addAnswer(getAnswerTextRes(answerOtherId), answerOtherId)
        binding.questionGroup.setOnCheckedChanged {
            viewModel.selectedOccupationAnswerId = it
            binding.continueButton.isEnabled = true
        }
        // Restoring the stored choice is queued on the group's message queue, so it runs after
        // this setup returns rather than inline.
        binding.questionGroup.post {
            viewModel.selectedOccupationAnswerId?.let(binding.questionGroup::checkAnswer)
        }
        // E.g. coming back from the next question keeps a stored id, so the button starts enabled.
        binding.continueButton.isEnabled = viewModel.selectedOccupationAnswerId != null
    }

    @StringRes
    fun getAnswerTextRes(answerId: Int): Int {
        // Any id outside 0 to 3 throws.
        return when (answerId) {
            answerFarmerId -> ResR.string.partner_promotion_question_option_farmer
            answerRetailerId -> ResR.string.partner_promotion_question_option_retailer
            answerRetailerFarmId -> ResR.string.partner_promotion_question_option_retailer_farm
            answerOtherId -> ResR.string.partner_promotion_question_option_other
            else -> throw IllegalStateException("Unknown answer id: $answerId")
        }
    }

    companion object {
        const val answerFarmerId: Int = 0
        const val answerRetailerId: Int = 1
        const val answerRetailerFarmId: Int = 2
        const val answerOtherId: Int = 3

        /**
         * Read only while the companion initialises; changing it later does not reorder answerIds.
         */
        @JvmField
        var shuffleSeed: Long = System.currentTimeMillis()

        // The "other" answer is not shuffled, it is always added last.
        @JvmField
        val answerIds = intArrayOf(answerFarmerId, answerRetailerId, answerRetailerFarmId).apply {
            shuffle(Random(shuffleSeed))
        }
    }
}
