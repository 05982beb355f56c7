/*
 * Builds the rows for the community crop filter screen and tracks which crops the user has picked.
 * The selection starts from the pre-selected crops in the saved state, and addSelectedCrop and
 * removeSelectedCrop change it. Each emission of the user's focus crops becomes headed sections
 * plus the remaining crops, exposed as LiveData, with selection flags read from the selection at
 * that moment.
 */
package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.lanrotro.plantix.community.model.CommunityFilterCropItem
import com.lanrotro.plantix.community.model.CommunityFilterCropSelectionHeadItem
import com.lanrotro.plantix.community.model.CommunityFilterCropSelectionItem
import com.lanrotro.plantix.community.model.CommunityFilterFocusCropsItem
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.res.R
import kotlinx.coroutines.flow.map

@HiltViewModel
class CommunityFilterCropSelectionViewModel @Inject constructor(
    getUserFocusCrops: GetUserFocusCropsUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val resources = localizedResourcesProvider.getLocalizedResources()
    /**
     * A missing or null saved value gives an empty list, and the list is mutable so the add and
     * remove methods can edit it in place.
     */
    val selectedCrops: MutableList<Crop> =
        savedStateHandle.get<List<Crop>?>(CommunityFilterCropSelectionActivity.EXTRA_PRE_SELECT)?.toMutableList() ?: ArrayList()

    // Focus crops get their own section above the remaining, sorted crops.
    val cropItems: LiveData<List<CommunityFilterCropSelectionItem>> = getUserFocusCrops().map { focusCrops ->
        val focusCropList = focusCrops.map { it.crop }
        val allCrops = Crop.entries.toList()
        // Subtracting the focus crops keeps them out of the lower, sorted section, so no crop is
        // listed twice.
        val cropsWithoutFocusCrops = allCrops - focusCropList.toSet()
        val sortedCropsWithoutFocus = cropsWithoutFocusCrops
            .map { crop -> createFilterCropItem(crop, selectedCrops) }
            .sortedWith(CROP_ITEM_COMPARATOR)
        ArrayList<CommunityFilterCropSelectionItem>().apply {
            // With no focus crops, neither header is added and the list holds only the sorted
            // crops.
            if (focusCropList.isNotEmpty()) {
                add(CommunityFilterCropSelectionHeadItem(R.string.home_card_crops_title))
                // Focus crops keep the order the use case gives, and only the other crops are
                // sorted.
                val filterItems = focusCropList.map { crop -> createFilterCropItem(crop, selectedCrops) }
                add(CommunityFilterFocusCropsItem(filterItems))
                add(CommunityFilterCropSelectionHeadItem(R.string.post_filter_other_crops))
            }
            addAll(sortedCropsWithoutFocus)
        }
    }.asLiveData(viewModelScope.coroutineContext)

    fun createFilterCropItem(crop: Crop, selectedCrops: List<Crop>): CommunityFilterCropItem {
        val cropPresenter = CropPresentation[crop]
        val cropName = resources.getString(cropPresenter.nameRes)
        return CommunityFilterCropItem(
            crop = crop,
            name = cropName,
            isSelected = selectedCrops.contains(crop)
        )
    }

    /**
     * Adding a crop twice stores it twice, and each call to removeSelectedCrop then removes only
     * one copy.
     */
    fun addSelectedCrop(crop: Crop) {
        selectedCrops.add(crop)
    }

    fun removeSelectedCrop(crop: Crop) {
        selectedCrops.remove(crop)
    }

    companion object {
        /**
         * False sorts before true, so selected crops come first, and within each group
         * Crop.ADDITIONAL follows the rest before names decide. For example, an unselected
         * ADDITIONAL sorts after every other unselected crop, while a selected ADDITIONAL still
         * sorts before all unselected crops.
         */
        private val CROP_ITEM_COMPARATOR = compareBy<CommunityFilterCropItem>(
            { cropItem -> !cropItem.isSelected },
            { cropItem -> cropItem.crop == Crop.ADDITIONAL },
            { cropItem -> cropItem.name }
        )
    }
}
