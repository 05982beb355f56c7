/*
 * Turns domain survey questions into UI items and turns UI actions back into domain objects.
 * showQuestion must run first: it records the current question, maps each answer to its item id,
 * and pushes the result to updateListener. submitAnswers, answerSelected, skipQuestion and
 * showPreviousQuestion resolve ids through that map and forward to the public lambda listeners.
 * Each of them throws if no question was shown yet. Subclasses supply the question text and the
 * answer text and icon.
 */
package com.lanrotro.plantix.survey_ui.adapter

import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow
import com.lanrotro.plantix.survey_ui.model.SurveyAnswerIcon
import com.lanrotro.plantix.survey_ui.model.SurveyAnswerUiItem
import com.lanrotro.plantix.survey_ui.model.SurveyQuestionUiItem

abstract class SurveyFlowAdapter {

    /**
     * Uses the domain text unchanged and attaches no icon to any answer.
     */
    open class Default : SurveyFlowAdapter() {
        override fun getQuestionText(question: SurveyQuestion): CharSequence {
            return question.text
        }

        override fun getAnswerTextAndIcon(answer: SurveyAnswer): Pair<CharSequence, SurveyAnswerIcon?> {
            return answer.text to null
        }
    }

    private var currentQuestion: SurveyQuestion? = null
    /**
     * Keyed by domain answer so item ids from the UI can be turned back into answers; it is
     * rebuilt on every showQuestion.
     */
    private val answerIdMap: MutableMap<SurveyAnswer, String> = mutableMapOf()

    fun showQuestion(
        question: SurveyQuestion,
        selectedAnswers: List<SurveyAnswer>,
        surveyQuestionFlow: SurveyQuestionFlow
    ) {
        currentQuestion = question
        // Clearing drops the previous question's answers, so ids from a stale screen resolve to
        // nothing.
        answerIdMap.clear()
        val answerItems = question.answers.map { answer ->
            createAnswerItem(answer).also {
                answerIdMap[answer] = it.id
            }
        }
        val answerItemIds = answerItems.map { it.id }
        // Duplicate ids would make selections ambiguous. For example, ids a, b, a give a set of 2
        // against 3 items, so require throws IllegalArgumentException.
        val areAnswerIdsUnique = answerItemIds.toSet().size == answerItems.size
        require(areAnswerIdsUnique) { "Answers contains one or more answers with same id. [Answer ids=$answerItemIds]" }

        // Selected answers that are not part of this question have no map entry, so mapNotNull
        // drops them. If no listener is set, nothing is bound.
        updateListener?.bindQuestion(
            question = createQuestionItem(question = question),
            answers = answerItems,
            selectedAnswersIds = selectedAnswers.mapNotNull { answerIdMap[it] },
            questionNumber = surveyQuestionFlow.getQuestionNumber(question),
            questionMaxNumber = surveyQuestionFlow.questionsMaxNumber,
            isSingleChoice = question.isSingleChoice,
            isSkippable = question.isSkippable,
            isFirstQuestion = surveyQuestionFlow.isFirstQuestion(question),
            isLastQuestion = surveyQuestionFlow.isLastQuestion(question),
        )
    }

    /**
     * Overwrite to modify Question item.
     */
    protected abstract fun getQuestionText(question: SurveyQuestion): CharSequence

    protected abstract fun getAnswerTextAndIcon(answer: SurveyAnswer): Pair<CharSequence, SurveyAnswerIcon?>

    private fun createAnswerItem(answer: SurveyAnswer): SurveyAnswerUiItem {
        val (text, icon) = getAnswerTextAndIcon(answer = answer)
        return SurveyAnswerUiItem(
            id = answer.id,
            text = text,
            isExclusiveAnswer = answer.isExclusiveAnswer,
            icon = icon
        )
    }

    private fun createQuestionItem(question: SurveyQuestion) = SurveyQuestionUiItem(
        id = question.id,
        text = getQuestionText(question = question),
    )

    internal fun submitAnswers(selectedAnswersItemIds: List<String>) {
        // Keeps, in insertion order, the answers whose item id is in the list and ignores unknown
        // ids. requireNotNull throws IllegalArgumentException before any question was shown.
        onSubmitAnswers(requireNotNull(currentQuestion), answerIdMap.mapNotNull { (answer, id) ->
            answer.takeIf { selectedAnswersItemIds.contains(id) }
        })
    }

    internal fun answerSelected(selectedAnswersItemIds: List<String>) {
        onAnswerSelectedInUi(requireNotNull(currentQuestion), answerIdMap.mapNotNull { (answer, id) ->
            answer.takeIf { selectedAnswersItemIds.contains(id) }
        })
    }

    internal fun skipQuestion() {
        onSkipQuestion(requireNotNull(currentQuestion))
    }

    internal fun showPreviousQuestion() {
        onBack(requireNotNull(currentQuestion))
    }


    // Listeners
    var onSubmitAnswers: (surveyQuestion: SurveyQuestion, answers: List<SurveyAnswer>) -> Unit =
        { _, _ -> }
    var onAnswerSelectedInUi: (surveyQuestion: SurveyQuestion, answers: List<SurveyAnswer>) -> Unit =
        { _, _ -> }
    var onSkipQuestion: (surveyQuestion: SurveyQuestion) -> Unit = {}
    var onBack: (surveyQuestion: SurveyQuestion) -> Unit = {}
    /**
     * While this is null, showQuestion still records its state but binds nothing.
     */
    internal var updateListener: OnUpdateSurveyItemsListener? = null
}
