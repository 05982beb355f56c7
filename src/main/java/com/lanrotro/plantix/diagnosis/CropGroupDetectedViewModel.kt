/*
 * Backs a screen that lists the crops found in one diagnosis image so the user can choose one. The
 * image id comes from the arguments stored under "diagnosis_arguments", which the hosting activity
 * passes as the navigation graph's start arguments. cropList loads the crops through the use case
 * and adds an add entry and a hint box after them. storeCrop and revokeCropDetected write to the
 * repository in viewModelScope. getMissingCrops works only after cropList has emitted.
 */
package com.lanrotro.plantix.diagnosis

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.diagnosis.model.CropGroupDetectedAddItem
import com.lanrotro.plantix.diagnosis.model.CropGroupDetectedCropItem
import com.lanrotro.plantix.diagnosis.model.CropGroupDetectedHintBoxItem
import com.lanrotro.plantix.diagnosis.model.CropGroupDetectedItem
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImageCropGroupDetectedUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class CropGroupDetectedViewModel @Inject constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val getDiagnosisImage: GetDiagnosisImageCropGroupDetectedUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Construction throws if nothing is stored under the key, so this view model cannot exist
     * without its arguments.
     */
    private val arguments: CropGroupDetectedArguments =
        savedStateHandle.get<CropGroupDetectedArguments>("diagnosis_arguments")
            ?: error("No arguments set.")
    internal val imageId: String = arguments.imageId

    /**
     * The block starts when the LiveData gets an active observer. If there are no crops, require
     * throws instead of emitting, so observers never receive a list.
     */
    internal val cropList: LiveData<List<CropGroupDetectedItem>> = liveData(viewModelScope.coroutineContext) {
        val cropGroupDetectedImage = getDiagnosisImage(imageId)
        require(cropGroupDetectedImage.crops.isNotEmpty()) {
            "No selectable crops found."
        }
        emit(
            buildList {
                addAll(
                    cropGroupDetectedImage.crops.map { crop ->
                        CropGroupDetectedCropItem(crop)
                    }
                )
                // For two detected crops the list has four items: the two crop items, then one add
                // entry and one hint box.
                add(CropGroupDetectedAddItem)
                add(CropGroupDetectedHintBoxItem)
            }
        )
    }

    internal fun storeCrop(crop: Crop): LiveData<Unit> {
        // The flow starts at null and filterNotNull drops that value. The returned LiveData
        // therefore emits Unit once, only after storeSelectedCrop has returned.
        val resultFlow = MutableStateFlow<Unit?>(null)
        viewModelScope.launch {
            diagnosisImageRepository.storeSelectedCrop(imageId, crop)
            resultFlow.emit(Unit)
        }
        return resultFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    internal fun revokeCropDetected() {
        viewModelScope.launch {
            diagnosisImageRepository.revokeCropDetected(imageId)
        }
    }

    /**
     * Returns every Crop value that is not shown as a crop item, in enum order. It throws if
     * cropList has not emitted yet. For example, with five enum values and two shown, three are
     * returned.
     */
    internal fun getMissingCrops(): List<Crop> {
        val cropList = requireNotNull(cropList.value) {
            "No crops loaded."
        }
        val undisplayedCrops = Crop.values().toMutableList()
        undisplayedCrops.removeAll(cropList.filterIsInstance<CropGroupDetectedCropItem>().map { it.crop })
        return undisplayedCrops
    }
}
