/*
 * Declares how surveys are fetched and answered: getSurvey suspends and wraps a possibly null
 * SurveyQuestionFlow in Resource.
 */
package com.lanrotro.plantix.domain.survey

import android.location.Location
import androidx.annotation.WorkerThread
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop

interface SurveyRepository {

    @WorkerThread
    suspend fun getSurvey(
        entrypoint: SurveyEntrypoint,
        crops: List<Crop>,
        pathogenId: Int? = null,
        location: Location?
    ): Resource<SurveyQuestionFlow?>

    /**
     * Answers go out one question at a time with survey and answer ids, suspending here but not
     * for account surveys.
     */
    suspend fun sendDiagnosisSurvey(
        questionId: String,
        surveyId: String,
        diagnosisId: String,
        answerIds: List<String>
    )

    fun sendAccountSurveyAnswer(
        questionId: String,
        surveyId: String,
        answerIds: List<String>
    )

}
