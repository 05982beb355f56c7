/*
 * Passes the crop straight to the repository and returns its nullable sowing-date flow unchanged,
 * with no dispatcher switch or filtering.
 */
package com.lanrotro.plantix.domain.crop_advisory.usecase

import javax.inject.Inject
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import kotlinx.coroutines.flow.Flow
import java.util.Date

class GetCropAdvisorySowingDateUseCase @Inject constructor(
    private val cropAdvisoryRepository: CropAdvisoryRepository
) {
    operator fun invoke(crop: Crop): Flow<Date?> {
        return cropAdvisoryRepository.getCropAdvisorySowingDate(crop)
    }
}
