/*
 * Turns product awareness survey questions and answers into text for display, reading fixed
 * strings from Android resources and passing names carried by answers through unchanged. The
 * object keeps no state, so its two functions can be called in any order.
 */
package com.lanrotro.plantix.diagnosis.ui

import android.content.res.Resources
import com.lanrotro.plantix.domain.diagnosis.ProductAwarenessSurveyFlow
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.survey_ui.model.SurveyAnswerIcon

object ProductAwarenessSurveyPresentation {

    fun getQuestion(question: ProductAwarenessSurveyFlow.Question, resources: Resources): CharSequence {
        return when (question) {
            is ProductAwarenessSurveyFlow.Question.Brands -> resources.getString(R.string.product_awareness_question_1)

            is ProductAwarenessSurveyFlow.Question.Products -> resources.getString(R.string.product_awareness_question_2)
        }
    }

    /**
     * Returns the answer label with an optional icon; only product answers get one, pairing a
     * fixed drawable with the answer's own image.
     */
    fun getAnswer(answer: ProductAwarenessSurveyFlow.Answer, resources: Resources): Pair<CharSequence, SurveyAnswerIcon?> {
        return when (answer) {
            is ProductAwarenessSurveyFlow.Answer.Brand -> Pair(answer.brandAlias, null)

            ProductAwarenessSurveyFlow.Answer.NoneOfAbove -> Pair(
                resources.getString(R.string.survey_answer_none_of_above),
                null
            )

            is ProductAwarenessSurveyFlow.Answer.Product -> Pair(
                answer.productName,
                SurveyAnswerIcon(
                    R.drawable.ic_product_dark,
                    answer.productImage
                )
            )
        }
    }
}
