/*
 * Reads the pathogen list arguments from saved state and exposes a LiveData that first emits
 * Loading. It then loads the pathogens of the whole crop, grouped by stage, and keeps only the
 * stage named in the arguments. On success, the list is the head item, one PathogenItem per
 * pathogen, and then the diagnosis item. A failure is passed on unchanged. Debug information on
 * the tiles is switched on only for the alpha flavor.
 */
package com.lanrotro.plantix.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenMinimalsInCropStagesUseCase
import com.lanrotro.plantix.library.model.PathogenItem
import com.lanrotro.plantix.library.model.PathogenListDiagnosisItem
import com.lanrotro.plantix.library.model.PathogenListHeadItem
import com.lanrotro.plantix.library.model.PathogenListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * All pathogens of one crop stage, as the stage list's "view all" opens them.
 */
@HiltViewModel
class PathogenListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getPathogenMinimalsInCropStages: GetPathogenMinimalsInCropStagesUseCase,
    buildInformation: BuildInformation,
) : ViewModel() {

    /**
     * Throws when the saved state has no entry under this key, so the navigation must supply it.
     */
    val arguments: PathogenListArguments = savedStateHandle.get<PathogenListArguments>("pathogen_list_arguments")
        ?: throw IllegalStateException("No arguments set.")
    private val showDebugInfo = buildInformation.flavor == BuildInformation.Flavor.ALPHA

    val items: LiveData<Resource<List<PathogenListItem>>> = liveData {
        emit(Loading())
        // Loads the data once, when the LiveData first becomes active.
        when (val stages = getPathogenMinimalsInCropStages(arguments.crop)) {
            is Success -> emit(
                Success(
                    listOf(PathogenListHeadItem) +
                            stages.data[arguments.cropStage].orEmpty().map { PathogenItem(it, showDebugInfo) } +
                            PathogenListDiagnosisItem
                )
            )
            is Failure -> emit(stages)
            is Loading -> {}
        }
    }
}
