package com.lanrotro.plantix.domain.survey

/**
 * Where in the app a survey is offered; the id is the survey asked for there.
 */
enum class SurveyEntrypoint(val id: String) {
    DIAGNOSIS("diagnosis"),
    DIAGNOSIS_HEALTHY("diagnosis_healthy"),
    ACCOUNT("account"),
}
