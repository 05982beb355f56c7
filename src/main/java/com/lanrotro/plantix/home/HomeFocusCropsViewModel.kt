/*
 * Turns the user's stored focus crops into a LiveData item the home screen can observe, and
 * forwards the screen's add and edit-click actions to a use case and to app settings.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.usecase.AddUserFocusCropUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.home.model.HomeFocusCropsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeFocusCropsViewModel @Inject constructor(
    getUserFocusCrops: GetUserFocusCropsUseCase,
    private val addUserFocusCrop: AddUserFocusCropUseCase,
    private val appSettings: AppSettings
) : ViewModel() {

    /**
     * Each list the use case emits is reduced to the crops its entries wrap, so later steps only
     * handle Crop values.
     */
    private val userFocusCrops: Flow<List<Crop>> = getUserFocusCrops().map { focusCrops ->
        focusCrops.map { it.crop }
    }

    /**
     * asLiveData collects this chain only while the LiveData has active observers, in
     * viewModelScope's context.
     */
    internal val focusCropsItem: LiveData<HomeFocusCropsItem> = userFocusCrops
        .map { HomeFocusCropsItem(it) }
        .asLiveData(viewModelScope.coroutineContext)

    internal fun addNewUserFocusCrop(crop: Crop) {
        // The add runs in viewModelScope, so it is cancelled if the ViewModel is cleared first;
        // nothing here catches an exception it throws.
        viewModelScope.launch {
            addUserFocusCrop(crop)
        }
    }

    internal fun setUserHasClickedOnEditCrops() {
        // Only ever stores true; nothing in this class resets the flag.
        appSettings.setUserHasClickedOnEditCrops(true)
    }
}
