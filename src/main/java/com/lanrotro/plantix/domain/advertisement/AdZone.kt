package com.lanrotro.plantix.domain.advertisement

import com.lanrotro.plantix.core.BuildInformation

/**
 * A place in the app where ads are shown: its zone id on the ad server (per flavor; 0 = no zone, so
 * nothing is requested) and the ad types it can show.
 */
enum class AdZone(
    private val productionId: Long,
    private val testId: Long,
    val supportedAdTypes: Set<AdItemType>,
) {
    HomePageCarousel(1L, 101L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    HomePageTextOnly(2L, 102L, setOf(AdItemType.IMAGE)),
    DiagnosisDiseaseDetected(3L, 103L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    DiagnosisRankedResultList(4L, 104L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    DukaanHome(5L, 105L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    DukaanProductDetails(6L, 106L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    FertilizerCalculator(7L, 107L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    LibraryStageListBelowCropSelection(8L, 108L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    LibraryDiseaseDetailInterstitial(9L, 109L, setOf(AdItemType.INTERSTITIAL_IMAGE)),
    DEBUG_SINGLE_AD_TEST_ZONE(0L, 110L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    DEBUG_LIST_AD_TEST_ZONE(0L, 111L, setOf(AdItemType.IMAGE, AdItemType.VIDEO)),
    DEBUG_INTERSTITIAL_AD_TEST_ZONE(0L, 112L, setOf(AdItemType.INTERSTITIAL_IMAGE)),
    WeatherPage(13L, 113L, setOf(AdItemType.IMAGE, AdItemType.VIDEO));

    fun getId(flavor: BuildInformation.Flavor): Long =
        if (flavor == BuildInformation.Flavor.PRODUCTION) productionId else testId
}
