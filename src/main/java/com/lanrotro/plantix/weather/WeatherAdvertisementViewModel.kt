/*
 * Loads one ad for the weather page when created and exposes it as LiveData: a coroutine in
 * viewModelScope calls the use case with the stored admin areas and pushes the mapped result into
 * a state flow, which the LiveData mirrors.
 */
package com.lanrotro.plantix.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.weather.model.WeatherAdvertisementModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The ad below the weather sections, for the user's stored area; null while none is loaded.
 */
@HiltViewModel
class WeatherAdvertisementViewModel @Inject constructor(
    private val getAdItem: GetStandardAdItemUseCase,
    private val locationStorage: LocationStorage,
) : ViewModel() {

    /**
     * Starts at null, so observers first see null and keep seeing it when no ad comes back.
     */
    private val advertisementItemFlow = MutableStateFlow<WeatherAdvertisementModel?>(null)
    internal val advertisementItemLiveData: LiveData<WeatherAdvertisementModel?> =
        advertisementItemFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            // Runs once per ViewModel; the areas are read at this moment, so a later location
            // change does not reload the ad.
            val adItem = getAdItem(AdZone.WeatherPage, locationStorage.adminArea, locationStorage.subAdminArea)
            advertisementItemFlow.emit(adItem?.let(::WeatherAdvertisementModel))
        }
    }
}
