/*
 * Stores the crop key last chosen for crop advisory, which is read back as a flow.
 */
package com.lanrotro.plantix.domain.crop_advisory

import kotlinx.coroutines.flow.Flow

interface CropAdvisorySettings {
    val selectedCropAdvisoryCropKey: Flow<String?>
    suspend fun setSelectedCropAdvisoryCropKey(cropKey: String)
}
