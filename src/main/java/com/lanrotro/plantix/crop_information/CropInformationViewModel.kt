/*
 * Loads the details of the crop passed in saved state and exposes them as a Resource stream for
 * the screen, together with the temperature unit. Construction reads the crop and starts the first
 * load, and retry starts another. Each load cancels the one before it and emits Loading. It then
 * reads the temperature unit once and emits either Success wrapping both values or the Failure it
 * got.
 */
package com.lanrotro.plantix.crop_information

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropDetails
import com.lanrotro.plantix.domain.crop.usecase.GetCropDetailsUseCase
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.usecase.GetTemperatureUnitUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class CropInformationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getTemperatureUnit: GetTemperatureUnitUseCase,
    private val getCropDetails: GetCropDetailsUseCase
) : ViewModel() {

    /**
     * Construction fails if the saved state has no crop under the key crop.
     */
    val crop: Crop = savedStateHandle.get<Crop>("crop")
        ?: throw IllegalStateException("No crop set.")

    val cropDetails: LiveData<Resource<CropInformationUiState>>
    private val cropDetailsStateFlow = MutableStateFlow<Resource<CropInformationUiState>>(Loading())

    private var loadCropInformationJob: Job? = null

    init {
        cropDetails = cropDetailsStateFlow.asLiveData(viewModelScope.coroutineContext)
        loadCropInformationData()
    }

    fun retry() {
        loadCropInformationData()
    }

    fun loadCropInformationData() {
        // Cancelling first stops an older, slower load from emitting after a newer one.
        loadCropInformationJob?.cancel()
        loadCropInformationJob = viewModelScope.launch {
            cropDetailsStateFlow.emit(Loading())
            // first takes only the current unit, so a later change of unit does not reload the
            // screen.
            val temperatureUnit = getTemperatureUnit().first()

            when (val resource = getCropDetails(crop)) {
                is Success -> {
                    val cropInfoUiState = CropInformationUiState(resource.data, temperatureUnit)
                    cropDetailsStateFlow.emit(Success(cropInfoUiState))
                }

                is Failure -> cropDetailsStateFlow.emit(resource)
                is Loading -> throw IllegalStateException("Loading not expected here.")
            }
        }
    }

    data class CropInformationUiState(
        val cropDetails: CropDetails,
        val temperatureUnit: TemperatureUnit
    )
}
