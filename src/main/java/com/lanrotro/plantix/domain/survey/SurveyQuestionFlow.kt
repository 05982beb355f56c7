/*
 * Declares navigation through a survey's questions: numbering, first and last checks, stepping
 * back, and stepping forward while handing over the answers chosen for the current question, which
 * allSelectedAnswers then exposes per question.
 */
package com.lanrotro.plantix.domain.survey

interface SurveyQuestionFlow {

    val firstQuestion: SurveyQuestion
    val questionsMaxNumber: Int
    val allSelectedAnswers: Map<SurveyQuestion, List<SurveyAnswer>>
    val surveyId: String

    fun getQuestionNumber(question: SurveyQuestion): Int
    fun getSelectedAnswersOfQuestion(question: SurveyQuestion): List<SurveyAnswer>
    fun isFirstQuestion(question: SurveyQuestion): Boolean
    fun isLastQuestion(question: SurveyQuestion): Boolean
    fun getPrevQuestion(currentQuestion: SurveyQuestion): SurveyQuestion?
    fun getNextQuestion(currentQuestion: SurveyQuestion, selectedAnswers: List<SurveyAnswer>): SurveyQuestion?

}
