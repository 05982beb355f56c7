/*
 * Fetches one interstitial image ad for a zone, or returns null when ads are off, the request
 * fails or the ad has another type. It first checks the ad switch, which debug builds bypass, and
 * then checks the zone. Next it builds targeting data through GetAdTargetingDataUseCase and asks
 * the repository for a single item. All of this runs on the given dispatcher.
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

class GetInterstitialImageAdItemUseCase(
    private val advertisementRepository: AdvertisementRepository,
    private val getAdTargetingData: GetAdTargetingDataUseCase,
    private val buildInformation: BuildInformation,
    private val isAdsEnabled: IsAdvertisementEnabledUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    @Inject
    constructor(
        advertisementRepository: AdvertisementRepository,
        getAdTargetingData: GetAdTargetingDataUseCase,
        buildInformation: BuildInformation,
        isAdsEnabled: IsAdvertisementEnabledUseCase,
    ) : this(advertisementRepository, getAdTargetingData, buildInformation, isAdsEnabled, Dispatchers.Default)

    suspend operator fun invoke(zone: AdZone, adminArea: String?, subAdminArea: String?): AdItem.InterstitialImage? {
        return withContext(dispatcher) {
            // Returns null only when ads are disabled and the build is not debug; debug builds
            // request ads even with the switch off.
            if (!isAdsEnabled() && !buildInformation.isDebug) {
                return@withContext null
            }

            // Throws IllegalArgumentException if the zone lists any other type; a zone with no
            // supported types passes, because all() on an empty list is true.
            require(zone.supportedAdTypes.all { it == AdItemType.INTERSTITIAL_IMAGE }) {
                "Can not request non-interstitial zone ${zone.name} for interstitial ad items."
            }

            return@withContext when (val adItemResource = advertisementRepository.requestAdItem(
                zone = zone,
                targetingData = getAdTargetingData(adminArea, subAdminArea)
            )) {
                is Success -> {
                    // A successful response may hold no ad, in which case let is skipped and null
                    // is returned.
                    adItemResource.data?.let { adItem ->
                        if (adItem is AdItem.InterstitialImage) {
                            adItem
                        } else {
                            // A wrong type is logged but not thrown, so the caller just gets null.
                            Timber.e(
                                IllegalArgumentException(
                                    "Received wrong ad item type. Zone: ${zone.name}, " +
                                            "Ad.Id: ${adItem.adItemId}, Ad.Type: ${adItem.type}"
                                )
                            )
                            null
                        }
                    }
                }

                is Failure -> {
                    null
                }

                is Loading -> {
                    // Loading makes error() throw IllegalStateException instead of returning null.
                    error("Loading not expected here.")
                }
            }
        }
    }
}
