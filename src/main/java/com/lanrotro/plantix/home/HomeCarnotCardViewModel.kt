/*
 * Shows the Carnot entrance card on Home only while the enabled check passes for the stored
 * sub-admin area. Init, remote config sync and location updates each rerun loadCarnot. It runs the
 * check in viewModelScope and, when the result differs from the last one, puts the card item or
 * null into a state flow that is observed as LiveData.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.carnot.usecase.IsCarnotEnabledUseCase
import com.lanrotro.plantix.home.model.HomeCarnotEntranceCardItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeCarnotCardViewModel @Inject constructor(
    private val isCarnotEnabled: IsCarnotEnabledUseCase,
    private val locationStorage: LocationStorage,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Holds the last check result; false matches the flow's initial null, so a first false result
     * emits nothing.
     */
    private var isFeatureEnabled = false
    private val carnotItemsFlow = MutableStateFlow<HomeCarnotEntranceCardItem?>(null)
    val carnotItems: LiveData<HomeCarnotEntranceCardItem?> =
        carnotItemsFlow.asLiveData(context = viewModelScope.coroutineContext)

    init {
        loadCarnot()
    }

    fun onRemoteConfigSynced() {
        loadCarnot()
    }

    fun onLocationUpdated() {
        loadCarnot()
    }

    fun loadCarnot() {
        viewModelScope.launch {
            val isFeatureEnabled = isCarnotEnabled(locationStorage.getSubAdminArea())
            // Only a change is pushed, e.g. true then true again emits once.
            if (isFeatureEnabled != this@HomeCarnotCardViewModel.isFeatureEnabled) {
                this@HomeCarnotCardViewModel.isFeatureEnabled = isFeatureEnabled

                carnotItemsFlow.emit(
                    value = if (isFeatureEnabled) HomeCarnotEntranceCardItem else null,
                )
            }
        }
    }
}
