/*
 * Reports whether to show the crop-stage pathogens tooltip: true only while app settings say it
 * has not been seen.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

class ShowDiagnosisCropStagePathogensTooltipUseCase @Inject constructor(
    private val appSettings: AppSettings,
) {

    operator fun invoke(): Boolean {
        return !appSettings.isDiagnosisCropStagePathogensSeen
    }
}
