/*
 * Holds the home screen's feature buttons and keeps the pathogen trends button's badge count in
 * step with the stored location. A fixed feature list seeds a state flow, which the UI observes as
 * LiveData. On each location update, the stored location is read and ignored unless it differs
 * from the last one at two-decimal precision. A new location restarts a job that collects unseen
 * trend counts from the use case. Each count replaces the matching button holder in a copied list,
 * and the first positive count also sends one analytics event per view model instance.
 */
package com.lanrotro.plantix.home

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.usecase.GetUnseenPathogenTrendsCountUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.home.model.HomeFeatureButtonsItem
import com.lanrotro.plantix.home.ui.HomeFeature
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeFeatureButtonsViewModel @Inject constructor(
    private val getUnseenPathogenTrendsCount: GetUnseenPathogenTrendsCountUseCase,
    private val locationStorage: LocationStorage,
    private val appSettings: AppSettings,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Single source of button state; every badge change builds a new item and emits it here.
     */
    private val featureButtonsState: MutableStateFlow<HomeFeatureButtonsItem>
    internal val featureButtons: LiveData<HomeFeatureButtonsItem>
    internal val hasUserVisitedAdvisory: Boolean
        get() = appSettings.hasUserVisitedAdvisory()
    private var lastLocation: Location? = null
    /**
     * Guards the rollout analytics event so it fires at most once per view model, even across
     * later locations.
     */
    private var isTrendsRolloutTracked = false
    /**
     * Kept so that a newer location can cancel the previous count collection before starting its
     * own.
     */
    private var updatePathogenTrendsBadgeJob: Job? = null

    init {
        val initialButtons = HomeFeatureButtonsItem(
            features = FEATURES.map { feature ->
                HomeFeatureButtonsItem.FeatureButtonHolder(feature = feature)
            }
        )
        featureButtonsState = MutableStateFlow(initialButtons)
        featureButtons = featureButtonsState.asLiveData(viewModelScope.coroutineContext)
    }

    internal fun onLocationUpdated() {
        viewModelScope.launch {
            val updatedLocation = locationStorage.location
            if (updatedLocation != null) {
                updateFeatureButtonBadges(updatedLocation)
            } else {
                // A null location is only logged, and the badges keep their current counts.
                Timber.e(IllegalStateException("Location null after update."))
            }
        }
    }

    private fun updateFeatureButtonBadges(location: Location?) {
        // lastLocation changes only when the location counts as new, so repeated nearby updates
        // don't restart the trends query.
        if (FEATURES.contains(HomeFeature.PATHOGEN_TRENDS) && location != null
            && isNewLocation(location, lastLocation)
        ) {
            lastLocation = location
            updatePathogenTrendsBadge(location)
        }
    }

    private fun updatePathogenTrendsBadge(location: Location) {
        // Cancel current job
        updatePathogenTrendsBadgeJob?.cancel()
        // Loading and Failure map to null and are dropped, so the badge keeps its last count until
        // a Success arrives.
        updatePathogenTrendsBadgeJob = viewModelScope.launch {
            getUnseenPathogenTrendsCount(location)
                .map { result ->
                    when (result) {
                        is Loading -> null
                        is Success -> result.data
                        is Failure -> null
                    }
                }
                .filterNotNull()
                .collect { count ->
                    if (!isTrendsRolloutTracked && count > 0) {
                        isTrendsRolloutTracked = true
                        analyticsService.onPathogenTrendsWithinRollOut()
                    }

                    updateButtonBadgeCount(count, HomeFeature.PATHOGEN_TRENDS)
                }
        }
    }

    private suspend fun updateButtonBadgeCount(count: Int, feature: HomeFeature) {
        val current = featureButtonsState.value
        // If the feature isn't in the list, nothing is emitted.
        val holder = current.features.firstOrNull { it.feature == feature }

        if (holder != null) {
            val holderIndex = current.features.indexOf(holder)
            val newHolder = holder.copy(badgeCount = count)

            val updatedHolders = current.features.toMutableList()
            updatedHolders[holderIndex] = newHolder

            // A StateFlow skips a value equal to its current one, so an unchanged count reaches no
            // observer.
            featureButtonsState.emit(current.copy(features = updatedHolders))
        }
    }

    private fun isNewLocation(location: Location, lastLocation: Location?): Boolean {
        if (lastLocation == null) return true

        // Compares coordinates truncated to two decimal places
        val lastLat = (lastLocation.latitude * 100).toInt()
        val lastLong = (lastLocation.longitude * 100).toInt()
        val lat = (location.latitude * 100).toInt()
        val long = (location.longitude * 100).toInt()
        return lastLat != lat || lastLong != long
    }

    companion object {
        /**
         * This order sets the initial button order, and without PATHOGEN_TRENDS no badge is ever
         * updated.
         */
        private val FEATURES = listOf(
            HomeFeature.FERTILIZER_CALCULATOR,
            HomeFeature.PATHOGENS,
            HomeFeature.ADVISORY,
            HomeFeature.PATHOGEN_TRENDS
        )
    }
}
