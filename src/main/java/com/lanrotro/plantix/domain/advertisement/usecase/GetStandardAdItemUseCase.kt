/*
 * Fetches at most one standard (image or video) ad item for a zone, running on the injected
 * dispatcher. The checks, targeting and repository call follow the same order as the list variant.
 * It returns null when ads are disabled outside debug builds, when the request fails, when no item
 * comes back, or when the item is of the wrong kind. Only the wrong-kind case is logged.
 */
package com.lanrotro.plantix.domain.advertisement.usecase

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemType
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.AdvertisementRepository
import com.lanrotro.plantix.domain.app.usecase.IsAdvertisementEnabledUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The dispatcher can be replaced through this constructor; the injected constructor always uses
 * Dispatchers.Default.
 */
class GetStandardAdItemUseCase(
    private val advertisementRepository: AdvertisementRepository,
    private val getAdTargetingData: GetAdTargetingDataUseCase,
    private val buildInformation: BuildInformation,
    private val isAdsEnabled: IsAdvertisementEnabledUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    @Inject
    constructor(
        advertisementRepository: AdvertisementRepository,
        getAdTargetingData: GetAdTargetingDataUseCase,
        buildInformation: BuildInformation,
        isAdsEnabled: IsAdvertisementEnabledUseCase,
    ) : this(advertisementRepository, getAdTargetingData, buildInformation, isAdsEnabled, Dispatchers.Default)

    suspend operator fun invoke(zone: AdZone, adminArea: String?, subAdminArea: String?): AdItem.Standard? = withContext(dispatcher) {
        // Debug builds skip the disabled check; release builds with ads disabled return null
        // without calling the repository.
        if (!isAdsEnabled() && !buildInformation.isDebug) {
            // App based disabling advertisement
            return@withContext null
        }
        // Any zone type other than IMAGE or VIDEO makes require throw IllegalArgumentException; an
        // empty type set passes.
        require(zone.supportedAdTypes.all { it == AdItemType.IMAGE || it == AdItemType.VIDEO}) {
            "Can not request non-standard zone ${zone.name} for standard ad items."
        }

        val targetingData = getAdTargetingData(
            adminArea = adminArea,
            subAdminArea = subAdminArea
        )

        when (val requestingAdItem = advertisementRepository.requestAdItem(zone, targetingData)) {
            is Loading -> {
                // Loading is treated as impossible for this suspend request, and error() throws
                // IllegalStateException.
                error("Loading not expected here.")
            }

            is Failure -> {
                // Failure is not logged or rethrown; the caller only sees null.
                null
            }

            is Success -> {
                // A Success may carry null data, which ?.let passes straight through as null
                // without logging.
                requestingAdItem.data?.let { adItem ->
                    if (adItem is AdItem.Standard) {
                        adItem
                    } else {
                        // A non-standard item is logged as an error rather than thrown, so callers
                        // only ever receive a Standard item or null.
                        Timber.e(
                            IllegalArgumentException(
                                "Received wrong ad item type. " +
                                        "Zone: ${zone.name}, " +
                                        "Ad.Id: ${adItem.adItemId}, " +
                                        "Ad.Type: ${adItem.type}"
                            )
                        )
                        null
                    }
                }
            }
        }
    }
}
