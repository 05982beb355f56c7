/*
 * Reads the remote-config boolean flag product_survey_enabled on each call and returns it
 * unchanged.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue

class CanShowProductSurveyUseCase(private val remoteConfigValue: RemoteConfigValue) {
    operator fun invoke() = remoteConfigValue.getBoolean("product_survey_enabled")
}
