/*
 * Stores the chosen crop's key in two settings stores on a background dispatcher. The crop
 * advisory setting is written first, then the app-wide last-selected crop key, both from the same
 * crop.key.
 */
package com.lanrotro.plantix.domain.crop_advisory.usecase

import javax.inject.Inject
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisorySettings
import com.lanrotro.plantix.domain.settings.AppSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSelectedCropAdvisoryCropUseCase(
    private val advisorySettings: CropAdvisorySettings,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * Injected instances always run on Dispatchers.Default; a different dispatcher can only be
     * supplied through the primary constructor.
     */
    @Inject
    constructor(advisorySettings: CropAdvisorySettings, appSettings: AppSettings) :
        this(advisorySettings, appSettings, Dispatchers.Default)

    suspend operator fun invoke(
        crop: Crop
    ) = withContext(dispatcher) {
        advisorySettings.setSelectedCropAdvisoryCropKey(crop.key)
        appSettings.setLastSelectedCropKey(crop.key)
    }
}
