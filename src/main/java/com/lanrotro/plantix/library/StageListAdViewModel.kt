/*
 * Supplies the stage list with a standard ad slot below crop selection and holds an interstitial
 * ad for disease details, both fetched by zone and the stored admin areas. The host lifecycle
 * drives it: onResume may start a load and onPause cancels one. bindUiState starts the first load
 * once the list UI state succeeds. A successful load is emitted into a state flow that becomes the
 * list items. AdStateObserver reports visibility, and once a viewed ad leaves the screen it
 * schedules a replacement after a delay.
 */
package com.lanrotro.plantix.library

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetInterstitialImageAdItemUseCase
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.library.model.StageListAdvertisementItem
import com.lanrotro.plantix.library.model.StageListAdvertisementPixelHolderItem
import com.lanrotro.plantix.library.model.StageListItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.mobile_ads_ui.AdItemPresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class StageListAdViewModel @Inject constructor(
    application: Application,
    private val getStandardAdItem: GetStandardAdItemUseCase,
    private val getInterstitialAdItem: GetInterstitialImageAdItemUseCase,
    private val locationStorage: LocationStorage,
) : AndroidViewModel(application), DefaultLifecycleObserver {
    private var loadAdJob: Job? = null
    private var refreshAdItemJob: Job? = null
    private val adItemStateObserver = AdStateObserver()
    /**
     * The only source of the below-selection ad; null until a load finishes.
     */
    private val adBelowCropSelectionStateFlow = MutableStateFlow<AdItem.Standard?>(null)
    private var interstitialAdItem: AdItem.InterstitialImage? = null
    private var hasOpenedPathogenDetails = false

    /**
     * Always yields the pixel holder item first, followed by the ad item only when one is loaded.
     * With no ad this is a one-item list, and distinctUntilChanged stops equal lists from being
     * re-delivered.
     */
    internal val adBelowCropSelection: LiveData<List<StageListItem>> = adBelowCropSelectionStateFlow
            .map { adItem ->
                listOfNotNull(
                    AD_PIXEL_RENDER_HACK_ITEM,
                    adItem?.let {
                        StageListAdvertisementItem(
                            adItem,
                            adItemStateObserver
                        )
                    },
                )
            }
            .asLiveData(viewModelScope.coroutineContext)
            .distinctUntilChanged()

    /**
     * Stays null until onPathogenDetailsOpened has been called, even if an interstitial was
     * already fetched.
     */
    internal val interstitialAd get() = interstitialAdItem.takeIf { hasOpenedPathogenDetails }

    private var uiStateRes: Resource<StageListViewModel.PathogenListUiState>? = null

    override fun onResume(owner: LifecycleOwner) {
        adItemStateObserver.isLifecyclePaused = false
        if (shouldLoadNewAd()) {
            loadAd()
        }
    }

    /**
     * Loads are allowed only while the bound UI state is Success. Examples: the job was never
     * started gives true; a load is still running gives false; the load finished with a null ad
     * gives true.
     */
    fun shouldLoadNewAd(): Boolean {
        val uiState = uiStateRes
        if (uiState !is Success) {
            return false
        }
        val currentLoadAdJob = loadAdJob
        return if (currentLoadAdJob == null) {
            true
        } else if (currentLoadAdJob.isActive) {
            // Load already in progress
            false
        } else {
            val adItem = adBelowCropSelectionStateFlow.value
            when {
                adItem == null -> {
                    // No ad item was loaded
                    true
                }

                // An ad that is shown but not yet viewed is kept, so it is not swapped before it
                // counts as viewed.
                !adItem.isTracked(AdItemEvent.IS_VIEWED) -> {
                    // Current ad was not viewed yet
                    false
                }

                else -> {
                    // Viewed ad, replace it once it is no longer visible
                    adItemStateObserver.isRefreshable
                }
            }
        }
    }

    /**
     * The cancelled job stays assigned but inactive, so the next shouldLoadNewAd call falls
     * through to the ad checks instead of the null-job case.
     */
    override fun onPause(owner: LifecycleOwner) {
        adItemStateObserver.isLifecyclePaused = true
        loadAdJob?.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        refreshAdItemJob?.cancel()
    }

    /**
     * The first Success with no job loads both ads, and later Successes do nothing. Failure clears
     * the job so the next Success starts loading again.
     */
    fun bindUiState(uiStateRes: Resource<StageListViewModel.PathogenListUiState>) {
        this.uiStateRes = uiStateRes
        viewModelScope.launch {
            when (uiStateRes) {
                is Success -> {
                    if (loadAdJob == null) {
                        loadAd()
                        // Runs inside this coroutine and suspends until the interstitial arrives.
                        // The standard load runs in its own job.
                        loadInterstitialAd()
                    }
                }

                is Failure -> {
                    loadAdJob?.cancel()
                    loadAdJob = null
                }

                is Loading -> {}
            }
        }
    }

    /**
     * Replaces loadAdJob with the new coroutine; the emitted value reaches adBelowCropSelection
     * through the state flow.
     */
    fun loadAd() {
        loadAdJob = viewModelScope.launch {
            adBelowCropSelectionStateFlow.emit(
                getStandardAdItem(
                    AdZone.LibraryStageListBelowCropSelection,
                    locationStorage.adminArea,
                    locationStorage.subAdminArea,
                )
            )
        }
    }

    internal fun onPathogenDetailsOpened() {
        hasOpenedPathogenDetails = true
    }

    suspend fun loadInterstitialAd() {
        interstitialAdItem = getInterstitialAdItem(
            AdZone.LibraryDiseaseDetailInterstitial,
            locationStorage.adminArea,
            locationStorage.subAdminArea,
        )
    }

    /**
     * Each call restarts the ten-second timer, so repeated refreshable visibility events push the
     * reload back.
     */
    private fun scheduleAdItemRefresh() {
        refreshAdItemJob?.cancel()
        refreshAdItemJob = viewModelScope.launch {
            delay(10_000)
            val currentJob = loadAdJob
            // Skips the reload if a load is already in progress, so two loads do not race.
            if (currentJob != null && currentJob.isActive) {
                // Already refreshing currently
                return@launch
            }

            loadAd()
        }
    }

    internal fun clearInterstitialAd() {
        interstitialAdItem = null
    }

    inner class AdStateObserver : AdItemPresenter.AdItemVisibilityObserver {
        var isLifecyclePaused = false
        var isRefreshable = false
            private set

        override fun onAdItemVisibilityChanged(presenter: AdItemPresenter) {
            // While paused, visibility events are ignored and isRefreshable keeps its last value,
            // which onResume then reads.
            if (!isLifecyclePaused) {
                val adItem: AdItem? = presenter.adItem

                // Example: an ad that is off screen and already viewed gives true and schedules a
                // refresh. An ad that is still visible gives false and cancels any pending
                // refresh.
                isRefreshable = !presenter.isAdVisible && (adItem == null || adItem.isTracked(
                    AdItemEvent.IS_VIEWED
                ))

                if (isRefreshable) {
                    scheduleAdItemRefresh()
                } else {
                    refreshAdItemJob?.cancel()
                }
            }
        }
    }

    companion object {
        private val AD_PIXEL_RENDER_HACK_ITEM = StageListAdvertisementPixelHolderItem
    }
}
