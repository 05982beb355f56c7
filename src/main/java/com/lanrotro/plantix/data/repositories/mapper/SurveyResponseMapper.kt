/*
 * Validates a survey API response and converts it into a SurveyQuestionFlowImpl of domain
 * questions and answers, throwing IllegalArgumentException at the first rule that fails. map
 * checks the survey id and that question ids are unique, then calls mapQuestion for each question.
 * mapQuestion checks its own fields and option ids before calling mapAnswer for each option. Every
 * check runs before or while the result is built, so a partly mapped flow is never returned.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.groundhog.SurveysResponse
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlowImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object SurveyResponseMapper {

    suspend fun map(
        response: SurveysResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): SurveyQuestionFlowImpl {
        // Validation and mapping run on the given dispatcher, which is Dispatchers.Default unless
        // another is passed; exceptions thrown inside reach the caller of map.
        return withContext(dispatcher) {
            if (response.id.isBlank()) {
                throw IllegalArgumentException("Can not map survey with blank id.")
            }

            // Each id is counted across the whole list, so a duplicate fails at its first
            // occurrence: ids [a, b, a] throw at the first a with count 2. An empty question list
            // passes and yields an empty flow.
            response.questions
                .map { it.id }
                .forEach { questionId ->
                    val questionCount = response.questions.count { it.id == questionId }
                    if (questionCount != 1) {
                        throw IllegalArgumentException("Survey '${response.id}' must not contain questions with same ids, question '$questionId' appears $questionCount times.")
                    }
                }

            SurveyQuestionFlowImpl(
                surveyId = response.id,
                questions = response.questions.map { question ->
                    mapQuestion(question = question, surveyId = response.id)
                }
            )
        }
    }

    fun mapQuestion(question: SurveysResponse.Question, surveyId: String): SurveyQuestion {
        if (question.id.isBlank()) {
            throw IllegalArgumentException("Can not map question with blank id in survey: '$surveyId'.")
        }
        if (question.text.isBlank()) {
            throw IllegalArgumentException("Can not map question '${question.id}' with blank text in survey: '$surveyId'")
        }
        // The raw type string must be accepted by QuestionType.contains, and the same string later
        // decides isSingleChoice.
        if (!SurveyQuestion.QuestionType.contains(question.type)) {
            throw IllegalArgumentException("Can not map question '${question.id}' with unknown type '${question.type}' in survey: '$surveyId'.")
        }

        // Uses the same count per id as the question check. Blank option ids are rejected later,
        // in mapAnswer.
        question.options
            .map { it.id }
            .forEach { optionId ->
                val optionCount = question.options.count { it.id == optionId }
                if (optionCount != 1) {
                    throw IllegalArgumentException("Question '${question.id}' must not contain options with same ids, option '$optionId' appears $optionCount times.")
                }
            }

        // Answers are mapped eagerly when this object is built, so an invalid option makes
        // mapQuestion throw instead of failing on later access.
        return object : SurveyQuestion {
            override val id: String = question.id
            override val text: String = question.text
            override val answers: List<SurveyAnswer> =
                question.options.map { mapAnswer(it, question.id, surveyId) }
            /**
             * Single choice unless the type is multiple choice. Every mapped question starts not
             * skippable.
             */
            override val isSingleChoice: Boolean = question.type == SurveyQuestion.QuestionType.SINGLE_CHOICE.key
            override var isSkippable: Boolean = false
        }
    }

    fun mapAnswer(
        option: SurveysResponse.Question.Option,
        questionId: String,
        surveyId: String
    ): SurveyAnswer {
        if (option.id.isBlank()) {
            throw IllegalArgumentException("Can not map option with blank id in question '$questionId' for survey: '$surveyId'.")
        }
        if (option.text.isBlank()) {
            throw IllegalArgumentException("Can not map option '${option.id}' with blank text in question '$questionId' for survey: '$surveyId'.")
        }
        return object : SurveyAnswer {
            override val id: String = option.id
            override val text: String = option.text
            /**
             * Mutable, and false for every mapped option; nothing here sets it.
             */
            override var isExclusiveAnswer: Boolean = false
        }
    }
}
