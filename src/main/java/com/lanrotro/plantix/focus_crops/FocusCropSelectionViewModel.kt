/*
 * Manages the focus crop selection screen: it loads the user's stored focus crops and the
 * selectable crops, then lets the user add or remove crops, up to eight, and save the result. The
 * selection lives in one state flow that starts as null until loading finishes. Each non-null
 * selection that reaches an observer of selectedCrops also recomputes the ornamental-info flag and
 * the list of available crops. Adding, removing and storing all read the current selection through
 * getSelectedFocusCrops.
 */
package com.lanrotro.plantix.focus_crops

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.usecase.GetSelectableFocusCropsUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.UpdateUserFocusCropsUseCase
import com.lanrotro.plantix.focus_crops.model.AvailableCropItem
import com.lanrotro.plantix.focus_crops.model.SelectedCropItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class FocusCropSelectionViewModel @Inject constructor(
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val updateFocusCrops: UpdateUserFocusCropsUseCase,
    private val getSelectableFocusCrops: GetSelectableFocusCropsUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider
) : ViewModel() {

    /**
     * Assigned in init before the first selection is emitted, so updateAvailableCrops, which runs
     * only for non-null selections, reads it after it is set.
     */
    private lateinit var selectableFocusCrops: List<Crop>
    private val resources = localizedResourcesProvider.getLocalizedResources()
    private val maxSelectableCropCount: Int = 8
    private val showOrnamentalInfoStateFlow = MutableStateFlow(false)

    val showOrnamentalInfo: LiveData<Boolean> = showOrnamentalInfoStateFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Null means loading has not finished; filterNotNull hides it from observers, and
     * getSelectedFocusCrops throws on it.
     */
    private val selectedCropsStateFlow = MutableStateFlow<List<SelectedCropItem>?>(null)
    fun getMaxSelectableCropCount() = maxSelectableCropCount
    /**
     * asLiveData collects only while this LiveData has an active observer, so the ornamental flag
     * and available crops are recomputed only then.
     */
    val selectedCrops: LiveData<List<SelectedCropItem>> = selectedCropsStateFlow
        .filterNotNull()
        .onEach { selected ->
            showOrnamentalInfoStateFlow.emit(selected.any { it.crop == Crop.ORNAMENTAL })
            updateAvailableCrops(selected)
        }
        .asLiveData(viewModelScope.coroutineContext)

    private val availableCropsStateFlow = MutableStateFlow<List<AvailableCropItem>?>(null)
    val availableCrops: LiveData<List<AvailableCropItem>> = availableCropsStateFlow
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            selectableFocusCrops = getSelectableFocusCrops()
            // first() reads the stored selection once, so later changes to the stored crops do not
            // reach this screen.
            val userFocusCrops = getUserFocusCrops.invoke().first()
            selectedCropsStateFlow.emit(
                userFocusCrops.map { it.crop }.map { crop ->
                    SelectedCropItem(crop, CropPresentation.get(crop))
                }
            )
        }
    }

    private suspend fun updateAvailableCrops(selectedCrops: List<SelectedCropItem>) {
        val selected = selectedCrops.map { it.crop }.toSet()
        // Set difference: with eight selectable crops and three selected, five items remain.
        val available = (selectableFocusCrops - selected).map { crop ->
            val cropPresentation = CropPresentation.get(crop)
            AvailableCropItem(
                crop,
                cropPresentation.drawableRes,
                resources.getString(cropPresentation.nameRes),
                selectedCrops.size < maxSelectableCropCount
            )
        }
        // Sorted by the localized name, so the order follows the device language.
        availableCropsStateFlow.emit(available.sortedBy { it.cropName })
    }

    fun removeCrop(crop: Crop) {
        viewModelScope.launch {
            selectedCropsStateFlow.emit(
                getSelectedFocusCrops().filter { it.crop != crop }
            )
        }
    }

    fun addCrop(crop: Crop) {
        viewModelScope.launch {
            val selected = getSelectedFocusCrops().toMutableList()
            // A ninth add is dropped without any signal to the caller.
            if (selected.size >= getMaxSelectableCropCount()) {
                // Max selection reached.
                return@launch
            }
            val selectedItem = SelectedCropItem(
                crop,
                CropPresentation.get(crop),
            )
            selected.add(selectedItem)

            selectedCropsStateFlow.emit(selected)
        }
    }

    fun storeFocusCrops() {
        viewModelScope.launch {
            val selectedCrops = getSelectedFocusCrops()
            // Saves the crops in the order the user selected them.
            updateFocusCrops(
                selectedCrops.map { it.crop }
            )
        }
    }

    /**
     * Calling this before init has emitted throws inside the launching coroutine.
     */
    private fun getSelectedFocusCrops(): List<SelectedCropItem> {
        return selectedCropsStateFlow.value
            ?: throw IllegalStateException("No selected crops initialized.")
    }
}
