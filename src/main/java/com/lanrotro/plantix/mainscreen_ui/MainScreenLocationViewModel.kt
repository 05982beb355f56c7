package com.lanrotro.plantix.mainscreen_ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrotro.plantix.location.LocationStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The main screen's location, shared by its tabs. A stored location counts as updated from the
 * start. While the result is [RequestingLocation] the main screen asks the location service for a
 * fresh one and reports the outcome through [onLocationResult].
 */
@HiltViewModel
internal class MainScreenLocationViewModel @Inject constructor(
    locationStorage: LocationStorage
) : ViewModel() {

    private val locationResultData = MutableLiveData<MainScreenLocationResult>()
    val locationResult: LiveData<MainScreenLocationResult> = locationResultData

    init {
        if (locationStorage.location != null) {
            locationResultData.value = LocationUpdated
        }
    }

    fun requestLocationUpdate() {
        locationResultData.value = RequestingLocation
    }

    fun onLocationResult(result: MainScreenLocationResult) {
        locationResultData.value = result
    }
}
