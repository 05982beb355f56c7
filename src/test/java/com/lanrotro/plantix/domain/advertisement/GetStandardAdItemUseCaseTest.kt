/*
 * Tests the use case that fetches a standard ad for a zone. The repository is a fake that records
 * each request and returns a preset answer. Settings come from a reflection proxy and focus crops
 * from a one-crop fake. Together these build the targeting data the use case sends. A
 * remote-config fake and a build-information fake decide whether ads are allowed.
 */
package com.lanrotro.plantix.domain.advertisement

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.advertisement.usecase.GetAdTargetingDataUseCase
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.domain.app.usecase.IsAdvertisementEnabledUseCase
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCrop
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A standard ad for a zone: only when ads are on, only for standard zones and items. */
class GetStandardAdItemUseCaseTest {

    /**
     * Each zone and targeting data the repository was asked with, in order; an empty list proves
     * the use case never reached the repository.
     */
    private val requests = mutableListOf<Pair<AdZone, AdTargetingData>>()
    /**
     * The result the fake repository returns, set by each test before it calls the use case.
     */
    private var answer: Resource<AdItem?> = Success(null)

    private val repository = object : AdvertisementRepository {
        override suspend fun requestAdItem(zone: AdZone, targetingData: AdTargetingData): Resource<AdItem?> {
            requests += zone to targetingData
            return answer
        }
        // List requests are not exercised by these tests and always succeed with no items.
        override suspend fun requestAdItemList(zone: AdZone, targetingData: AdTargetingData): Resource<List<AdItem>> = Success(emptyList())
    }

    // Only language and user type are read from the settings.
    private val appSettings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppSettings::class.java)) { _, method, _ ->
        when (method.name) {
            "getLanguage" -> "hi"
            "getUserSegmentationTypeKey" -> "farmer"
            else -> throw UnsupportedOperationException(method.name)
        }
    } as AppSettings

    /**
     * A single focus crop, cotton, which becomes the crop list in the expected targeting data.
     */
    private val focusCrops = object : FocusCropRepository {
        val cotton = object : FocusCrop { override val crop = Crop.COTTON }
        override suspend fun getFocusCrops() = listOf(cotton)
        override fun getFocusCropsFlow() = flowOf(listOf<FocusCrop>(cotton))
        override suspend fun getFocusCropKeys() = listOf(Crop.COTTON.key)
        override suspend fun isFocusCrop(cropKey: String) = cropKey == Crop.COTTON.key
        override suspend fun updateFocusCrops(focusCrops: List<Crop>, userCrops: List<Crop>, selectedFocusCrop: Crop?) = Unit
        override fun getUserFocusCropKeysSync() = listOf(Crop.COTTON.key)
    }

    /**
     * Builds a new use case for each call, all sharing the same fake repository and request log.
     * adsEnabled becomes the remote-config answer and debug becomes the build's isDebug flag.
     */
    private fun useCase(adsEnabled: Boolean, debug: Boolean = false) = GetStandardAdItemUseCase(
        advertisementRepository = repository,
        getAdTargetingData = GetAdTargetingDataUseCase(GetUserFocusCropsUseCase(focusCrops), appSettings),
        buildInformation = object : BuildInformation {
            override val versionCode = 1
            override val versionName = "1.0"
            override val isDebug = debug
            override val flavor = BuildInformation.Flavor.PRODUCTION
            override val buildType = BuildInformation.BuildType.RELEASE
            override val osSdkVersion = 35
        },
        isAdsEnabled = IsAdvertisementEnabledUseCase(object : RemoteConfigValue {
            // Every key gives the same answer, so the test does not depend on which flag
            // IsAdvertisementEnabledUseCase reads.
            override fun getBoolean(key: String) = adsEnabled
            override fun getLong(key: String) = 0L
            override fun getString(key: String) = ""
        }),
    )

    /**
     * A standard image ad, the kind of item the use case passes through unchanged.
     */
    private val image = AdItem.Image("uuid", 3L, null, AdItem.Standard.Decoration("title", null, null, null), {}, "https://images.example/ad.jpg")

    @Test
    fun anAdIsAskedForWithTheUsersTargetingData() = runBlocking {
        answer = Success(image)
        // The two strings after the zone reappear as the third and fourth fields of the targeting
        // data asserted below.
        assertEquals(image, useCase(adsEnabled = true)(AdZone.HomePageCarousel, "Maharashtra", "Pune"))
        val (zone, data) = requests.single()
        assertEquals(AdZone.HomePageCarousel, zone)
        // "hi" and "farmer" come from the settings proxy and the crops come from the focus-crop
        // fake, so every field is traced to a fake.
        assertEquals(AdTargetingData("hi", focusCrops.crops(), "Maharashtra", "Pune", "farmer"), data)
    }

    /**
     * Reads the fake's crops synchronously so the expected value can be built inline.
     */
    private fun FocusCropRepository.crops() = runBlocking { getFocusCrops() }

    @Test
    fun noAdWhileAdsAreOffUnlessDebugging() = runBlocking {
        answer = Success(image)
        assertNull(useCase(adsEnabled = false)(AdZone.HomePageCarousel, null, null))
        // With ads off, no request is made at all, not merely a request whose result is dropped.
        assertTrue(requests.isEmpty())
        // A debug build gets the ad even though the remote flag is off.
        assertEquals(image, useCase(adsEnabled = false, debug = true)(AdZone.HomePageCarousel, null, null))
    }

    @Test
    fun failuresAndNonStandardItemsGiveNoAd() = runBlocking {
        answer = Failure(FailureType.RETRY)
        // A failed request yields no ad instead of passing the failure on.
        assertNull(useCase(adsEnabled = true)(AdZone.DukaanHome, null, null))
        answer = Success(AdItem.InterstitialImage("uuid", 4L, null, AdItem.Interstitial.Decoration("OK"), {}, "https://images.example/i.jpg"))
        // A successful answer that holds an interstitial item is also dropped, because only
        // standard items count.
        assertNull(useCase(adsEnabled = true)(AdZone.DukaanHome, null, null))
        // An interstitial zone can't be asked for a standard ad.
        val error = runCatching { useCase(adsEnabled = true)(AdZone.LibraryDiseaseDetailInterstitial, null, null) }.exceptionOrNull()
        // The interstitial zone is rejected with an exception instead of returning null, unlike
        // the two cases above.
        assertTrue(error is IllegalArgumentException)
    }
}
