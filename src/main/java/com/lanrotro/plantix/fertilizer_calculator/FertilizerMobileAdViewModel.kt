/*
 * Fetches one standard ad for the fertilizer calculator zone when the view model is created, and
 * shows it to the UI as LiveData. The request is keyed by the admin area and sub-admin area read
 * from location storage. The value stays null until the use case returns.
 */
package com.lanrotro.plantix.fertilizer_calculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.location.LocationStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FertilizerMobileAdViewModel @Inject constructor(
    private val getAdItem: GetStandardAdItemUseCase,
    private val locationStorage: LocationStorage,
) : ViewModel() {
    private val _adItem: MutableStateFlow<AdItem.Standard?> = MutableStateFlow(null)
    /**
     * A StateFlow keeps its latest value, so an observer that attaches after the ad has loaded
     * still receives it.
     */
    val adItem: LiveData<AdItem.Standard?> = _adItem.asLiveData(viewModelScope.coroutineContext)

    init {
        // Loading starts at construction, so the UI never has to trigger it.
        loadAdItem()
    }


    private fun loadAdItem() {
        // The coroutine is tied to viewModelScope, so if the view model is cleared before the use
        // case returns, the emit never happens.
        viewModelScope.launch {
            _adItem.emit(
                getAdItem(
                    AdZone.FertilizerCalculator,
                    locationStorage.getAdminArea(),
                    locationStorage.getSubAdminArea()
                )
            )
        }
    }

}
