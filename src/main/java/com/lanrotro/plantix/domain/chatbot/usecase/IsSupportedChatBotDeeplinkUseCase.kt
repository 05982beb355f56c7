/*
 * Tells whether a deeplink is supported by the chat bot. Only OpenDiagnosis, OpenPathogenDetails
 * and OpenFertilizerCalculator qualify, and every other Deeplink type gives false.
 */
package com.lanrotro.plantix.domain.chatbot.usecase

import com.lanrotro.plantix.domain.deeplink.Deeplink
import com.lanrotro.plantix.domain.deeplink.OpenDiagnosis
import com.lanrotro.plantix.domain.deeplink.OpenFertilizerCalculator
import com.lanrotro.plantix.domain.deeplink.OpenPathogenDetails

class IsSupportedChatBotDeeplinkUseCase {

    operator fun invoke(deeplink: Deeplink): Boolean {
        return deeplink is OpenDiagnosis
                || deeplink is OpenPathogenDetails
                || deeplink is OpenFertilizerCalculator
    }
}
