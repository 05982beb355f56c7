/*
 * Loads at most one advertisement for the disease-detected diagnosis zone, using the stored admin
 * and sub-admin area, and exposes it as a list of diagnosis items. Loading starts once, at
 * construction, and results pass through a state flow that observers see as LiveData.
 */
package com.lanrotro.plantix.diagnosis

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.diagnosis.model.DiagnosisAdvertisementItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.location.LocationStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class DiagnosisAdvertisementViewModel @Inject constructor(
    application: Application,
    private val getAdItem: GetStandardAdItemUseCase,
    private val locationStorage: LocationStorage,
) : AndroidViewModel(application) {

    /**
     * Starts empty, so observers get an empty list until the load finishes. A StateFlow drops
     * values equal to its current one, so emitting an empty list again notifies no one.
     */
    private val advertisementItemFlow = MutableStateFlow<List<DiagnosisItem>>(emptyList())
    internal val advertisementItem: LiveData<List<DiagnosisItem>> =
        advertisementItemFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        loadAd()
    }

    @SuppressLint("NullSafeMutableLiveData")
    private fun loadAd() {
        viewModelScope.launch {
            val adminArea = locationStorage.adminArea
            val subAdminArea = locationStorage.subAdminArea
            // A null result becomes an empty list, and any other result is wrapped as the single
            // item, so the list always holds zero or one entries.
            val adItem = getAdItem(AdZone.DiagnosisDiseaseDetected, adminArea, subAdminArea)
            if (adItem != null) {
                advertisementItemFlow.emit(listOf(DiagnosisAdvertisementItem(adItem)))
            } else {
                advertisementItemFlow.emit(emptyList())
            }
        }
    }
}
