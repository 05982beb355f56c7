/*
 * Walks a fixed list of survey questions by position and keeps the answers given for each in a
 * map. Answers are saved only when getNextQuestion moves forward, and getPrevQuestion steps back
 * without touching them. Positions come from indexOf, so questions are matched by equality.
 */
package com.lanrotro.plantix.domain.survey

internal class SurveyQuestionFlowImpl(
    override val surveyId: String,
    private val questions: List<SurveyQuestion>,
) : SurveyQuestionFlow {

    /**
     * Written only by getNextQuestion; a later call for the same question replaces the earlier
     * list.
     */
    private val userSelectedAnswers: MutableMap<SurveyQuestion, List<SurveyAnswer>> = mutableMapOf()

    override fun getQuestionNumber(question: SurveyQuestion): Int {
        // indexOf gives -1 for a question not in the list, so this returns 0 for it.
        return questions.indexOf(question) + 1
    }

    override val questionsMaxNumber: Int = questions.size

    override val allSelectedAnswers: Map<SurveyQuestion, List<SurveyAnswer>>
        get() = userSelectedAnswers

    override fun getSelectedAnswersOfQuestion(question: SurveyQuestion): List<SurveyAnswer> {
        return userSelectedAnswers[question] ?: emptyList()
    }

    override val firstQuestion: SurveyQuestion
        get() = questions.first()

    override fun isFirstQuestion(question: SurveyQuestion): Boolean {
        return firstQuestion == question
    }

    override fun isLastQuestion(question: SurveyQuestion): Boolean {
        return questions.last() == question
    }

    override fun getPrevQuestion(currentQuestion: SurveyQuestion): SurveyQuestion? {
        val currentQuestionIndex = questions.indexOf(currentQuestion)
        // For the first question 0 - 1 = -1, and getOrNull returns null instead of throwing.
        val prevQuestionIndex = currentQuestionIndex - 1
        return questions.getOrNull(prevQuestionIndex)
    }

    override fun getNextQuestion(
        currentQuestion: SurveyQuestion,
        selectedAnswers: List<SurveyAnswer>
    ): SurveyQuestion? {
        userSelectedAnswers[currentQuestion] = selectedAnswers
        val currentQuestionIndex = questions.indexOf(currentQuestion)
        // An unknown question has index -1, so this returns the first question rather than null.
        val nextQuestionIndex = currentQuestionIndex + 1
        return questions.getOrNull(nextQuestionIndex)
    }

}
