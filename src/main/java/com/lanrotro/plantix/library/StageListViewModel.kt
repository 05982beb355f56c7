/*
 * Turns a selected crop into list UI state through two flows that share the selectedCrop state.
 * One flow pairs the crop with the user's focus crops for the crop picker, and the other loads the
 * crop's pathogens per stage. Nothing is emitted until init stores the initial focus crop, because
 * both flows drop the null start value. changeCrop and retry feed the same loading flow, and each
 * new emission cancels a load that is still running.
 */
package com.lanrotro.plantix.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.usecase.GetInitialFeatureFocusCropUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenMinimalsInCropStagesUseCase
import com.lanrotro.plantix.library.model.StageHeadItem
import com.lanrotro.plantix.library.model.StageListDiagnosisItem
import com.lanrotro.plantix.library.model.StageListItem
import com.lanrotro.plantix.library.model.StageListMorePathogensHeaderItem
import com.lanrotro.plantix.library.model.StagePathogensRowItem
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The selected crop's pathogens, one row per crop stage, and the crop selection.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class StageListViewModel @Inject constructor(
    private val getPathogenMinimalsInCropStages: GetPathogenMinimalsInCropStagesUseCase,
    getUserFocusCrops: GetUserFocusCropsUseCase,
    getInitialFeatureFocusCrop: GetInitialFeatureFocusCropUseCase,
    buildInformation: BuildInformation,
) : ViewModel() {

    /**
     * True only for the ALPHA flavor; it is handed to each PathogenRowItem.
     */
    private val showDebugInfo = buildInformation.flavor == BuildInformation.Flavor.ALPHA
    private val selectedCrop = MutableStateFlow<Crop?>(null)
    /**
     * A counter rather than a flag: a StateFlow ignores a value equal to its current one, so each
     * retry needs a new number, such as 0 to 1, to make combine emit the same crop again.
     */
    private val retries = MutableStateFlow(0)

    val cropSelectionUiState: LiveData<StageListCropSelectionUiState> =
        combine(selectedCrop.filterNotNull(), getUserFocusCrops()) { crop, focusCrops ->
            val focusCropList = focusCrops.map { it.crop }
            // Other crops are every Crop entry not among the focus crops, in entry order; for
            // entries A, B, C with focus crop B they are A and C.
            StageListCropSelectionUiState(crop, focusCropList, Crop.entries - focusCropList.toSet())
        }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Setting the same crop again emits nothing, since the StateFlow keeps equal values; retry is
     * the way to reload it.
     */
    val pathogenList: LiveData<Resource<PathogenListUiState>> =
        combine(selectedCrop.filterNotNull(), retries) { crop, _ -> crop }
            .flatMapLatest { crop ->
                flow {
                    // Loading comes first so the screen can show progress while the use case runs.
                    emit(Loading())
                    emit(loadPathogenList(crop))
                }
            }
            .asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            selectedCrop.value = getInitialFeatureFocusCrop()
        }
    }

    fun changeCrop(crop: Crop) {
        selectedCrop.value = crop
    }

    fun retry() {
        // Only the change of value matters; the count itself is never read.
        retries.value++
    }

    /**
     * Each stage becomes two items, its head and one row of at most six pathogens; with 8
     * pathogens the row takes the first 6 and hasMore is true, and with exactly 6 it is false.
     */
    private suspend fun loadPathogenList(crop: Crop): Resource<PathogenListUiState> =
        when (val stages = getPathogenMinimalsInCropStages(crop)) {
            is Success -> Success(
                PathogenListUiState(
                    headerItems = listOf(StageListMorePathogensHeaderItem),
                    pathogenItems = stages.data.flatMap { (stage, pathogens) ->
                        // A row shows the first pathogens; more of them open the stage's full list.
                        val hasMore = pathogens.size > ROW_PATHOGENS
                        listOf(
                            StageHeadItem(stage, crop, hasMore),
                            StagePathogensRowItem(
                                stage,
                                pathogens.take(ROW_PATHOGENS).map { PathogenRowItem(it, showDebugInfo) },
                                hasMore,
                                crop,
                                true
                            ),
                        )
                    },
                    diagnosisItems = listOf(StageListDiagnosisItem),
                )
            )
            is Failure -> stages
            is Loading -> Loading()
        }

    data class StageListCropSelectionUiState(
        val currentCrop: Crop,
        val focusCrops: List<Crop>,
        val otherCrops: List<Crop>,
    )

    data class PathogenListUiState(
        val headerItems: List<StageListItem>,
        val pathogenItems: List<StageListItem>,
        val diagnosisItems: List<StageListItem>,
    )

    companion object {
        private const val ROW_PATHOGENS = 6
    }
}
