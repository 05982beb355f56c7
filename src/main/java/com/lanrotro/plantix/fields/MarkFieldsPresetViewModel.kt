/*
 * Holds the preset-field picking state for the map rectangle given by its top-left and
 * bottom-right corners. Each load first checks whether the rectangle is too large. If it is, an
 * AreaSizeTooLarge success is published; otherwise Loading is published, then after 800 ms the use
 * case's result. The state flow is exposed to the UI as LiveData, and one tracked job lets a newer
 * load, a too-large check or cancelLoad stop a running load.
 */
package com.lanrotro.plantix.fields

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fields.PresetField
import com.lanrotro.plantix.domain.fields.PresetFieldsAreaResult
import com.lanrotro.plantix.domain.fields.usecase.GetPresetFieldsUseCase
import com.lanrotro.plantix.domain.fields.usecase.IsMapAreaTooLargeToRequestPresetFieldsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MarkFieldsPresetViewModel @Inject constructor(
    application: Application,
    private val getPresetFields: GetPresetFieldsUseCase,
    private val isMapAreaTooLargeToRequestPresetFields: IsMapAreaTooLargeToRequestPresetFieldsUseCase,
) : AndroidViewModel(application) {

    private val presetFieldsState: MutableStateFlow<Resource<PresetFieldsAreaResult>?> =
        MutableStateFlow(null)
    /**
     * Tracks only the coroutine of the latest loadFields call. The other methods cancel it but
     * never replace it.
     */
    private var loadFieldsJob: Job? = null

    var selectedPresetField: PresetField? = null

    internal val presetFields: LiveData<Resource<PresetFieldsAreaResult>?> =
        presetFieldsState.asLiveData(viewModelScope.coroutineContext)

    fun loadFields(topLeft: LatLng, bottomRight: LatLng) {
        // Cancelling first, together with the 800 ms delay, debounces requests. For example, with
        // two calls 300 ms apart the first is cancelled during its delay, so only the second one
        // reaches the use case.
        loadFieldsJob?.cancel()
        loadFieldsJob = viewModelScope.launch {
            if (isMapAreaTooLargeToRequestPresetFields(topLeft, bottomRight)) {
                presetFieldsState.emit(Success(PresetFieldsAreaResult.AreaSizeTooLarge))
            } else {
                presetFieldsState.emit(Loading())
                delay(800)
                presetFieldsState.emit(getPresetFields(topLeft, bottomRight))
            }
        }
    }

    fun checkDiagonalDistance(topLeft: LatLng, bottomRight: LatLng) {
        // Only reports an area too large to request preset fields, without loading any
        viewModelScope.launch {
            // When the area is small enough, this leaves both the state and any running load
            // untouched.
            if (isMapAreaTooLargeToRequestPresetFields(topLeft, bottomRight)) {
                loadFieldsJob?.cancel()
                presetFieldsState.emit(Success(PresetFieldsAreaResult.AreaSizeTooLarge))
            }
        }
    }

    fun cancelLoad() {
        loadFieldsJob?.cancel()
        // Null is also the initial value, so this returns the UI to its nothing-requested state.
        viewModelScope.launch {
            presetFieldsState.emit(null)
        }
    }
}
