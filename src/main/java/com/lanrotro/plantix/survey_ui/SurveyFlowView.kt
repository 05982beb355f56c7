/*
 * Shows one survey question at a time in a ConstraintLayout template, with back, skip and
 * next/submit buttons. Button taps and answer changes go to the attached SurveyFlowAdapter, which
 * replies through the OnUpdateSurveyItemsListener callback bindQuestion. bindQuestion stores the
 * question's position flags, passes the content to the embedded question switcher and then
 * recomputes the buttons from those flags and the switcher's current selection.
 */
package com.lanrotro.plantix.survey_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.survey_ui.adapter.OnUpdateSurveyItemsListener
import com.lanrotro.plantix.survey_ui.adapter.SurveyFlowAdapter
import com.lanrotro.plantix.survey_ui.databinding.SurveyFlowTemplateBinding
import com.lanrotro.plantix.survey_ui.model.SurveyAnswerUiItem
import com.lanrotro.plantix.survey_ui.model.SurveyQuestionUiItem

class SurveyFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), OnUpdateSurveyItemsListener {

    private val binding = SurveyFlowTemplateBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Swapping adapters unregisters this view from the previous adapter before registering with
     * the new one, so only the current adapter pushes questions here; setting null just detaches.
     */
    var adapter: SurveyFlowAdapter? = null
        set(value) {
            field?.updateListener = null
            field = value
            value?.updateListener = this
        }
    /**
     * Position flags of the question on screen; bindQuestion writes them and updateButtonsState
     * reads them.
     */
    private var isSkippableQuestion = false
    private var isLastQuestion = false
    private var isFirstQuestion = false

    init {
        binding.backButton.setOnClickListener {
            adapter?.showPreviousQuestion()
        }
        binding.skipButton.setOnClickListener {
            adapter?.skipQuestion()
        }
        // A selection change can swap skip for next, so the buttons are recomputed after the
        // adapter is told.
        binding.questionsSwitcher.root.onAnswerSelected = {
            adapter?.answerSelected(it)
            updateButtonsState()
        }
        binding.nextSubmitButton.setOnClickListener {
            // The submitted answers are read from the switcher at tap time rather than tracked in
            // this view.
            adapter?.submitAnswers(binding.questionsSwitcher.root.selectedAnswerIds)
        }

        // Sample content for the layout editor preview.
        if (isInEditMode) {
            // Layout-editor sample only; the adapter is still null here, so the buttons do
            // nothing.
            val selected = emptyList<String>()
            val answers = listOf(
                SurveyAnswerUiItem("A", "Answer A"),
                SurveyAnswerUiItem("B", "Answer B"),
                SurveyAnswerUiItem("C", "Answer C")
            )
            bindQuestion(
                question = SurveyQuestionUiItem("a", "A question to ask."),
                answers = answers,
                selectedAnswerIds = selected,
                questionNumber = 1,
                questionCount = 2,
                isSingleChoice = true,
                isSkippableQuestion = false,
                isFirstQuestion = true,
                isLastQuestion = false,
            )
        }
    }

    private fun updateButtonsState() {
        if (isLastQuestion) {
            binding.nextSubmitButton.setText(R.string.action_submit)
        } else {
            binding.nextSubmitButton.setText(R.string.action_next)
        }
        binding.backButton.isVisible = !isFirstQuestion

        // With nothing selected, a skippable question that is not the last shows skip in place of
        // next; otherwise next/submit stays visible but disabled. Example: a skippable last
        // question with no selection hides skip and shows a disabled submit.
        if (binding.questionsSwitcher.root.selectedAnswerIds.isNotEmpty()) {
            binding.skipButton.isVisible = false
            binding.nextSubmitButton.isVisible = true
            binding.nextSubmitButton.isEnabled = true
        } else {
            binding.skipButton.isVisible = !isLastQuestion && isSkippableQuestion
            binding.nextSubmitButton.isVisible = !(!isLastQuestion && isSkippableQuestion)
            binding.nextSubmitButton.isEnabled = false
        }

    }

    override fun bindQuestion(
        question: SurveyQuestionUiItem,
        answers: List<SurveyAnswerUiItem>,
        selectedAnswerIds: List<String>,
        questionNumber: Int,
        questionCount: Int,
        isSingleChoice: Boolean,
        isSkippableQuestion: Boolean,
        isFirstQuestion: Boolean,
        isLastQuestion: Boolean,
    ) {
        // The flags are stored before binding because updateButtonsState reads them at the end of
        // this call.
        this.isSkippableQuestion = isSkippableQuestion
        this.isLastQuestion = isLastQuestion
        this.isFirstQuestion = isFirstQuestion

        binding.questionsSwitcher.root.bindQuestion(
            questionNumber = questionNumber,
            questionCount = questionCount,
            question = question,
            answers = answers,
            selectedAnswerIds = selectedAnswerIds,
            isSingleChoice = isSingleChoice,
        )

        updateButtonsState()
    }
}
