/*
 * Fetches a crop's NPK combination on an injectable dispatcher. Unlike GetCropDetailsUseCase, it
 * takes the language from UserSettingsRepository instead of AppSettings.
 */
package com.lanrotro.plantix.domain.crop.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropInformationRepository
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetCropNpkCombinationUseCase(
    private val cropRepository: CropInformationRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * This injectable constructor fixes Dispatchers.Default, so the dependency graph needs no
     * dispatcher binding; the primary constructor accepts any dispatcher.
     */
    @Inject
    constructor(cropRepository: CropInformationRepository, userSettingsRepository: UserSettingsRepository) :
        this(cropRepository, userSettingsRepository, Dispatchers.Default)

    suspend operator fun invoke(crop: Crop): Resource<NpkCombination?> =
        withContext(dispatcher) {
            // getLanguage is called inside withContext on each invocation, so it also runs on the
            // dispatcher and reflects the current setting.
            cropRepository.getCropNpkCombination(crop, userSettingsRepository.getLanguage())
        }
}
