/*
 * Builds the full details of one crop advisory event from its database id, using the language
 * stored in user settings. The event is loaded first. Preventive-measure events also fetch a
 * pathogen. Every event then gets date details from its crop's advisory timeline, if that timeline
 * has a sowing date. Repository failures are returned unchanged, a Loading result throws, and the
 * calls run on the injected dispatcher.
 */
package com.lanrotro.plantix.domain.crop_advisory.usecase

import javax.inject.Inject
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop_advisory.AdvisoryWeek
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEvent
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventDateDetails
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventDetails
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class GetCropAdvisoryEventDetailsUseCase(
    private val userSettingsRepository: UserSettingsRepository,
    private val pathogenRepository: PathogenRepository,
    private val cropAdvisoryRepository: CropAdvisoryRepository,
    private val getCropAdvisoryTimeLine: GetCropAdvisoryTimeLineUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * The injected constructor always uses Dispatchers.Default, while the primary constructor
     * accepts any dispatcher.
     */
    @Inject
    constructor(userSettingsRepository: UserSettingsRepository, pathogenRepository: PathogenRepository, cropAdvisoryRepository: CropAdvisoryRepository, getCropAdvisoryTimeLine: GetCropAdvisoryTimeLineUseCase) :
        this(userSettingsRepository, pathogenRepository, cropAdvisoryRepository, getCropAdvisoryTimeLine, Dispatchers.Default)

    suspend operator fun invoke(eventDatabaseId: Int): Resource<CropAdvisoryEventDetails> = withContext(dispatcher) {
        val language = userSettingsRepository.getLanguage()

        val eventResource = cropAdvisoryRepository.getCropAdvisoryEvent(eventDatabaseId, language)
        val event = when (eventResource) {
            is Loading -> error("Loading not expected here.")
            is Failure -> return@withContext eventResource
            is Success -> eventResource.data
        }
        // Events are matched to a category by comparing the category key, and only
        // preventive-measure events carry a pathogen.
        if (CropAdvisoryEventCategory.PreventiveMeasures.key == event.eventCategory) {
            // Only the first id in preventPathogens is used. An empty list gives null, which is
            // logged with the event identifier and turned into a FATAL failure instead of an
            // exception.
            val pathogenId = event.preventPathogens.getOrNull(0)
            if (pathogenId == null) {
                Timber.e("No pathogen ids found in preventive pathogen event. [identifier: ${event.identifier}]")
                return@withContext Failure(FailureType.FATAL)
            }
            // The pathogen is fetched in the same language as the event.
            val pathogenResource = pathogenRepository.getPathogen(language, pathogenId)
            val pathogen = when (pathogenResource) {
                is Loading -> error("Loading not expected here.")
                is Failure -> return@withContext pathogenResource
                is Success -> pathogenResource.data
            }
            Success(
                CropAdvisoryEventDetails(
                    event = event,
                    eventDateConfig = getEventDateDetails(event),
                    pathogen = pathogen
                )
            )
        } else {
            Success(
                CropAdvisoryEventDetails(
                    event = event,
                    eventDateConfig = getEventDateDetails(event)
                )
            )
        }
    }

    /**
     * Returns null when the timeline has no sowing date, so the details then carry no dates at
     * all. Calling it loads the crop's timeline once more for each event.
     */
    private suspend fun getEventDateDetails(event: CropAdvisoryEvent): CropAdvisoryEventDateDetails? {
        val timeLine = getCropAdvisoryTimeLine(event.crop)
        return if (!timeLine.hasSowingDate()) {
            null
        } else {
            val eventWeek: AdvisoryWeek? = timeLine.findWeekContainsDay(event.startDay)
            // With a sowing date set, the event's start day must fall in some week of the
            // timeline; otherwise this throws IllegalStateException.
            if (eventWeek == null) error("Event week must not be null for event with sowing date.")

            // The start and end dates cover the whole week, not the event itself. For example, if
            // the week spans days 8 to 14 and the event starts on day 10, startDate is the date of
            // day 8 and endDate the date of day 14. isMissed depends only on the event's end day,
            // and the stage on its start day.
            CropAdvisoryEventDateDetails(
                weekNumber = eventWeek.weekNumber,
                isCurrentWeek = timeLine.currentWeek == eventWeek,
                isMissed = timeLine.isMissedEvent(event.endDay),
                stage = timeLine.getStageContainsDay(event.startDay),
                startDate = timeLine.getDateOfDay(eventWeek.startDay),
                endDate = timeLine.getDateOfDay(eventWeek.endDay)
            )
        }
    }
}
