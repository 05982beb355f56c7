/*
 * Shows one question: its text, a step label, a choose-one or choose-many hint and an answers
 * group, and passes selection changes up through onAnswerSelected. Views are bound in
 * onFinishInflate, so bindQuestion and selectedAnswerIds work only after inflation.
 */
package com.lanrotro.plantix.survey_ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.survey_ui.databinding.SurveyQuestionViewBinding
import com.lanrotro.plantix.survey_ui.model.SurveyAnswerUiItem
import com.lanrotro.plantix.survey_ui.model.SurveyQuestionUiItem

class SurveyQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Being lateinit, reading it before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SurveyQuestionViewBinding

    var onAnswerSelected: (List<String>) -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SurveyQuestionViewBinding.bind(this)
    }

    internal fun bindQuestion(
        questionNumber: Int,
        questionCount: Int,
        question: SurveyQuestionUiItem,
        answers: List<SurveyAnswerUiItem>,
        selectedAnswerIds: List<String>,
        isSingleChoice: Boolean,
    ) {
        binding.surveyQuestion.text = question.text
        // The step label is hidden for a single-question survey; question 2 of 5 fills the format
        // string with "2" and "5".
        binding.surveyQuestionStep.isVisible = questionCount > 1
        binding.surveyQuestionStep.text = context.getString(
            R.string.survey_question_step,
            questionNumber.toString(),
            questionCount.toString()
        )
        binding.surveyAnswersGroup.bindAnswers(answers, selectedAnswerIds, isSingleChoice)
        // Reassigned on every bind; the lambda reads onAnswerSelected when a selection happens, so
        // a callback set on this view later is still used.
        binding.surveyAnswersGroup.onAnswerSelected = { selection ->
            onAnswerSelected(selection)
        }
        binding.surveyAnswerChooseHint.setText(
            if (isSingleChoice) R.string.survey_answer_choose_one_hint
            else R.string.survey_answer_choose_multiple_hint
        )
    }

    /**
     * Read live from the answers group on each access, not cached.
     */
    val selectedAnswerIds: List<String>
        get() = binding.surveyAnswersGroup.getSelectedAnswerIds()
}
