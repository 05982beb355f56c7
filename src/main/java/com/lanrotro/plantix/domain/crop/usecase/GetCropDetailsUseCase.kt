/*
 * Fetches a crop's details in the language held by AppSettings, with the repository call running
 * on an injectable dispatcher.
 */
package com.lanrotro.plantix.domain.crop.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropDetails
import com.lanrotro.plantix.domain.crop.CropInformationRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCropDetailsUseCase(
    private val appSettings: AppSettings,
    private val cropInformationRepository: CropInformationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * Dagger/Hilt sees only this constructor, so the graph needs no CoroutineDispatcher binding;
     * the primary constructor lets a test pass its own dispatcher.
     */
    @Inject
    constructor(appSettings: AppSettings, cropInformationRepository: CropInformationRepository) :
        this(appSettings, cropInformationRepository, Dispatchers.Default)

    /**
     * The language is read inside withContext on every call, so a change in AppSettings applies to
     * the next fetch.
     */
    suspend operator fun invoke(crop: Crop): Resource<CropDetails> = withContext(dispatcher) {
        cropInformationRepository.getCropDetails(crop, appSettings.language)
    }
}
