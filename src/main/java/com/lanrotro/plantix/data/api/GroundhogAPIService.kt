/*
 * Retrofit methods to fetch a survey and post its answers, each with a dev twin on another host.
 * Every method carries the FIREBASE tag by default, and all of them return the raw Response.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.groundhog.SurveyAnsweredRequest
import com.lanrotro.plantix.data.api.models.groundhog.SurveysResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * Surveys: a survey for an entry point, and the answers to it.
 */
interface GroundhogAPIService {

    /**
     * cropKeys becomes one crops parameter per key, for example crops=wheat&crops=rice, and none
     * at all for an empty list. A null pathogen, latitude or longitude is left out of the query.
     */
    @GET("https://survey.backend.example/v1/surveys/{survey_id}")
    suspend fun getSurvey(
        @Path("survey_id") surveyId: String,
        @Query("crops") cropKeys: List<String>,
        @Query("pathogen") pathogen: Int?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
    ): Response<SurveysResponse>

    /**
     * Same parameters as getSurvey. Only the host differs, and APIClient replaces it.
     */
    @GET("https://survey.dev.backend.example/v1/surveys/{survey_id}")
    suspend fun getSurveyDev(
        @Path("survey_id") surveyId: String,
        @Query("crops") cropKeys: List<String>,
        @Query("pathogen") pathogen: Int?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
    ): Response<SurveysResponse>

    /**
     * The answers go as a JSON body through Moshi, and the Response<Unit> carries only the status.
     */
    @POST("https://survey.backend.example/v1/answers")
    suspend fun postSurveyAnswers(
        @Body request: SurveyAnsweredRequest,
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
    ): Response<Unit>

    @POST("https://survey.dev.backend.example/v1/answers")
    suspend fun postSurveyAnswersDev(
        @Body request: SurveyAnsweredRequest,
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
    ): Response<Unit>
}
