/*
 * Builds a crop's advisory timeline from its stage list and a single snapshot of its stored sowing
 * date. If that date has expired, the stored date is deleted and the timeline is built with a null
 * date. A date expires after the summed stage durations, not counting the pre-seedling stage, plus
 * a configured offset. isOutDated does that arithmetic against the config's clock.
 */
package com.lanrotro.plantix.domain.crop_advisory.usecase

import javax.inject.Inject
import com.lanrotro.plantix.core.advisory.CropAdvisoryConfig
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryStage
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryTimeLine
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryTimeLineImpl
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

class GetCropAdvisoryTimeLineUseCase(
    private val cropAdvisoryRepository: CropAdvisoryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    @Inject
    constructor(cropAdvisoryRepository: CropAdvisoryRepository) :
        this(cropAdvisoryRepository, Dispatchers.Default)

    /**
     * With resetSowingDateIfOutdated false, an expired date is kept in storage and still used in
     * the timeline.
     */
    suspend operator fun invoke(
        crop: Crop,
        resetSowingDateIfOutdated: Boolean = true
    ): CropAdvisoryTimeLine {
        return withContext(dispatcher) {
            val advisoryStages = cropAdvisoryRepository.getCropAdvisoryStages(
                crop = crop
            )
            // first() takes only the current value and does not keep listening for later changes.
            var sowingDate = cropAdvisoryRepository.getCropAdvisorySowingDate(
                crop = crop
            ).first()
            // The expiry check is skipped when there is no date or no stages.
            if (
                resetSowingDateIfOutdated
                && sowingDate != null
                && advisoryStages.isNotEmpty()
                && isOutDated(sowingDate, stages = advisoryStages)
            ) {
                // The delete runs before the timeline is built, so the stored state and the
                // returned timeline agree.
                cropAdvisoryRepository.deleteCropAdvisorySowingDate(crop = crop)
                sowingDate = null
            }

            CropAdvisoryTimeLineImpl(sowingDate, advisoryStages)
        }
    }

    /**
     * Example: stages PRE_SEEDLING 10, A 30 and B 60 give 90 days. The expiry is then startDate
     * plus 90 days plus the offset. The comparison is strict, so the exact expiry instant is not
     * yet outdated.
     */
    private fun isOutDated(startDate: Date, stages: List<CropAdvisoryStage>): Boolean {
        // Exclude pre seedling phase
        val relevantStages = stages.filterNot { stage ->
            stage.name == CropStage.PRE_SEEDLING.key
        }

        // The sum is an Int and is widened to Long only when converted to milliseconds.
        var durationInDays = 0
        for (stage in relevantStages) {
            durationInDays += stage.durationInDays
        }
        val expirationDateMillis = startDate.time +
                TimeUnit.DAYS.toMillis(durationInDays.toLong()) +
                CropAdvisoryConfig.TIME_OFFSET_UNTIL_ADVISORY_IS_OUTDATED

        return CropAdvisoryConfig.getCurrentMilliseconds() > expirationDateMillis
    }

}
