/*
 * Loads one advertisement for the product details zone when the ViewModel is created and exposes
 * it as LiveData. The request uses the admin area and sub-admin area from LocationStorage. The
 * value stays null until loading finishes, and remains null when no ad is returned.
 */
package com.lanrotro.plantix.partner_dukaan

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductAdvertisementItem

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanProductDetailsAdvertisementViewModel @Inject constructor(
    application: Application,
    private val getAdItem: GetStandardAdItemUseCase,
    private val locationStorage: LocationStorage
) : AndroidViewModel(application) {

    /**
     * Starts as null so observers get a value before the request completes.
     */
    private val advertisementItemFlow = MutableStateFlow<DukaanProductAdvertisementItem?>(null)
    internal val advertisementItem: LiveData<DukaanProductAdvertisementItem?> =
        advertisementItemFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        // Runs once per ViewModel instance, so the ad is requested again only when a new instance
        // is created.
        loadAd()
    }

    private fun loadAd() {
        viewModelScope.launch {
            val adItem = getAdItem.invoke(AdZone.DukaanProductDetails, locationStorage.getAdminArea(), locationStorage.getSubAdminArea())
            val advertisementItem = adItem?.let { DukaanProductAdvertisementItem(it) }
            // A null result emitted over the initial null is conflated by StateFlow, so observers
            // are not notified again.
            advertisementItemFlow.emit(advertisementItem)
        }
    }
}
