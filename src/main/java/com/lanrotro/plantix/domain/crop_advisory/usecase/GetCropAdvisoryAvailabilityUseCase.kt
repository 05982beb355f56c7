/*
 * Decides whether a crop advisory exists for a crop at a location, in the language stored in user
 * settings. The language goes to the advisory repository, which returns an advisory uid. A failed
 * lookup is passed back unchanged. Otherwise the uid decides the result: an available advisory
 * carrying that uid, or a not-available one that records whether the user has requested an
 * advisory for the crop. All of this runs on the injected dispatcher.
 */
package com.lanrotro.plantix.domain.crop_advisory.usecase

import javax.inject.Inject
import android.location.Location

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryAvailability
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryAvailable
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryNotAvailable
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCropAdvisoryAvailabilityUseCase(
    private val userSettingsRepository: UserSettingsRepository,
    private val cropAdvisoryRepository: CropAdvisoryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * The injected constructor always uses Dispatchers.Default, while the primary constructor
     * accepts any dispatcher.
     */
    @Inject
    constructor(userSettingsRepository: UserSettingsRepository, cropAdvisoryRepository: CropAdvisoryRepository) :
        this(userSettingsRepository, cropAdvisoryRepository, Dispatchers.Default)

    suspend operator fun invoke(
        crop: Crop,
        location: Location
    ): Resource<CropAdvisoryAvailability> = withContext(dispatcher) {
        val language = userSettingsRepository.getLanguage()
        // A Failure leaves the whole block at once and is returned as is. A Loading result throws
        // IllegalStateException, because this call must return a final result.
        val advisoryUid = when (val advisoryResource = cropAdvisoryRepository.getCropAdvisoryUid(crop, language, location)) {
            is Loading -> error("Loading not expected here.")
            is Failure -> return@withContext advisoryResource
            is Success -> advisoryResource.data
        }
        // A uid that is empty or only whitespace means no advisory. Only in that case is the
        // repository asked whether one was requested.
        if (advisoryUid.isBlank()) {
            Success(
                CropAdvisoryNotAvailable(
                    crop = crop,
                    isRequested = cropAdvisoryRepository.isAdvisoryRequested(crop)
                )
            )
        } else {
            // A non-blank uid becomes the timeline id of the available result.
            Success(
                CropAdvisoryAvailable(
                    crop = crop,
                    timeLineId = advisoryUid
                )
            )
        }
    }
}
