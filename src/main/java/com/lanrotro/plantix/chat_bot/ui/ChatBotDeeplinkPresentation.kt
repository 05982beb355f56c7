/*
 * Maps a chat bot deeplink to the icon and text used to present it. Diagnosis, pathogen-details
 * and fertilizer-calculator links each get a fixed pair of resources.
 */
package com.lanrotro.plantix.chat_bot.ui

import com.lanrotro.plantix.domain.deeplink.Deeplink
import com.lanrotro.plantix.domain.deeplink.OpenDiagnosis
import com.lanrotro.plantix.domain.deeplink.OpenFertilizerCalculator
import com.lanrotro.plantix.domain.deeplink.OpenPathogenDetails
import com.lanrotro.plantix.res.R

object ChatBotDeeplinkPresentation {
    fun get(deeplink: Deeplink): ChatBotDeeplinkPresenter {
        // Any other Deeplink type throws an IllegalStateException that names its class, so callers
        // must pass only the three supported types.
        return when (deeplink) {
            is OpenDiagnosis -> ChatBotDeeplinkPresenter(
                iconRes = R.drawable.ic_diagnosis,
                textRes = R.string.chat_bot_deeplink_health_check_text
            )

            is OpenPathogenDetails -> ChatBotDeeplinkPresenter(
                iconRes = R.drawable.ic_symptoms,
                textRes = R.string.chat_bot_deeplink_library_text
            )

            is OpenFertilizerCalculator -> ChatBotDeeplinkPresenter(
                iconRes = R.drawable.ic_calculator_outlined,
                textRes = R.string.chat_bot_deeplink_fertilizer_calculator_text
            )

            else -> error("Deeplink ${deeplink::class.simpleName} is not supported.")
        }
    }
}
