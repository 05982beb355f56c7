/*
 * Builds targeting data for one ad request from three sources: the caller's admin areas, the
 * language and user type key in app settings, and the first focus crop list the crop use case
 * emits. It does this work on the given dispatcher.
 */
package com.lanrotro.plantix.domain.advertisement.usecase

import com.lanrotro.plantix.domain.advertisement.AdTargetingData
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class GetAdTargetingDataUseCase constructor(
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Injection uses this constructor, which always passes Dispatchers.Default; any other
     * dispatcher can only come through the primary constructor.
     */
    @Inject
    constructor(getUserFocusCrops: GetUserFocusCropsUseCase, appSettings: AppSettings) :
        this(getUserFocusCrops, appSettings, Dispatchers.Default)

    suspend operator fun invoke(adminArea: String?, subAdminArea: String?): AdTargetingData {
        return withContext(dispatcher) {
            AdTargetingData(
                userLanguage = appSettings.language,
                userFocusCrops = getUserFocusCrops().first(),
                userAdminArea = adminArea,
                userSubAdminArea = subAdminArea,
                userTypeKey = appSettings.userSegmentationTypeKey
            )
        }
    }
}
