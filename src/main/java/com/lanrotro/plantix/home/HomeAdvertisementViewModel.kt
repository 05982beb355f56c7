/*
 * Loads the home-page carousel ads and text ad for the stored admin area and sub-admin area, and
 * exposes them as LiveData. As a lifecycle observer, it starts loads in onResume and cancels them
 * in onPause. Each load runs in viewModelScope and emits its result into a MutableStateFlow that
 * backs the LiveData. The should-load checks prevent a second load while one is still running.
 * They also skip reloading when the current ad is present but not refreshable.
 */
package com.lanrotro.plantix.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemListUseCase
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.home.model.HomeCarouselAdvertisementItem
import com.lanrotro.plantix.home.model.HomeTextAdvertisementItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.mobile_ads_ui.model.AdvertisementCarouselItem

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeAdvertisementViewModel @Inject constructor(
    application: Application,
    private val getAdItem: GetStandardAdItemUseCase,
    private val getAdItems: GetStandardAdItemListUseCase,
    private val locationStorage: LocationStorage
) : AndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * Null means no carousel: either nothing has loaded yet or the last load returned an empty
     * list.
     */
    private val carouselAdvertisementItemFlow = MutableStateFlow<HomeCarouselAdvertisementItem?>(null)
    internal val carouselAdvertisementItemLiveData: LiveData<HomeCarouselAdvertisementItem?> = carouselAdvertisementItemFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * The flow starts with a wrapper holding a null ad rather than with null itself, so the text
     * LiveData never emits null.
     */
    private val textAdvertisementItemFlow = MutableStateFlow(HomeTextAdvertisementItem(null))
    internal val textAdvertisementItemLiveData: LiveData<HomeTextAdvertisementItem> = textAdvertisementItemFlow.asLiveData(viewModelScope.coroutineContext)
    private var loadTextAdJob: Job? = null
    private var loadAdsJob: Job? = null

    override fun onResume(owner: LifecycleOwner) {
        if (shouldLoadNewCarouselAds()) {
            loadAds()
        }
        if (shouldLoadNewTextAd()) {
            loadTextAd()
        }
    }

    /**
     * Cancelling keeps the job reference but makes it inactive, so the next onResume falls through
     * to the stored value. A load cancelled before it emitted anything leaves a null value, which
     * triggers a reload.
     */
    override fun onPause(owner: LifecycleOwner) {
        loadAdsJob?.cancel()
        loadTextAdJob?.cancel()
    }

    private fun shouldLoadNewCarouselAds(): Boolean {
        // A missing job means no load was ever started, so a load is needed.
        val loadAdsJob = loadAdsJob ?: return true
        if (loadAdsJob.isActive) return false
        val carouselAdvertisementItem = carouselAdvertisementItemFlow.value ?: return true
        return carouselAdvertisementItem.isRefreshable
    }

    private fun shouldLoadNewTextAd(): Boolean {
        val loadTextAdJob = loadTextAdJob ?: return true
        if (loadTextAdJob.isActive) return false
        // A completed load that returned no ad is retried on every resume.
        if (textAdvertisementItemFlow.value.adItem == null) return true
        return textAdvertisementItemFlow.value.isRefreshable
    }

    private fun loadTextAd() {
        loadTextAdJob = viewModelScope.launch {
            val textAd = getAdItem(AdZone.HomePageTextOnly, locationStorage.adminArea, locationStorage.subAdminArea)
            textAdvertisementItemFlow.emit(HomeTextAdvertisementItem(textAd))
        }
    }

    private fun loadAds() {
        loadAdsJob = viewModelScope.launch {
            val carouselAds = getAdItems(AdZone.HomePageCarousel, locationStorage.adminArea, locationStorage.subAdminArea)
            // An empty list becomes null, which clears the carousel instead of showing it empty.
            // For example, 0 ads emit null, while 3 ads emit one item holding 3 carousel entries.
            val carouselItems = if (carouselAds.isEmpty()) null else carouselAds.map { AdvertisementCarouselItem(it) }
            val carouselAdvertisementItem = carouselItems?.let { HomeCarouselAdvertisementItem(it) }
            carouselAdvertisementItemFlow.emit(carouselAdvertisementItem)
        }
    }
}
