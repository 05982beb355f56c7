/*
 * Saves whether the crop-stage pathogens tooltip has been seen by writing the flag to app settings
 * on the dispatcher, which is Dispatchers.Default unless another is passed.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetDiagnosisCropStagePathogensTooltipSeenUseCase @JvmOverloads constructor(
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend operator fun invoke(isSeen: Boolean): Unit = withContext(dispatcher) {
        appSettings.setDiagnosisCropStagePathogensTooltipSeen(isSeen)
    }
}
