package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * The share of users, 0 to 100, who are asked for feedback after contacting a shop (remote config).
 */
class GetContactFeedbackPercentageUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
) {
    operator fun invoke(): Long = remoteConfigValue.getLong(KEY_DUKAAN_CONTACT_FEEDBACK_PERCENTAGE)

    companion object {
        const val KEY_DUKAAN_CONTACT_FEEDBACK_PERCENTAGE = "dukaan_contact_feedback_percentage"
    }
}
