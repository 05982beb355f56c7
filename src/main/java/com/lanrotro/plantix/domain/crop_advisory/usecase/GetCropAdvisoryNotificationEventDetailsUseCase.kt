/*
 * Loads one crop advisory notification event in the user's language and, for preventive-measure
 * events, also loads a pathogen so both come back in one CropAdvisoryEventDetails. All repository
 * work runs on the injected dispatcher. A Failure from either repository is returned unchanged. A
 * Loading result is treated as an illegal state.
 */
package com.lanrotro.plantix.domain.crop_advisory.usecase

import javax.inject.Inject
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventDetails
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The primary constructor lets the dispatcher be supplied, while the injected secondary
 * constructor always fixes it to Dispatchers.Default.
 */
class GetCropAdvisoryNotificationEventDetailsUseCase(
    private val userSettingsRepository: UserSettingsRepository,
    private val pathogenRepository: PathogenRepository,
    private val cropAdvisoryRepository: CropAdvisoryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    @Inject
    constructor(userSettingsRepository: UserSettingsRepository, pathogenRepository: PathogenRepository, cropAdvisoryRepository: CropAdvisoryRepository) :
        this(userSettingsRepository, pathogenRepository, cropAdvisoryRepository, Dispatchers.Default)

    /**
     * Reads the language first, so the event and the pathogen lookup use the same language code.
     */
    suspend operator fun invoke(eventIdentifier: String): Resource<CropAdvisoryEventDetails> {
        return withContext(dispatcher) {
            val language = userSettingsRepository.getLanguage()
            // A Failure exits the whole withContext block at once, so no pathogen lookup happens.
            // Loading throws IllegalStateException instead of being returned.
            val crop = when (val eventResource = cropAdvisoryRepository.getCropAdvisoryNotificationEvent(
                languageIso = language,
                eventIdentifier = eventIdentifier
            )) {
                is Failure -> return@withContext eventResource
                is Loading -> error("Loading not expected here.")
                is Success -> eventResource.data
            }

            // Only events whose category string equals the PreventiveMeasures key get a pathogen.
            // Every other category succeeds with the event alone.
            return@withContext if (CropAdvisoryEventCategory.PreventiveMeasures.key == crop.eventCategory) {
                // Only the first entry of preventPathogens is used, and any further ids are
                // ignored. An empty list is logged with the event identifier and ends in a FATAL
                // failure.
                val pathogenId = crop.preventPathogens.getOrNull(0)
                if (pathogenId == null) {
                    Timber.e("No pathogen ids found in preventive pathogen event. [identifier: ${crop.identifier}]")
                    return@withContext Failure(failureType = FailureType.FATAL)
                }
                when (val pathogenResource = pathogenRepository.getPathogen(language, pathogenId)) {
                    is Failure -> return@withContext pathogenResource
                    is Loading -> error("Loading not expected here.")
                    is Success -> Success(CropAdvisoryEventDetails(event = crop, pathogen = pathogenResource.data))
                }
            } else {
                Success(CropAdvisoryEventDetails(event = crop))
            }
        }
    }

}
